/*
 * Shows the earning-plan checklist of identity verification, assessment and deposit status, where
 * each row opens its own screen. Each onResume asks the presenter for the current status, so
 * coming back from one of those screens reloads it. The presenter answers through EarnPlanView:
 * showEarnMoneyPlan fills the rows and stores the plan for later taps. The presenter's callbacks
 * show and dismiss a loading dialog. Meanwhile the inline loading view gives way to the content on
 * onComplete, or to the error view on showLoadError.
 */
package com.milenex.android.weixiangbao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.base.ToolbarActivity;
import com.milenex.android.weixiangbao.bean.personal.EarnMoneyPlan;
import com.milenex.android.weixiangbao.dialog.LoadingDialog;
import com.milenex.android.weixiangbao.callback.FinishCallback;
import com.milenex.android.weixiangbao.presenter.EarnMoneyPlanPresenter;
import com.milenex.android.weixiangbao.mvp.view.EarnPlanView;
import com.milenex.android.weixiangbao.util.ToastUtils;

public class EarnMoneyPlanActivity extends ToolbarActivity implements EarnPlanView {
    @BindView(R.id.content)
    View mContentView;
    @BindView(R.id.loadingView)
    View mLoadingView;
    @BindView(R.id.errorView)
    View mErrorView;
    @BindView(R.id.tv_real_name)
    TextView mTvRealName;
    @BindView(R.id.tv_train)
    TextView mTvTrain;
    @BindView(R.id.tv_assessment)
    TextView mTvAssessment;
    @BindView(R.id.tv_ensure_money)
    TextView mTvEnsureMoney;
    private LoadingDialog loadingDialog;
    private FinishCallback presenter;
    /**
     * Last plan received; onRealNameClick reads its status, so the field is set only after the
     * first successful load.
     */
    private EarnMoneyPlan plan;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_earn_money_plan;
    }

    @Override
    protected void initView() {
        presenter = new EarnMoneyPlanPresenter(this);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected CharSequence getTitleText() {
        return getString(R.string.earn_money_plan);
    }

    @OnClick({R.id.cl_real_name, R.id.cl_assessment, R.id.cl_ensure_money, R.id.cl_train})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.cl_real_name:
                onRealNameClick();
                break;
            case R.id.cl_assessment:
                onAssessmentClick();
                break;
            case R.id.cl_ensure_money:
                onEnsureMoneyClick();
                break;
            case R.id.cl_train:
                onTrainClick();
                break;
        }
    }

    private void onRealNameClick() {
        // Status -1 or 3 starts verification in RealName1Activity; 0, 1 or 2 opens
        // RealName2Activity with the status passed as "type"; any other value does nothing.
        switch (plan.getAuthentStatus()) {
            case -1:
            case 3:
                startActivity(new Intent(context, RealName1Activity.class));
                break;
            case 0:
            case 1:
            case 2:
                Intent intent = new Intent(context, RealName2Activity.class);
                intent.putExtra("type", plan.getAuthentStatus());
                startActivity(intent);
                break;
        }
    }

    private void onTrainClick() {
        startActivity(new Intent(context, TrainActivity.class));
    }

    private void onAssessmentClick() {
        startActivity(new Intent(context, AssessmentActivity.class));
    }

    private void onEnsureMoneyClick() {
        startActivity(new Intent(context, EnsureMoneyActivity.class));
    }

    @Override
    public void showLoading() {
        // The dialog is created lazily and reused until hideLoading drops it, so each show that
        // follows a hide builds a new instance.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.newInstance();
        }
        loadingDialog.show(getSupportFragmentManager(), "loading");
    }

    @Override
    public void showEarnMoneyPlan(EarnMoneyPlan earnMoneyPlan) {
        plan = earnMoneyPlan;
        // Uses the same status groups as onRealNameClick, with -1 and 3 reading as unverified; any
        // value outside -1..3 leaves the text unchanged.
        switch (earnMoneyPlan.getAuthentStatus()) {
            case -1:
            case 3:
                mTvRealName.setText(getString(R.string.unauthorized));
                break;
            case 0:
                mTvRealName.setText(getString(R.string.authentication_fail1));
                break;
            case 1:
                mTvRealName.setText(getString(R.string.authenticated));
                break;
            case 2:
                mTvRealName.setText(getString(R.string.authentication1));
                break;
        }

        // Only 0 counts as not passed; any other score status, for example 1 or -1, shows passed.
        if (earnMoneyPlan.getScoreStatus() == 0) {
            mTvAssessment.setText(getString(R.string.not_pass));
        } else {
            mTvAssessment.setText(getString(R.string.pass));
        }

        // Likewise only a bondType of 0 reads as unpaid.
        if (earnMoneyPlan.getBondType() == 0) {
            mTvEnsureMoney.setText(getString(R.string.not_payment));
        } else {
            mTvEnsureMoney.setText(getString(R.string.already_payment));
        }
    }

    @Override
    public void showMessage(String msg) {
        mLoadingView.setVisibility(View.GONE);
        ToastUtils.show(context, msg);
    }

    @Override
    public void hideLoading() {
        // The null check lets hideLoading run before any showLoading, or twice in a row, without
        // effect.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }

    }

    @Override
    public void showLoadError() {
        // Swaps the loading view for the error view; the content stays hidden.
        mLoadingView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onComplete() {
        // The content becomes visible only on the first completion; later reloads from onResume
        // find the loading view gone and skip this.
        if (mLoadingView.getVisibility() == View.VISIBLE) {
            mLoadingView.setVisibility(View.GONE);
            mContentView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in initView refreshes the statuses each time the screen returns
        // to the front.
        presenter.loadAuthenticatedStatus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unsubscribe();
    }
}
