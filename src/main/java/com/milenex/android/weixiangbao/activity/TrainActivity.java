/*
 * Shows a paged list of training subjects under a header view, loaded through TrainPresenterImpl.
 * initView creates the presenter and requests the first page, and scrolling to the end asks for
 * the next page. The presenter answers through SubjectListView: showSubjects fills the adapter,
 * showEmpty shows the error view with its retry button, and onComplete swaps the loading view for
 * the list. Pull-to-refresh is turned off.
 */
package com.milenex.android.weixiangbao.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.adapter.TrainAdapter;
import com.milenex.android.weixiangbao.base.ToolbarActivity;
import com.milenex.android.weixiangbao.bean.personal.TrainSubject;
import com.milenex.android.weixiangbao.callback.StateCallback;
import com.milenex.android.weixiangbao.presenter.TrainPresenterImpl;
import com.milenex.android.weixiangbao.mvp.view.SubjectListView;
import com.milenex.android.weixiangbao.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class TrainActivity extends ToolbarActivity implements SubjectListView {
    /**
     * Created in initView; loadMore, retry and onDestroy rely on it being set.
     */
    private StateCallback presenter;
    private TrainAdapter adapter;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.loadingView)
    View mLoadingView;
    @BindView(R.id.errorView)
    View mErrorView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_train;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        initRefreshLayout();
        initRecyclerView();
    }

    private void initRefreshLayout() {
        // Disabled, so the pull gesture never fires and the empty listener below is never reached.
        mRefreshLayout.setEnabled(false);
        mRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
            }
        });
    }

    private void initRecyclerView() {
        // Starts with null data, which the adapter treats as an empty list until showSubjects
        // supplies items.
        adapter = new TrainAdapter(null);
        adapter.addHeaderView(createHeaderView());
        // The listener is tied to mRecyclerView; the adapter calls it when the list scrolls to its
        // load-more footer.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, mRecyclerView);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(adapter);
    }

    private void loadMore() {
        // false asks for the next page, whose items showSubjects appends rather than using them to
        // replace the list.
        presenter.loadOnlineStudy(false);
    }

    private View createHeaderView() {
        // Passing the recycler's parent with attachToRoot false gives the header layout params
        // from that parent without adding it there.
        return getLayoutInflater().inflate(R.layout.head_train_layout,
                (ViewGroup) mRecyclerView.getParent(), false);
    }

    @Override
    protected void initView() {
        presenter = new TrainPresenterImpl(this);
        // true requests the first page; showSubjects then replaces any data in the adapter.
        presenter.loadOnlineStudy(true);
    }

    @Override
    protected CharSequence getTitleText() {
        return getString(R.string.train);
    }

    @OnClick(R.id.btn_retry)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_retry:
                // The loading view is shown again and the error view hidden before the first page
                // is requested anew.
                showLoadingView();
                presenter.loadOnlineStudy(true);
                break;
            default:
                break;
        }
    }

    private void showLoadingView() {
        mLoadingView.setVisibility(View.VISIBLE);
        mErrorView.setVisibility(View.GONE);
    }

    @Override
    public void onComplete() {
        // Only acts while the initial loading view is up; after a load-more request the check
        // fails and the views stay as they are.
        if (mLoadingView.getVisibility() == View.VISIBLE) {
            mLoadingView.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showMessage(String message) {
        // Hides the loading view and shows the message as a toast; the error view is not touched.
        mLoadingView.setVisibility(View.GONE);
        ToastUtils.show(context, message);
    }

    @Override
    public void showSubjects(List<TrainSubject> subjects, boolean refresh, boolean lastPage) {
        // Subjects are copied into a List<MultiItemEntity> for the adapter. A null subjects list throws in
        // addAll.
        List<MultiItemEntity> data = new ArrayList<>();
        data.clear();
        data.addAll(subjects);
        // With refresh the new data replaces the list; otherwise it is appended after the existing
        // items.
        if (refresh) {
            adapter.setNewData(data);
        } else {
            adapter.addData(data);
        }
        // The footer follows lastPage: false calls loadMoreEnd, passing refresh as its argument,
        // and true calls loadMoreComplete.
        if (!lastPage) {
            adapter.loadMoreEnd(refresh);
        } else {
            adapter.loadMoreComplete();
        }
        // Expands every expandable item, so nested entries appear without a tap.
        adapter.expandAll();
    }

    @Override
    public void showEmpty() {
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
    protected void onDestroy() {
        super.onDestroy();
        presenter.unsubscribe();
    }
}
