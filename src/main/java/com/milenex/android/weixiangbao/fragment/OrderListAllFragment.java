/*
 * Shows a paged list of MyOrderInfo rows and loads it lazily through the LazyFragment hooks.
 * initPresenter creates AllOrderPresenterImpl. The fragment calls loadOrders(true) for the first
 * page or a retry and loadOrders(false) when the list scrolls to its end. The presenter reports
 * back through showOrders, onLoadFailed, onLoadComplete, showMessage and the loading-dialog
 * methods. A row tap opens WaitOrderActivity for status 1 and InServiceActivity for any other
 * status. The again button opens IndexActivity, and the presenter is unsubscribed in
 * onDestroyView.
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
import com.milenex.android.weixiangbao.activity.IndexActivity;
import com.milenex.android.weixiangbao.activity.WaitOrderActivity;
import com.milenex.android.weixiangbao.adapter.OrderListAllAdapter;
import com.milenex.android.weixiangbao.base.LazyFragment;
import com.milenex.android.weixiangbao.bean.order.MyOrderInfo;
import com.milenex.android.weixiangbao.bean.order.OrderInfo;
import com.milenex.android.weixiangbao.dialog.LoadingDialog;
import com.milenex.android.weixiangbao.callback.SwitchCallback;
import com.milenex.android.weixiangbao.presenter.AllOrderPresenterImpl;
import com.milenex.android.weixiangbao.mvp.view.OrderListView;
import com.milenex.android.weixiangbao.utils.MessageUtils;

import java.util.List;

public class OrderListAllFragment extends LazyFragment implements OrderListView {

    /**
     * Created in initRecyclerView; every later list update goes through it.
     */
    private OrderListAllAdapter adapter;
    /**
     * Null until the first showLoadingDialog and again after each hideLoadingDialog.
     */
    private LoadingDialog loadingDialog;
    /**
     * Held through the SwitchCallback type, so only its loadOrders and unsubscribe are used here.
     */
    private SwitchCallback presenter;

    public static OrderListAllFragment newInstance() {
        return new OrderListAllFragment();
    }

    @Override
    protected void initPresenter() {
        presenter = new AllOrderPresenterImpl(this);
    }

    /**
     * Pull-to-refresh is switched off and its listener is empty, so the list reloads only through
     * retry or load-more.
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
        // Starts with no data; the first showOrders with isRefresh true fills it through
        // setNewData.
        adapter = new OrderListAllAdapter(null);
        // The adapter calls this when the user scrolls to the end of mRecyclerView, which asks the
        // presenter for the next page.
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
                    // Status 1 goes to WaitOrderActivity with an OrderInfo built from only the id
                    // and express fee; every other status value opens InServiceActivity with just
                    // the id.
                    if (info.getStatus() == 1) {
                        Intent intent = new Intent(context, WaitOrderActivity.class);
                        OrderInfo temp = new OrderInfo();
                        temp.setOrderId(info.getOrderId());
                        temp.setPrice(info.getExpressFee());
                        // putExtra takes the OrderInfo object here, so OrderInfo has to be
                        // Serializable or Parcelable for this call to compile.
                        intent.putExtra("orderInfo", temp);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, InServiceActivity.class);
                        intent.putExtra("orderId", info.getOrderId());
                        startActivity(intent);
                    }
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the again button is handled; clicks on any other child view do nothing.
                switch (view.getId()) {
                    case R.id.btn_again:
                        Intent intent = new Intent(context, IndexActivity.class);
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    /**
     * false marks this as a next-page load, so results are appended and a failure goes to
     * adapter.loadMoreFail().
     */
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

    /**
     * Shows the loading view, hides the error view, then reloads the first page so that showOrders
     * replaces the rows.
     */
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
     * Hides the loading view before showing the text, so a message also ends the loading state.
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
     * Runs its swap only while the loading view is visible, so after the first completed load any
     * further call does nothing.
     */
    @Override
    public void onLoadComplete() {
        if (mLoadingView.getVisibility() == View.VISIBLE) {
            mLoadingView.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoadingDialog() {
        // One dialog instance is reused until hideLoadingDialog dismisses it.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.newInstance();
        }
        // Shown in the child fragment manager under the tag loading.
        loadingDialog.show(getChildFragmentManager(), "loading");
    }

    @Override
    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Cleared after dismissing, so the next showLoadingDialog builds a new instance.
            loadingDialog = null;
        }
    }

    /**
     * Unsubscribes after the view is destroyed, so the presenter stops delivering results to views
     * that are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.unsubscribe();
    }

}
