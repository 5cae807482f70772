/*
 * Shows a paged list of MyOrderInfo rows and opens InServiceActivity with the tapped row's order
 * id. Rows come from the presenter built in initView. lazyLoad and the retry button ask it for a
 * first page, and the adapter's load-more hook asks for the next one. Results return through the
 * OrderListPagingView callbacks. These use the adapter built in initRequest, so that adapter must
 * exist before any result arrives. The loading view, error view and list are switched here, and
 * the presenter is unsubscribed when the view is destroyed.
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
import com.milenex.android.weixiangbao.adapter.OrderListWaitPickAdapter;
import com.milenex.android.weixiangbao.base.LazyFragment;
import com.milenex.android.weixiangbao.bean.order.MyOrderInfo;
import com.milenex.android.weixiangbao.callback.OrderListWaitPickCallback;
import com.milenex.android.weixiangbao.dialog.LoadingDialog;
import com.milenex.android.weixiangbao.util.ToastUtils;
import com.milenex.android.weixiangbao.mvp.view.OrderListPagingView;
import com.milenex.android.weixiangbao.presenter.OrderListWaitPickPresenter;

import java.util.List;

public class OrderListWaitPickFragment extends LazyFragment implements OrderListPagingView {

    /**
     * Typed as the callback interface, so the fragment only calls loadOrders and unsubscribe on
     * it.
     */
    private OrderListWaitPickCallback presenter;

    /**
     * Null while no dialog is shown.
     */
    private LoadingDialog loadingDialog;

    private OrderListWaitPickAdapter adapter;

    public static OrderListWaitPickFragment newInstance() {
        return new OrderListWaitPickFragment();
    }

    @Override
    protected void initView() {
        // Every request goes through loadOrders: lazyLoad and retry pass true, loadMore
        // passes false.
        presenter = new OrderListWaitPickPresenter(this);
    }

    @Override
    protected void initRecycler() {
        // With the layout disabled the swipe gesture does nothing, so the empty listener below
        // never runs from a pull.
        mRefreshLayout.setEnabled(false);
        // 设置下拉刷新按钮的颜色
        mRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {

            }
        });
    }

    @Override
    protected void initRequest() {
        // Starts without rows; the first showOrders call with isRefresh true fills it through
        // setNewData.
        adapter = new OrderListWaitPickAdapter(null);
        // Bound to mRecyclerView, this fires when the list is scrolled to its end and requests the
        // next page with isRefresh false.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, mRecyclerView);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The null check skips positions that have no item behind them.
                MyOrderInfo item = (MyOrderInfo) adapter.getItem(position);
                if (item != null) {
                    Intent intent = new Intent(context, InServiceActivity.class);
                    // InServiceActivity reads the order under the key "orderId", the same key
                    // MyReceiver uses when it opens this screen.
                    intent.putExtra("orderId", item.getOrderId());
                    startActivity(intent);
                }
            }
        });
    }

    private void loadMore() {
        presenter.loadOrders(false);
    }

    @Override
    protected void lazyLoad() {
        presenter.loadOrders(true);
        // Set right after the request is issued, not when it succeeds, so a failed first load is
        // retried through the button rather than through lazyLoad.
        isLoaded = true;
    }

    @OnClick({R.id.btn_retry,})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_retry:
                // The error view is hidden and the loading view is shown again before the retry,
                // so onLoadComplete or onLoadFailed can switch them back.
                showLoadingState();
                presenter.loadOrders(true);
                break;
        }
    }

    /**
     * 显示加载中状态
     */
    private void showLoadingState() {
        mLoadingView.setVisibility(View.VISIBLE);
        mErrorView.setVisibility(View.GONE);
    }

    @Override
    public void showOrders(List<MyOrderInfo> data, boolean isRefresh, boolean hasLoadedAll) {
        // isRefresh replaces the rows when true and appends the page when false.
        if (isRefresh) {
            adapter.setNewData(data);
        } else {
            adapter.addData(data);
        }
        // isRefresh is passed on to loadMoreEnd only while more pages remain; after the last page
        // loadMoreComplete is called instead.
        if(!hasLoadedAll) {
            adapter.loadMoreEnd(isRefresh);
        }
        else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void showMessage(String message) {
        // Hiding the loading view here means a message also ends the full-screen loading state.
        mLoadingView.setVisibility(View.GONE);
        ToastUtils.show(context, message);
    }

    @Override
    public void onLoadFailed(boolean isRefresh) {
        // A failed first page or retry replaces the loading view with the error view that holds
        // the retry button. A failed later page only marks the adapter's footer as failed, and the
        // rows already shown stay.
        if (isRefresh) {
            mLoadingView.setVisibility(View.GONE);
            mErrorView.setVisibility(View.VISIBLE);
        } else {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onLoadComplete() {
        // This acts only while the loading view is up, which is during a first load or a retry.
        // For example, after a retry succeeds the loading view goes and the list appears, while
        // later page loads leave the views as they are.
        if (mLoadingView.getVisibility() == View.VISIBLE) {
            mLoadingView.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoadingDialog() {
        // One LoadingDialog under the tag "loading" is kept until hideLoadingDialog dismisses and
        // drops it; the next call builds a new one.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.newInstance();
        }
        // The child fragment manager ties the dialog to this fragment rather than to the activity.
        loadingDialog.show(getChildFragmentManager(), "loading");
    }

    @Override
    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is released after the superclass tears the view down, as the counterpart
        // to its creation in initView.
        presenter.unsubscribe();
    }
}
