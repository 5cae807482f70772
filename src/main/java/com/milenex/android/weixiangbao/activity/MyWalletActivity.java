/*
 * Shows the user's wallet: an avatar and a balance with two decimals, loaded through
 * WalletPresenterImpl, which is given this activity as its WalletView and answers through
 * showWallet, showMessage, showEmpty and onComplete. The screen switches between a loading view,
 * an error view with a retry button, and the content view, and those callbacks and the retry click
 * move it between them. Loading starts in initView, runs again on each onNewIntent and on retry,
 * and the presenter is unsubscribed in onDestroy. Three other clicks open the recharge, account
 * details and income screens.
 */
package com.milenex.android.weixiangbao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.base.ToolbarActivity;
import com.milenex.android.weixiangbao.bean.personal.MyWallet;
import com.milenex.android.weixiangbao.callback.RefreshCallback;
import com.milenex.android.weixiangbao.presenter.WalletPresenterImpl;
import com.milenex.android.weixiangbao.mvp.view.WalletView;
import com.milenex.android.weixiangbao.util.ToastUtils;

import java.util.Locale;

/**
 * @Description:钱包
 */
public class MyWalletActivity extends ToolbarActivity implements WalletView {

    @BindView(R.id.content)
    View mContentView;
    @BindView(R.id.loadingView)
    View mLoadingView;
    @BindView(R.id.errorView)
    View mErrorView;
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_account_balance)
    TextView mTvAccountBalance;

    /**
     * Typed as RefreshCallback; loadWallet and unsubscribe are the only calls made on it.
     */
    private RefreshCallback presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_wallet;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        presenter = new WalletPresenterImpl(this);
        presenter.loadWallet();
    }

    @Override
    protected CharSequence getTitleText() {
        return getString(R.string.my_wallet);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // A new intent delivered to this existing instance reloads the wallet, so the shown
        // balance is fetched again rather than kept from the first load.
        presenter.loadWallet();

    }

    @OnClick({R.id.btn_recharge, R.id.tv_account_details, R.id.tv_income, R.id.btn_retry})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_retry:
                // Retry puts the loading view back and hides the error view first, so the
                // visibility check in onComplete can reveal the content again when the reload
                // ends.
                showLoadingView();
                presenter.loadWallet();
                break;
            case R.id.btn_recharge:
                openRecharge();
                break;
            case R.id.tv_account_details:
                openAccountDetails();
                break;
            case R.id.tv_income:
                openIncome();
                break;
            default:
                break;
        }
    }

    private void showLoadingView(){
        mLoadingView.setVisibility(View.VISIBLE);
        mErrorView.setVisibility(View.GONE);
    }


    private void openRecharge() {

        startActivity(new Intent(context, RechargeActivity.class));

    }

    private void openAccountDetails() {

        startActivity(new Intent(context, AccountDetailsActivity.class));
    }

    /**
     * 收益
     */
    private void openIncome() {
        startActivity(new Intent(context, IncomeActivity.class));
    }

    @Override
    public void showWallet(MyWallet wallet) {

        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.ic_default_avatar)
                .error(R.drawable.ic_default_avatar);

        Glide.with(activity)
                .load(wallet.getAvatarUrl())
                .apply(options)
                .into(mIvAvatar);

        // The locale is fixed, so the output does not follow the device's locale settings; a money
        // value of 12.5 is shown as "12.50".
        mTvAccountBalance.setText(String.format(Locale.CHINA, "%.2f", wallet.getMoney()));
    }

    @Override
    public void showMessage(String msg) {
        // Hiding the loading view here means a later onComplete leaves the content hidden, since
        // onComplete only acts while the loading view is still visible.
        mLoadingView.setVisibility(View.GONE);
        ToastUtils.show(context, msg);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showEmpty() {
        mLoadingView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onComplete() {
        // Only a load that ends while still in the loading state reveals the content; after
        // showEmpty or showMessage has hidden the loading view this does nothing, so the error
        // view stays in place.
        if (mLoadingView.getVisibility() == View.VISIBLE) {
            mLoadingView.setVisibility(View.GONE);
            mContentView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribes the presenter when the activity is destroyed, after the base class's own
        // teardown.
        presenter.unsubscribe();
    }
}
