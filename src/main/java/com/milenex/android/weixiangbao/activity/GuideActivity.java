/*
 * Shows the user guide article that a presenter loads, switching between loading, error and
 * content panes. initView creates the presenter and starts the load. The presenter reports back
 * through the ContentView methods: the text goes into mTvContent, a failure shows the error pane,
 * and onComplete reveals the content. The retry button shows the loading pane again and repeats
 * the load. onDestroy unsubscribes the presenter.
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
import com.milenex.android.weixiangbao.callback.PersonalContentCallback;
import com.milenex.android.weixiangbao.presenter.PersonalContentPresenter;
import com.milenex.android.weixiangbao.mvp.view.ContentView;
import com.milenex.android.weixiangbao.util.ToastUtils;

public class GuideActivity extends ToolbarActivity implements ContentView {

    @BindView(R.id.content)
    View mContentView;
    @BindView(R.id.loadingView)
    View mLoadingView;
    @BindView(R.id.errorView)
    View mErrorView;

    @BindView(R.id.tv_content)
    TextView mTvContent;

    /**
     * Created in initView; the retry handler and onDestroy both assume it exists by then.
     */
    private PersonalContentCallback presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        presenter = new PersonalContentPresenter(this);
        presenter.loadArticle();
    }

    @Override
    protected CharSequence getTitleText() {
        return getString(R.string.user_guide);
    }

    @OnClick({
            R.id.btn_retry
    })
    void onClick(View view) {
        // Only btn_retry is bound to this handler, so any other id is ignored.
        switch (view.getId()) {
            case R.id.btn_retry:
                showLoadingView();
                presenter.loadArticle();
                break;
            default:
                break;
        }
    }

    /**
     * Hides the error pane while the loading pane is visible again, so the check in onComplete
     * sees the loading state.
     */
    private void showLoadingView() {
        mLoadingView.setVisibility(View.VISIBLE);
        mErrorView.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showContent(Content content) {
        // The article body is parsed as HTML, so its tags render as styled text and not as raw
        // markup.
        mTvContent.setText(Html.fromHtml(content.getContent()));
    }

    @Override
    public void showMessage(String message) {
        // Only the spinner is hidden here and a toast is shown; the error pane stays hidden.
        mLoadingView.setVisibility(View.GONE);
        ToastUtils.show(context, message);
    }

    @Override
    public void showLoadError() {
        mLoadingView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onComplete() {
        // The content pane appears only while the loading pane is still showing. For example, if
        // showLoadError ran first, loading is already GONE and the content pane stays hidden,
        // leaving the error pane in view.
        if (mLoadingView.getVisibility() == View.VISIBLE) {
            mLoadingView.setVisibility(View.GONE);
            mContentView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops the presenter's pending work from calling back into a destroyed
        // activity.
        super.onDestroy();
        presenter.unsubscribe();
    }
}
