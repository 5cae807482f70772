/*
 * Lets the user enter an insured value, asks the presenter for the matching fee, and hands both
 * numbers back to the calling screen as an activity result. submitPrice parses the text field and
 * calls the presenter. The fee returns through showProtectPrice, which stores it in needPrice and
 * shows it. The second confirm button returns the last parsed price and the last received fee
 * under the extras "price" and "needPrice", but only once the agreement box is ticked. The cancel
 * menu item returns 0 for both, and the presenter is unsubscribed in onDestroy.
 */
package com.milenex.android.weixiangbao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.base.ToolbarActivity;
import com.milenex.android.weixiangbao.bean.order.ProtectPrice;
import com.milenex.android.weixiangbao.dialog.LoadingDialog;
import com.milenex.android.weixiangbao.callback.ScaleCallback;
import com.milenex.android.weixiangbao.presenter.ProtectPricePresenter;
import com.milenex.android.weixiangbao.mvp.view.ProtectPriceView;
import com.milenex.android.weixiangbao.util.ToastUtils;

import java.util.Locale;

/**
 * @describe 投保价编辑页面
 */
public class InsuredPriceActivity extends ToolbarActivity implements ProtectPriceView {
    @BindView(R.id.et_price)
    EditText mEtPrice;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.chb_read_agreement)
    CheckBox mCbReadAgreement;

    /**
     * submitPrice calls loadProtectPrice with the parsed price, and the fee comes back through
     * showProtectPrice.
     */
    private ScaleCallback presenter;
    /**
     * Set by submitPrice just before the fee request, so it changes even if no fee ever arrives
     * for it.
     */
    private float price;
    /**
     * Fee last delivered through showProtectPrice; it stays 0 until the first reply and is what
     * btn_confirm2 returns.
     */
    private float needPrice;
    /**
     * Created lazily by showLoading and dropped by hideLoading, so each loading phase gets a fresh
     * dialog.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_insured_price;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        // The presenter gets this activity as its view so it can call showProtectPrice,
        // showMessage and the loading callbacks.
        presenter = new ProtectPricePresenter(this);
    }

    @Override
    protected CharSequence getTitleText() {
        return getString(R.string.insured_price);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_cancel_insure_price, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent = null;
        switch (item.getItemId()) {
            case R.id.cancel_insure_price:
                // 取消保价
                intent = new Intent();
                // Both extras are 0f, so the caller receives cancellation as RESULT_OK with a zero
                // price and zero fee rather than as RESULT_CANCELED.
                intent.putExtra("price", 0f);
                intent.putExtra("needPrice", 0f);
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.btn_confirm1, R.id.btn_confirm2, R.id.tv_agreement})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm1:
                submitPrice();
                break;
            case R.id.btn_confirm2:
                // Without the ticked agreement box nothing is returned and the screen stays open.
                if (!mCbReadAgreement.isChecked()) {
                    // 未勾选
                    ToastUtils.show(context, R.string.insure_read_agreement);
                    return;
                }
                Intent data = new Intent();
                // Sends whatever the fields hold now; if the fee request has not answered yet,
                // needPrice is still 0 or the fee of an earlier price.
                data.putExtra("price", price);
                data.putExtra("needPrice", needPrice);
                setResult(RESULT_OK, data);
                finish();
                break;
            case R.id.tv_agreement:
                // 保价协议
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("title", getString(R.string.agreement2));
                intent.putExtra("url", "http://page.admin.example/data/insuredPrice.html");
                startActivity(intent);
                break;
        }
    }

    private void submitPrice() {
        String priceStr = mEtPrice.getText().toString();
        // Empty input or a lone dot is ignored without any message.
        if (TextUtils.isEmpty(priceStr) || ".".equals(priceStr)) {
            return;
        }
        // A trailing dot is dropped before parsing, so "12." becomes "12".
        if (priceStr.length() > 1 && priceStr.endsWith(".")) {
            priceStr = priceStr.substring(0, priceStr.length() - 1);
        }
        try {
            price = Float.parseFloat(priceStr);
            presenter.loadProtectPrice(price);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            ToastUtils.show(context, R.string.please_input_true_price);
        }
    }

    @Override
    public void showProtectPrice(ProtectPrice protectPrice) {
        needPrice = protectPrice.getProtectPrice();
        // Locale.CHINA fixes the number formatting of the need_price template regardless of the
        // device locale.
        mTvPrice.setText(String.format(Locale.CHINA, context.getString(R.string.need_price), needPrice));
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.show(context, msg);
    }

    @Override
    public void showRetry() {

    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.newInstance();
        }
        // A second call before hideLoading reuses the same dialog instance and calls show on it
        // again.
        loadingDialog.show(getSupportFragmentManager(), "loading");
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void onComplete() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unsubscribe();
    }
}
