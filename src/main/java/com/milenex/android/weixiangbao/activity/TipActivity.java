/*
 * Lets the user enter a thank-you tip for an order and submits it through TipPresenter. The order
 * id comes from the launching intent. A confirm tap parses the amount, rejects values above 50 and
 * calls giveThankPrice. The presenter answers through ProgressView, and onTipGiven returns the
 * amount to the caller and closes the screen.
 */
package com.milenex.android.weixiangbao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.base.ToolbarActivity;
import com.milenex.android.weixiangbao.callback.AmountCallback;
import com.milenex.android.weixiangbao.presenter.TipPresenter;
import com.milenex.android.weixiangbao.mvp.view.ProgressView;
import com.milenex.android.weixiangbao.dialog.LoadingDialog;
import com.milenex.android.weixiangbao.util.ToastUtils;

public class TipActivity extends ToolbarActivity implements ProgressView {
    /**
     * Taken from the "orderId" intent extra and passed to the presenter as it is; it is null if
     * the launcher set no such extra.
     */
    private String orderId;
    private AmountCallback presenter;
    private LoadingDialog loadingDialog;

    @BindView(R.id.et_tip)
    EditText mEtTip;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Read before super.onCreate, so any hook run from the base onCreate already sees it set.
        orderId = getIntent().getStringExtra("orderId");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tip;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        presenter = new TipPresenter(this);
    }

    @Override
    protected CharSequence getTitleText() {
        return getString(R.string.tip);
    }

    @OnClick(R.id.btn_confirm)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                float tip;
                try {
                    // Parses the raw text: "12.5" gives 12.5f, while "" or "abc" throws and is
                    // caught below.
                    tip = Float.parseFloat(mEtTip.getText().toString());
                } catch (NumberFormatException e) {
                    // 输入为空或无效时不处理
                    break;
                }
                // 限定感谢费最多为50
                if (tip > 50) {
                    ToastUtils.show(context, "感谢费不得超过50元");
                } else {
                    presenter.giveThankPrice(orderId, tip);
                }
                break;
        }
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(context, message);
    }

    @Override
    public void onTipGiven(String title, float amount) {
        ToastUtils.show(context, title);
        Intent intent = new Intent();
        // The caller receives the confirmed amount as the float extra "tip" alongside RESULT_OK,
        // and finish then closes this screen.
        intent.putExtra("tip", amount);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showLoading() {
        // Created lazily and nulled on hide, so each show after a hide uses a new dialog instance.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.newInstance();
        }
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
    protected void onDestroy() {
        super.onDestroy();
        presenter.unsubscribe();
    }
}
