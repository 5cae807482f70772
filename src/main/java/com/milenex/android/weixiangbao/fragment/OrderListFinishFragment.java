/*
 * Shows a paged list of MyOrderInfo rows and loads it lazily through OrderListFinishPresenter.
 * Paging, retry and the loading views work the same way as in the other order list fragments:
 * loadOrders(true) loads the first page and loadOrders(false) the next one. A row tap opens
 * InServiceActivity. The evaluate button stores the row's order id in orderId and shows
 * EvaluateDialog; onRatingSelected then sends that id and the chosen rating to
 * presenter.evaluateOrder. The complaint button opens the phone dialer with a fixed number.
 */
package com.milenex.android.weixiangbao.fragment;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.activity.InServiceActivity;
import com.milenex.android.weixiangbao.adapter.OrderListFinishAdapter;
import com.milenex.android.weixiangbao.base.LazyFragment;
import com.milenex.android.weixiangbao.bean.order.MyOrderInfo;
import com.milenex.android.weixiangbao.dialog.EvaluateDialog;
import com.milenex.android.weixiangbao.dialog.LoadingDialog;
import com.milenex.android.weixiangbao.callback.SettingCallback;
import com.milenex.android.weixiangbao.presenter.OrderListFinishPresenter;
import com.milenex.android.weixiangbao.mvp.view.OrderListActionView;
import com.milenex.android.weixiangbao.utils.MessageUtils;

import java.util.List;

public class OrderListFinishFragment extends LazyFragment implements OrderListActionView, EvaluateDialog.OnRatingListener {

    private OrderListFinishAdapter adapter;
    private LoadingDialog loadingDialog;
    /**
     * Held through the SettingCallback type; it takes loadOrders, evaluateOrder and unsubscribe.
     */
    private SettingCallback presenter;
    /**
     * Created on the first evaluate tap and reused for every later one.
     */
    private EvaluateDialog evaluateDialog;
    /**
     * Id of the row whose evaluate button was tapped last; null until the first tap.
     * onRatingSelected reads it.
     */
    private String orderId;

    public static OrderListFinishFragment newInstance() {
        return new OrderListFinishFragment();
    }

    @Override
    protected void initPresenter() {
        presenter = new OrderListFinishPresenter(this);
    }

    /**
     * Pull-to-refresh is off and its listener is empty, so reloads happen only through retry or
     * load-more.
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
        // Starts empty; the first showOrders with isRefresh true fills it.
        adapter = new OrderListFinishAdapter(null);
        // Fires when the list reaches its end and asks the presenter for the next page.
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
                switch (view.getId()) {
                    case R.id.btn_evaluate:
                        // orderId is stored before the dialog opens, so the rating callback can
                        // send it with the score.
                        MyOrderInfo info = (MyOrderInfo) adapter.getItem(position);
                        if (info != null) {
                            orderId = info.getOrderId();
                            showEvaluateDialog();
                        }
                        break;
                    case R.id.btn_complaint:
                        // ACTION_DIAL opens the dialer with the number filled in and does not
                        // place the call itself.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:5550123456"));
                        // Starts the dialer as a new task.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    /**
     * One dialog instance is kept and shown again with the tag evaluate.
     */
    private void showEvaluateDialog() {
        if (evaluateDialog == null) {
            evaluateDialog = EvaluateDialog.newInstance();
        }
        evaluateDialog.show(getChildFragmentManager(), "evaluate");
    }

    @Override
    public void onRatingSelected(int rating) {
        presenter.evaluateOrder(orderId, rating);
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
     * Hiding the loading view first means a message also ends the loading state.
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
     * The title and the subtitle are both shown as plain messages; neither changes any view.
     */
    @Override
    public void showTitle(String title) {
        MessageUtils.showMessage(context, title);
    }

    @Override
    public void showSubtitle(String subtitle) {
        MessageUtils.showMessage(context, subtitle);
    }

    /**
     * Left empty, so an empty result changes nothing on screen.
     */
    @Override
    public void showEmpty() {

    }

    /**
     * Makes the swap only while the loading view is visible; later calls do nothing.
     */
    @Override
    public void onLoadComplete() {
        if (mLoadingView.getVisibility() == View.VISIBLE) {
            mLoadingView.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reuses the dialog until hideLoadingDialog clears it; it is shown under the tag loading.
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
     * Unsubscribes the presenter once the view is gone, so its callbacks stop reaching released
     * views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.unsubscribe();
    }

}
