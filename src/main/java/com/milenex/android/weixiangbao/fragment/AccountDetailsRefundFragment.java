/*
 * Shows a paged list of account detail rows in a lazily loaded tab, with
 * AccountDetailsRefundPresenter supplying the pages. lazyLoad and the retry button request the
 * first page through loadDetails(true), and the adapter's load-more callback requests the next
 * page through loadDetails(false). The presenter replies through showAccountDetails, onLoadFailed,
 * showMessage and onLoadComplete, which switch between the loading view, the error view and the
 * list. initView must create the presenter before any request is made, and onDestroyView tells it
 * to unsubscribe.
 */
package com.milenex.android.weixiangbao.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.adapter.AccountDetailsAdapter;
import com.milenex.android.weixiangbao.base.LazyFragment;
import com.milenex.android.weixiangbao.bean.personal.AccountDetail;
import com.milenex.android.weixiangbao.callback.AccountDetailsRefundCallback;
import com.milenex.android.weixiangbao.util.ToastUtils;
import com.milenex.android.weixiangbao.mvp.view.AccountListPagingView;
import com.milenex.android.weixiangbao.presenter.AccountDetailsRefundPresenter;

import java.util.List;

public class AccountDetailsRefundFragment extends LazyFragment implements AccountListPagingView {

    /**
     * Held by its callback type; only loadDetails and unsubscribe are called on it here.
     */
    private AccountDetailsRefundCallback presenter;
    /**
     * Starts with no rows and is filled only by showAccountDetails.
     */
    private AccountDetailsAdapter adapter;

    public static AccountDetailsRefundFragment newInstance() {
        return new AccountDetailsRefundFragment();
    }

    @Override
    protected void initView() {
        // Created here so it exists before lazyLoad, load-more or the retry button call
        // loadDetails.
        presenter = new AccountDetailsRefundPresenter(this);
    }

    @Override
    protected void initRecycler() {
        // Swipe-to-refresh stays off, so the empty listener is never reached by a swipe, and the
        // first page is reloaded only from lazyLoad or the retry button.
        mRefreshLayout.setEnabled(false);
        mRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

            }
        });
    }

    @Override
    protected void initRequest() {
        adapter = new AccountDetailsAdapter(context, null);
        // The adapter calls back when its load-more footer is reached, and that requests the next
        // page.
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
        presenter.loadDetails(false);
    }

    @Override
    protected void lazyLoad() {
        presenter.loadDetails(true);
        // Set when the first request goes out, not when its reply arrives.
        isLoaded = true;
    }

    @OnClick(R.id.btn_retry)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_retry:
                // The loading view must be visible again, because onLoadComplete only reveals the
                // list while it is visible.
                showLoadingView();
                presenter.loadDetails(true);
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
    public void showAccountDetails(List<AccountDetail> details, boolean isRefresh, boolean isAll) {
        if (isRefresh) {
            // A refresh replaces the rows; later pages are appended.
            adapter.setNewData(details);
        } else {
            adapter.addData(details);
        }
        // loadMoreComplete() replaces loadMoreEnd(isRefresh) once the presenter reports that all items are loaded.
        if (!isAll) {
            // The argument is the library's "gone" flag: after a refresh the end footer is hidden,
            // and after an appended page it stays visible.
            adapter.loadMoreEnd(isRefresh);
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void showMessage(String message) {
        // Hides the loading view but shows neither the list nor the error view, then shows the
        // toast.
        mLoadingView.setVisibility(View.GONE);
        ToastUtils.show(context, message);
    }

    @Override
    public void onLoadFailed(boolean isRefresh) {
        // On a failed refresh the error view, which holds the retry button, replaces the loading view.
        if (isRefresh) {
            mLoadingView.setVisibility(View.GONE);
            mErrorView.setVisibility(View.VISIBLE);
        } else {
            // A failed next page is marked on the load-more footer, and the rows shown so far are
            // kept.
            adapter.loadMoreFail();
        }
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void onLoadComplete() {
        // Only the first completion after the loading view was shown swaps in the refresh layout.
        // Later completions find the loading view gone and change nothing.
        if (mLoadingView.getVisibility() == View.VISIBLE) {
            mLoadingView.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoadingDialog() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView, because the presenter's replies act on this fragment's
        // views.
        presenter.unsubscribe();
    }
}
