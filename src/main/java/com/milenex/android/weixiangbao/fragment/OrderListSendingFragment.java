/*
 * Shows a paged list of MyOrderInfo rows and loads it lazily through OrderListSendingPresenter.
 * initPresenter creates the presenter. lazyLoad and the retry button call loadOrders(true) for the
 * first page, and the adapter's load-more callback calls loadOrders(false). The presenter reports
 * back through showOrders, onLoadFailed, onLoadComplete, showMessage and the loading-dialog
 * methods. A row tap opens InServiceActivity and the trajectory button opens TrajectoryActivity,
 * each with the row's order id. The presenter is unsubscribed in onDestroyView.
 */
package com.milenex.android.weixiangbao.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.activity.InServiceActivity;
import com.milenex.android.weixiangbao.activity.TrajectoryActivity;
import com.milenex.android.weixiangbao.adapter.OrderListSendingAdapter;
import com.milenex.android.weixiangbao.base.LazyFragment;
import com.milenex.android.weixiangbao.bean.order.MyOrderInfo;
import com.milenex.android.weixiangbao.dialog.LoadingDialog;
import com.milenex.android.weixiangbao.callback.OrderListSendingCallback;
import com.milenex.android.weixiangbao.presenter.OrderListSendingPresenter;
import com.milenex.android.weixiangbao.mvp.view.OrderListRefreshView;
import com.milenex.android.weixiangbao.utils.MessageUtils;

import java.util.List;

public class OrderListSendingFragment extends LazyFragment implements OrderListRefreshView {

    private OrderListSendingAdapter adapter;
    private LoadingDialog loadingDialog;
    /**
     * Held through the OrderListSendingCallback type; used for loadOrders and unsubscribe.
     */
    private OrderListSendingCallback presenter;

    public static OrderListSendingFragment newInstance() {
        return new OrderListSendingFragment();
    }

    @Override
    protected void initPresenter() {
        presenter = new OrderListSendingPresenter(this);
    }

    /**
     * The swipe layout is disabled and its listener is empty, so reloads happen only through retry
     * or load-more.
     */
    @Override
    protected void initRefreshLayout() {
        mRefreshLayout.setEnabled(false);
        mRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

            }
        });
    }

    @Override
    protected void initRecyclerView() {
        // Starts with no data until the first showOrders with isRefresh true.
        adapter = new OrderListSendingAdapter(null);
        // Called when the list reaches its end; the request is for the next page, not a reload.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMoreOrders();
            }
        }, mRecyclerView);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Guarded because getItem can yield null for a position with no row.
                MyOrderInfo info = (MyOrderInfo) adapter.getItem(position);
                if (info != null) {
                    Intent intent = new Intent(context, InServiceActivity.class);
                    intent.putExtra("orderId", info.getOrderId());
                    startActivity(intent);
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the trajectory button is handled; other child clicks are ignored.
                switch (view.getId()) {
                    case R.id.btn_trajectory:
                        MyOrderInfo info = (MyOrderInfo) adapter.getItem(position);
                        if (info != null) {
                            // Sends only the order id; TrajectoryActivity gets the rest from that
                            // id.
                            Intent intent = new Intent(context, TrajectoryActivity.class);
                            intent.putExtra("orderId", info.getOrderId());
                            startActivity(intent);
                        }
                        break;
                }
            }
        });
    }

    private void loadMoreOrders() {
        presenter.loadOrders(false);
    }

    /**
     * Loads the first page and sets LazyFragment's isLoaded flag.
     */
    @Override
    protected void lazyLoad() {
        presenter.loadOrders(true);
        isLoaded = true;
    }

    @OnClick(R.id.btn_retry)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_retry:
                showLoading();
                presenter.loadOrders(true);
                break;
        }
    }

    private void showLoading() {
        mLoadingView.setVisibility(View.VISIBLE);
        mErrorView.setVisibility(View.GONE);
    }

    @Override
    public void showOrders(List<MyOrderInfo> lists, boolean isRefresh, boolean isEnd) {
        // A refresh replaces the rows; otherwise the page is appended. isEnd then chooses between
        // adapter.loadMoreEnd(isRefresh) and adapter.loadMoreComplete().
        if (isRefresh) {
            adapter.setNewData(lists);
        } else {
            adapter.addData(lists);
        }
        if (!isEnd) {
            adapter.loadMoreEnd(isRefresh);
        } else {
            adapter.loadMoreComplete();
        }
    }

    /**
     * The loading view is hidden before the message is shown, so a message ends the loading state.
     */
    @Override
    public void showMessage(String msg) {
        mLoadingView.setVisibility(View.GONE);
        MessageUtils.showMessage(context, msg);
    }

    @Override
    public void onLoadFailed(boolean isRefresh) {
        // An error swaps the loading view for the error view; otherwise adapter.loadMoreFail() is called.
        if (isRefresh) {
            mLoadingView.setVisibility(View.GONE);
            mErrorView.setVisibility(View.VISIBLE);
        } else {
            adapter.loadMoreFail();
        }
    }

    /**
     * Swaps the loading view for the list only while the loading view is visible; later calls do
     * nothing.
     */
    @Override
    public void onLoadComplete() {
        if (mLoadingView.getVisibility() == View.VISIBLE) {
            mLoadingView.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The same dialog is shown again until hideLoadingDialog clears the field; the tag is loading.
     */
    @Override
    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.newInstance();
        }
        loadingDialog.show(getChildFragmentManager(), "loading");
    }

    @Override
    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Cleared after dismissing, so the next showLoadingDialog builds a new dialog.
            loadingDialog = null;
        }
    }

    /**
     * The presenter is unsubscribed after the view is destroyed, so it stops calling into released
     * views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.unsubscribe();
    }

}
