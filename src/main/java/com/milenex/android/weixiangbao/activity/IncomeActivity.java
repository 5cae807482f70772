/*
 * Shows the user's withdrawable balance and linked bank card, and sends a withdrawal amount to the
 * presenter. initView creates the presenter and asks it to load the page. The presenter answers
 * through the IncomeView callbacks: showIncome stores the loaded data, and onComplete swaps the
 * loading view for the content. A failed load shows the error view, whose retry button loads the
 * page again. A newly added card comes back through onActivityResult, and onDestroy unsubscribes
 * the presenter.
 */
package com.milenex.android.weixiangbao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.base.ToolbarActivity;
import com.milenex.android.weixiangbao.bean.personal.Income;
import com.milenex.android.weixiangbao.dialog.LoadingDialog;
import com.milenex.android.weixiangbao.callback.ProgressCallback;
import com.milenex.android.weixiangbao.presenter.IncomePresenter;
import com.milenex.android.weixiangbao.mvp.view.IncomeView;
import com.milenex.android.weixiangbao.util.CardNumberUtils;
import com.milenex.android.weixiangbao.util.ToastUtils;

import java.util.Locale;

public class IncomeActivity extends ToolbarActivity implements IncomeView {

    @BindView(R.id.content)
    View mContentView;

    @BindView(R.id.loadingView)
    View mLoadingView;

    @BindView(R.id.errorView)
    View mErrorView;

    @BindView(R.id.tv_add_bank_card)
    TextView mTvBankCard;

    @BindView(R.id.tv_can_cash)
    TextView mTvCanCash;

    @BindView(R.id.et_cash_money)
    EditText mEtCashMoney;

    private Income income;

    private LoadingDialog loadingDialog;

    /**
     * Created in initView and used by onClick and onDestroy, so both assume initView has already
     * run.
     */
    private ProgressCallback presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_income;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        presenter = new IncomePresenter(this);
        presenter.loadWithdrawPage();
    }

    @Override
    protected CharSequence getTitleText() {
        return getString(R.string.income);
    }

    /**
     * Request code 1 matches the one used by openAddBankCard. Only a RESULT_OK return updates the
     * card label; any other code or result leaves it unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    String cardNum = data.getStringExtra("cardNum");
                    mTvBankCard.setText(CardNumberUtils.format(cardNum));
                }
                break;
            default:
                break;
        }
    }

    @OnClick({
            R.id.tv_add_bank_card,
            R.id.tv_cash_all,
            R.id.btn_cash,
            R.id.btn_retry,
    })
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add_bank_card:
                openAddBankCard();
                break;
            case R.id.tv_cash_all:
                fillAllCash();
                break;
            case R.id.btn_cash:
                submitCash();
                break;
            // Puts the views back into the loading state before reloading, because onComplete only
            // shows the content while the loading view is visible.
            case R.id.btn_retry:
                showLoadingView();
                presenter.loadWithdrawPage();
                break;
            default:
                break;
        }
    }

    private void showLoadingView() {
        mLoadingView.setVisibility(View.VISIBLE);
        mErrorView.setVisibility(View.GONE);
    }

    /**
     * 打开添加银行卡界面
     */
    private void openAddBankCard() {
        Intent intent = new Intent(context, AddBankCardActivity.class);
        startActivityForResult(intent, 1);
    }

    /**
     * 使用全部余额
     */
    private void fillAllCash() {
        // Relies on showIncome having stored income first, since income is never set anywhere
        // else. The whole balance goes into the amount field, to be sent with the cash button.
        mEtCashMoney.setText(String.format(Locale.CHINA, "%.2f", income.getMoney()));
    }

    /**
     * 提交提现金额,参数验证
     */
    private void submitCash() {
        // Trimmed so that an input such as " 8.5 " is parsed as 8.5.
        String input = mEtCashMoney.getText().toString().trim();

        // An empty field or a lone dot is ignored silently, with no toast.
        if (TextUtils.isEmpty(input) || ".".equals(input)) return;

        // A trailing dot is cut off, so "12." becomes "12". A lone "." never gets this far because
        // of the check above.
        String amountText = (input.length() > 1 && input.endsWith(".")) ? input.substring(0, input.length() - 1) : input;

        try {
            // Anything that still is not a float, such as "1.2.3", falls into the catch and shows
            // a toast instead of reaching the presenter.
            float v = Float.parseFloat(amountText);
            presenter.applyWithdraw(v);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            ToastUtils.show(context, R.string.please_input_true_price);
        }
    }

    @Override
    public void showIncome(Income income) {
        this.income = income;
        // An empty card number leaves the card label showing whatever text it already has.
        String cardNumber = income.getCardNumber();
        if (!TextUtils.isEmpty(cardNumber))
            mTvBankCard.setText(CardNumberUtils.format(cardNumber));
        // The balance is inserted into the can_cash format string using the Chinese locale's
        // formatting rules.
        mTvCanCash.setText(String.format(Locale.CHINA, getString(R.string.can_cash), income.getMoney()));
    }

    @Override
    public void showMessage(String errorMsg) {
        mLoadingView.setVisibility(View.GONE);
        ToastUtils.show(context, errorMsg);
    }

    @Override
    public void showRetry() {
        // Once loading is hidden here, a later onComplete will not show the content, because it
        // only acts while the loading view is visible.
        mLoadingView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onWithdrawApplied(String title) {
        ToastUtils.show(context, title);
        finish();
    }

    @Override
    public void showSubtitle(String subtitle) {
        ToastUtils.show(context, subtitle);
    }

    @Override
    public void finishLoading() {

    }

    @Override
    public void onComplete() {
        // Only the first successful load switches from loading to content. Calls that come after a
        // failure, or after the switch has happened, change nothing.
        if (mLoadingView.getVisibility() == View.VISIBLE) {
            mLoadingView.setVisibility(View.GONE);
            mContentView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoading() {
        // The dialog is reused while it exists. hideLoading drops it, so the next call creates a
        // new one.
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
