/*
 * Shows the user's cash deposit with its amount, explanation and paid state, plus a route to pay
 * it and a menu action to request a refund. initView starts the load at once, and the screen
 * toggles between loading, error and content views. The presenter's callbacks fill the content,
 * switch from loading to content in onComplete, or show the error view, whose retry button
 * reloads. Paying opens PayEnsureMoneyActivity with the loaded amount, and a refund goes through a
 * confirmation dialog before reaching the presenter.
 */
package com.milenex.android.weixiangbao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.base.ToolbarActivity;
import com.milenex.android.weixiangbao.bean.personal.EnsureMoney;
import com.milenex.android.weixiangbao.mvp.view.EnsureMoneyView;
import com.milenex.android.weixiangbao.callback.PageSwitchCallback;
import com.milenex.android.weixiangbao.presenter.EnsureMoneyPresenter;
import com.milenex.android.weixiangbao.dialog.ApplyRefundDialog;
import com.milenex.android.weixiangbao.dialog.LoadingDialog;
import com.milenex.android.weixiangbao.util.ToastUtils;

import java.util.Locale;

public class EnsureMoneyActivity extends ToolbarActivity implements EnsureMoneyView, ApplyRefundDialog.OnRefundConfirmListener {

    private PageSwitchCallback presenter;
    private LoadingDialog loadingDialog;
    private ApplyRefundDialog applyRefundDialog;
    /**
     * Set by showEnsureMoney; goToPayment reads its amount, so it stays null until the first
     * successful load.
     */
    private EnsureMoney ensureMoney;

    @BindView(R.id.loadingView)
    View mLoadingView;
    @BindView(R.id.errorView)
    View mErrorView;
    @BindView(R.id.content)
    View mContentView;
    @BindView(R.id.tv_explain)
    TextView mTvExplain;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_state)
    TextView mTvState;
    @BindView(R.id.btn_payment)
    Button mBtnPayment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ensure_money;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        presenter = new EnsureMoneyPresenter(this);
        // Loads as soon as the view is set up; results arrive through the view callbacks below.
        presenter.loadCashDeposit();
    }

    @Override
    protected CharSequence getTitleText() {
        return getString(R.string.ensure_money);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_apply_refund, menu);
        // The inflated refund item is handled in onOptionsItemSelected.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handle;
        switch (item.getItemId()) {
            case R.id.menu_apply_refund:
                showApplyRefundDialog();
                handle = true;
                break;
            default:
                // Every other item goes to the base class, whose return value is passed on.
                handle = super.onOptionsItemSelected(item);
                break;
        }
        return handle;
    }

    private void showApplyRefundDialog() {
        // Built once and reused for every refund request.
        if (applyRefundDialog == null) {
            applyRefundDialog = ApplyRefundDialog.newInstance();
        }
        applyRefundDialog.show(getSupportFragmentManager(), "applyRefund");
    }

    @OnClick({R.id.btn_retry, R.id.btn_payment})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_retry:
                // Swaps the error view back to the loading view before reloading, so onComplete
                // can reveal the content again.
                showLoadingView();
                presenter.loadCashDeposit();
                break;
            case R.id.btn_payment:
                goToPayment();
                break;
        }
    }

    private void goToPayment() {
        Intent intent = new Intent(context, PayEnsureMoneyActivity.class);
        // Only the amount is passed, under the key "money".
        intent.putExtra("money", ensureMoney.getMoney());
        startActivity(intent);
    }

    private void showLoadingView() {
        mLoadingView.setVisibility(View.VISIBLE);
        mErrorView.setVisibility(View.GONE);
    }

    @Override
    public void showTitle(String message) {
        ToastUtils.show(context, message);
    }

    @Override
    public void showSubtitle(String message) {
        ToastUtils.show(context, message);
    }

    @Override
    public void showEnsureMoney(EnsureMoney ensureMoney) {
        this.ensureMoney = ensureMoney;
        mTvExplain.setText(ensureMoney.getContent());
        // The amount is formatted with the money string resource as the pattern, in the CHINA
        // locale.
        mTvMoney.setText(String.format(Locale.CHINA, getString(R.string.money), ensureMoney.getMoney()));
        // Cash status 0 means unpaid and keeps the pay button; any other value counts as paid and
        // hides it.
        if (ensureMoney.getCashStatus() == 0) {
            mTvState.setText(getString(R.string.unpaid));
        } else {
            mTvState.setText(getString(R.string.paid));
            mBtnPayment.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoadError() {
        mLoadingView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRetry() {

    }

    @Override
    public void showMessage(String message) {
        // Hides the loading view without showing the content or error view, so the toast is the
        // only feedback.
        mLoadingView.setVisibility(View.GONE);
        ToastUtils.show(context, message);
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.newInstance();
        }
        loadingDialog.show(getSupportFragmentManager(), "loading");
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Nulling forces a fresh dialog on the next showLoading.
            loadingDialog = null;
        }
    }

    @Override
    public void onConfirm() {
        // A confirmed refund request is routed to applyRefundCashDeposit.
        presenter.applyRefundCashDeposit();
    }

    @Override
    public void onComplete() {
        // Acts only while the loading view is up, after the initial load or a retry; other
        // completions leave the views as they are.
        if (mLoadingView.getVisibility() == View.VISIBLE) {
            mLoadingView.setVisibility(View.GONE);
            mContentView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter's work once the screen is torn down.
        presenter.unsubscribe();
    }
}
