/*
 * Shows the member's profile screen. initView creates a MemberCenterPresenter and asks it to load
 * the home data, and the presenter answers through the MemberCenterView callbacks. Three sibling
 * views take turns on screen: showEmpty swaps the loading view for the error view, and onComplete
 * swaps it for the content view only while the loading view is still visible. Retry puts the
 * loading state back before reloading. Callers can set avatarUrl and call markAvatarChanged so
 * that the next onResume reloads just the avatar image. The presenter is unsubscribed in
 * onDestroy.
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
import com.milenex.android.weixiangbao.bean.personal.MemberCenter;
import com.milenex.android.weixiangbao.dialog.LoadingDialog;
import com.milenex.android.weixiangbao.callback.ToggleCallback;
import com.milenex.android.weixiangbao.presenter.MemberCenterPresenter;
import com.milenex.android.weixiangbao.mvp.view.MemberCenterView;
import com.milenex.android.weixiangbao.util.ToastUtils;

import java.util.Locale;

public class MemberCenterActivity extends ToolbarActivity implements MemberCenterView {
    @BindView(R.id.content)
    View mContentView;
    @BindView(R.id.loadingView)
    View mLoadingView;
    @BindView(R.id.errorView)
    View mErrorView;
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_car_number)
    TextView mTvCarNumber;
    @BindView(R.id.tv_label)
    TextView mTvLabel;
    @BindView(R.id.tv_integral)
    TextView mTvIntegral;
    @BindView(R.id.tv_friend)
    TextView mTvFriend;
    @BindView(R.id.tv_active)
    TextView mTvActive;
    @BindView(R.id.tv_coupon)
    TextView mTvCoupon;
    private LoadingDialog loadingDialog;
    /**
     * Assigned in initView, so onClick and onDestroy depend on initView having run first.
     */
    private ToggleCallback presenter;
    /**
     * One-shot flag read and cleared by onResume; avatarUrl is the address it loads when the flag
     * is set.
     */
    private boolean shouldReloadAvatar;
    private String avatarUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_center;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
    }

    // 标记头像已改变
    public void markAvatarChanged() {
        // Only sets the flag; nothing loads until the next onResume. Call setAvatarUrl first, or
        // onResume loads whatever avatarUrl holds then, possibly null.
        shouldReloadAvatar = true;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    @Override
    protected void initView() {
        presenter = new MemberCenterPresenter(this);
        presenter.loadMemberHome();
    }

    @Override
    protected CharSequence getTitleText() {
        return getString(R.string.member_center);
    }

    @OnClick({R.id.btn_sign_in, R.id.tv_my_data, R.id.cl_coupon, R.id.cl_earn_money_plan, R.id.btn_retry})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_sign_in:
                presenter.memberSignIn();
                break;
            case R.id.tv_my_data:
                startMyDataActivity();
                break;
            case R.id.cl_coupon:
                startCouponActivity();
                break;
            case R.id.cl_earn_money_plan:
                startEarnMoneyPlanActivity();
                break;
            case R.id.btn_retry:
                // The loading view must be visible again before reloading, because onComplete
                // reveals the content only when it finds the loading view visible.
                showLoadingState();
                presenter.loadMemberHome();
                break;
        }
    }

    private void showLoadingState() {
        mLoadingView.setVisibility(View.VISIBLE);
        mErrorView.setVisibility(View.GONE);
    }

    private void startMyDataActivity() {
        startActivity(new Intent(context, MyDataActivity.class));
    }

    private void startCouponActivity() {
        startActivity(new Intent(context, CouponActivity.class));
    }

    private void startEarnMoneyPlanActivity() {
        startActivity(new Intent(context, EarnMoneyPlanActivity.class));
    }

    @Override
    public void showMemberCenter(MemberCenter memberCenter) {
        // The placeholder and the error image are both the default avatar, so a slow, missing or
        // failed URL still shows a picture.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.ic_default_avatar)
                .error(R.drawable.ic_default_avatar);
        Glide.with(activity)
                .load(memberCenter.getAvatarUrl())
                .apply(requestOptions)
                .into(mIvAvatar);
        mTvName.setText(memberCenter.getRealName());
        // The car string resource is formatted with two arguments, brand then plate number, using
        // the Chinese locale.
        mTvCarNumber.setText(String.format(Locale.CHINA, getString(R.string.car), memberCenter.getCarBrand(), memberCenter.getCarNumber()));
        // A receipt type of exactly 1 shows the special-driver label; any other value shows the
        // ordinary-user label.
        if (memberCenter.getReceiptType() == 1) {
            mTvLabel.setText(R.string.special_driver);
        } else {
            mTvLabel.setText(R.string.ordinary_users);
        }
        mTvIntegral.setText(memberCenter.getIntegral());
        mTvFriend.setText(memberCenter.getFriendCount());
        mTvActive.setText(memberCenter.getLiveness());
        mTvCoupon.setText(String.format(Locale.CHINA, getString(R.string.coupon2), memberCenter.getCouponsCount()));
    }

    @Override
    public void showTitle(String title) {
        // Hides the spinner without showing the error or content view, and reports the message as
        // a toast.
        mLoadingView.setVisibility(View.GONE);
        ToastUtils.show(context, title);
    }

    @Override
    public void hideEmpty() {
    }

    @Override
    public void showEmpty() {
        // The error view carries the retry button, whose handler restores the loading state and
        // reloads.
        mLoadingView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSubtitle(String subtitle) {
        ToastUtils.show(context, subtitle);
    }

    @Override
    public void showDetail(String detail) {
        ToastUtils.show(context, detail);
    }

    @Override
    public void onComplete() {
        // The check makes this run only once per load; a completion that arrives while the content
        // is already shown leaves the views unchanged.
        if (mLoadingView.getVisibility() == View.VISIBLE) {
            mLoadingView.setVisibility(View.GONE);
            mContentView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoading() {
        // The dialog is reused if it still exists; hideLoading drops it, so the next call builds a
        // fresh instance.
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
    protected void onResume() {
        super.onResume();
        // Reloads only the avatar, with the default avatar as the error fallback, then clears the
        // flag so later resumes skip the reload.
        if (shouldReloadAvatar) {
            RequestOptions requestOptions = new RequestOptions()
                    .error(R.drawable.ic_default_avatar);
            Glide.with(activity)
                    .load(avatarUrl)
                    .apply(requestOptions)
                    .into(mIvAvatar);
            shouldReloadAvatar = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops presenter work from calling back into views that are being
        // destroyed.
        presenter.unsubscribe();
    }
}
