/*
 * Loads one activity announcement through ActivityCenterPresenter and shows its title and text.
 * The screen switches between a loading view, the content and an error view with a retry button.
 * The ActivityListView callbacks drive these states: showActivities fills the text, onComplete
 * reveals the content only while the loading view is still up, and showLoadError or showMessage
 * end the loading state. presenter is created in initView and is also used by the retry button and
 * by onDestroy.
 */
package com.milenex.android.weixiangbao.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.base.ToolbarActivity;
import com.milenex.android.weixiangbao.bean.personal.ActivityCenter;
import com.milenex.android.weixiangbao.callback.ActivityCenterCallback;
import com.milenex.android.weixiangbao.mvp.view.ActivityListView;
import com.milenex.android.weixiangbao.presenter.ActivityCenterPresenter;
import com.milenex.android.weixiangbao.util.ToastUtils;

/**
 * @Description:活动中心
 */
public class ActivityCenterActivity extends ToolbarActivity implements ActivityListView {

    private View mContentView;
    private View mLoadingView;
    private View mErrorView;
    private TextView mTvTitle;
    private TextView mTvContent;

    private ActivityCenterCallback presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_activity_center;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        mContentView = findViewById(R.id.content);
        mLoadingView = findViewById(R.id.loadingView);
        mErrorView = findViewById(R.id.errorView);
        mTvTitle = findViewById(R.id.tv_title);
        mTvContent = findViewById(R.id.tv_content);
        // Retry puts the screen back into the loading state before reloading, so onComplete's
        // visibility check can reveal the content if this load succeeds.
        findViewById(R.id.btn_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoadingView.setVisibility(View.VISIBLE);
                mErrorView.setVisibility(View.GONE);
                presenter.loadActivities();
            }
        });
    }

    @Override
    protected void initView() {
        presenter = new ActivityCenterPresenter(this);
        presenter.loadActivities();
    }

    @Override
    protected CharSequence getTitleText() {
        return getString(R.string.activity_center);
    }

    @Override
    public void showActivities(ActivityCenter activityCenter) {
        mTvTitle.setText(activityCenter.getTitle());
        mTvContent.setText(activityCenter.getContent());
    }

    @Override
    public void showMessage(String message) {
        mLoadingView.setVisibility(View.GONE);
        ToastUtils.show(context, message);
    }

    @Override
    public void showLoadError() {
        // 网络等错误：显示重试
        mLoadingView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onComplete() {
        // If showLoadError or showMessage has already hidden the loading view, this check fails
        // and the content stays hidden.
        if (mLoadingView.getVisibility() == View.VISIBLE) {
            mLoadingView.setVisibility(View.GONE);
            mContentView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loading state is driven through mLoadingView directly, so these two are left empty.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unsubscribe();
    }
}
