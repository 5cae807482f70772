/*
 * Shows a text article fetched by the presenter, switching between a loading view, an error view
 * with a retry button and the content view. initView starts the first load. The presenter then
 * calls showContent with the HTML text, showRetry or showMessage on failure, and onComplete at the
 * end. onComplete reveals the content only while the loading view is still shown, so a failure
 * that has already hidden it keeps the content hidden.
 */
package com.milenex.android.weixiangbao.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.base.ToolbarActivity;
import com.milenex.android.weixiangbao.bean.personal.Content;
import com.milenex.android.weixiangbao.callback.TapCallback;
import com.milenex.android.weixiangbao.presenter.NoticePresenter;
import com.milenex.android.weixiangbao.mvp.view.ContentStatusView;
import com.milenex.android.weixiangbao.util.ToastUtils;

public class LegalProvisionsActivity extends ToolbarActivity implements ContentStatusView {
    @BindView(R.id.content)
    View mContentView;
    @BindView(R.id.loadingView)
    View mLoadingView;
    @BindView(R.id.errorView)
    View mErrorView;
    @BindView(R.id.tv_content)
    TextView mTvContent;

    /**
     * Created in initView and unsubscribed in onDestroy.
     */
    private TapCallback presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_legal_provisions;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        presenter = new NoticePresenter(this);
        // Loading starts right after the views are set up. The loading state is tracked by the
        // loading view's visibility rather than by showLoading, which does nothing here.
        presenter.loadArticle();
    }

    @Override
    protected CharSequence getTitleText() {
        return getString(R.string.legal_provisions);
    }

    @OnClick({
            R.id.btn_retry
    })
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_retry:
                // Shows the loading view again before reloading so that onComplete can reveal the
                // content afterwards.
                showLoadingState();
                presenter.loadArticle();
                break;
        }
    }

    private void showLoadingState() {
        mLoadingView.setVisibility(View.VISIBLE);
        mErrorView.setVisibility(View.GONE);
    }

    @Override
    public void showContent(Content content) {
        // The article body is HTML and is rendered as styled text rather than shown with its tags.
        mTvContent.setText(Html.fromHtml(content.getContent()));
    }

    @Override
    public void showMessage(String msg) {
        // Hiding the loading view here also stops a later onComplete from showing the content.
        mLoadingView.setVisibility(View.GONE);
        ToastUtils.show(context, msg);
    }

    @Override
    public void showRetry() {
        mLoadingView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onComplete() {
        if (mLoadingView.getVisibility() == View.VISIBLE) {
            mLoadingView.setVisibility(View.GONE);
            mContentView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unsubscribe();
    }
}
