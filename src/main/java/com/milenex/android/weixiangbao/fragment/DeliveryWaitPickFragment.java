/*
 * Lists orders waiting for pickup in pages with pull-to-refresh, with a presenter that loads the
 * orders and reports back through the view methods here. A full load is triggered by lazyLoad, a
 * swipe, the retry button or a posted handler message. Further pages are requested when the
 * adapter reaches its load-more footer, and every order-list request carries the last known
 * location as "longitude,latitude". The result callbacks switch between the loading, error and
 * content views and move the load-more footer between its states. Row buttons open a detail screen
 * or a lost-connection dialog, and confirming that dialog reports the tapped order to the
 * presenter.
 */
package com.milenex.android.weixiangbao.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.activity.More1Activity;
import com.milenex.android.weixiangbao.adapter.DeliveryWaitPickAdapter;
import com.milenex.android.weixiangbao.base.Lazy1Fragment;
import com.milenex.android.weixiangbao.bean.delivery.DeliveryOrder;
import com.milenex.android.weixiangbao.callback.DeliveryWaitPickCallback;
import com.milenex.android.weixiangbao.location.LastLocationHolder;
import com.milenex.android.weixiangbao.dialog.LoadingDialog;
import com.milenex.android.weixiangbao.dialog.LostConnectionDialog;
import com.milenex.android.weixiangbao.util.LogUtils;
import com.milenex.android.weixiangbao.util.ToastUtils;
import com.milenex.android.weixiangbao.mvp.view.DeliveryListPagingView;
import com.milenex.android.weixiangbao.presenter.DeliveryWaitPickPresenter;

import java.lang.ref.WeakReference;
import java.util.List;

public class DeliveryWaitPickFragment extends Lazy1Fragment implements DeliveryListPagingView, LostConnectionDialog.OnReconnectListener {
    private static final String TAG = LogUtils.getTag(DeliveryWaitPickFragment.class);


    public static DeliveryWaitPickFragment newInstance() {
        return new DeliveryWaitPickFragment();
    }

    @BindView(R.id.content) View mContentView;
    @BindView(R.id.loadingView) View mLoadingView;
    @BindView(R.id.errorView) View mErrorView;
    @BindView(R.id.cl_remind) View remindView;

    @BindView(R.id.swipeRefreshLayout) SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
    /**
     * Set in initData from the last stored location, for example longitude 113.2 and latitude 23.1
     * become "113.2,23.1". It is null when no location was stored.
     */
    private String lonLat;
    private DeliveryWaitPickAdapter adapter;
    private DeliveryWaitPickCallback presenter;
    /**
     * The Handler is built with the fragment and uses the looper of the constructing thread, so
     * the refreshes it triggers run there.
     */
    private WaitPickHandler handler = new WaitPickHandler(this);
    private LoadingDialog loadingDialog;
    /**
     * Row position saved when its no-connection button is tapped, and used later by onReconnect.
     */
    private int clickedPosition;
    private LostConnectionDialog lostConnectionDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_delivery_wait_pick;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // This is the only place the location is read, so later fixes don't reach lonLat.
        AMapLocation location = LastLocationHolder.getInstance().getLocation();
        if (location != null)
            lonLat = location.getLongitude() + "," + location.getLatitude();
        setupRefresh();
        setupRecyclerView();
    }

    private void setupRefresh() {
        mRefreshLayout.setEnabled(true);
        mRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
    }

    private void refreshData() {
        // Turning load-more off keeps a page request from running during the full reload. It is
        // turned on again when showDeliveryOrders gets a first page with clear set.
        adapter.setEnableLoadMore(false);
        presenter.loadOrders(true, lonLat);
    }

    private void setupRecyclerView() {
        // The adapter starts with no data. Handing it mRecyclerView lets it call
        // onLoadMoreRequested once the list is scrolled to the footer.
        adapter = new DeliveryWaitPickAdapter(null);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, mRecyclerView);
        DividerItemDecoration divider = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.shape_recycler_divider_6);
        // If the drawable is missing, the divider keeps the decoration's own default.
        if (drawable != null)
            divider.setDrawable(drawable);
        mRecyclerView.addItemDecoration(divider);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.btn_more:
                        DeliveryOrder order = (DeliveryOrder) adapter.getItem(position);
                        if (order != null) {
                            Intent detailIntent = new Intent(context, More1Activity.class);
                            // The detail screen receives the full order under the extra key
                            // "order".
                            detailIntent.putExtra("order", order);
                            startActivity(detailIntent);
                        }
                        break;
                    case R.id.btn_no_connection:
                        // Only the position is kept, and onReconnect fetches the order from the
                        // adapter again.
                        clickedPosition = position;
                        showLostConnectionDialog();
                        break;
                }
            }
        });
    }

    private void loadMore() {
        presenter.loadOrders(false, lonLat);
    }

    @Override
    protected void initView() {
        presenter = new DeliveryWaitPickPresenter(this);
    }

    @Override
    protected void lazyLoad() {
        // The presenter must exist from initView and the adapter from setupRecyclerView, because
        // the callbacks fill the adapter. isLoaded is set only after the request, which gates
        // reloadIfLoaded.
        presenter.loadOrders(true, lonLat);
        isLoaded = true;
    }

    @OnClick({R.id.iv_close, R.id.btn_retry})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                remindView.setVisibility(View.GONE);
                break;
            case R.id.btn_retry:
                // The loading view goes up before the request so onLoadComplete can replace it with
                // the content.
                showLoading();
                presenter.loadOrders(true, lonLat);
                break;
        }
    }

    private void showLoading() {
        mLoadingView.setVisibility(View.VISIBLE);
        mErrorView.setVisibility(View.GONE);
    }

    private void showLostConnectionDialog() {
        if (lostConnectionDialog == null)
            lostConnectionDialog = LostConnectionDialog.newInstance();
        lostConnectionDialog.show(getChildFragmentManager(), "lost");
    }

    @Override
    public void showDeliveryOrders(List<DeliveryOrder> orders, boolean clear, boolean end) {
        // clear marks a fresh first page, and anything else is a further page. end says whether
        // more pages follow.
        if (clear) {
            adapter.setEnableLoadMore(true);
            adapter.setNewData(orders);
        } else {
            adapter.addData(orders);
        }
        // For example, clear true with end false calls loadMoreEnd(true), which hides the footer
        // on a single-page list. clear false with end false calls loadMoreEnd(false), which shows
        // the end-of-list footer. end true calls loadMoreComplete, which readies the footer for
        // another page.
        if (!end)
            adapter.loadMoreEnd(clear);
        else
            adapter.loadMoreComplete();
    }

    @Override
    public void showMessage(String message) {
        // Drops the loading view before the toast; the error and content views stay as they are.
        mLoadingView.setVisibility(View.GONE);
        ToastUtils.show(context, message);
    }

    @Override
    public void onLoadFailed(boolean isRefresh) {
        // The swipe spinner stops on any failure, whether the request was a refresh or a further
        // page.
        if (mRefreshLayout.isRefreshing())
            mRefreshLayout.setRefreshing(false);
        if (isRefresh) {
            // A failed refresh shows the error view only if the full-screen loading view was up,
            // as on the first load or a retry. A failed swipe refresh keeps the existing list.
            if (mLoadingView.getVisibility() == View.VISIBLE) {
                mLoadingView.setVisibility(View.GONE);
                mErrorView.setVisibility(View.VISIBLE);
            }
        } else {
            // Switches the footer to its failed state so the page can be requested again.
            adapter.loadMoreFail();
        }
    }

    @Override
    public void showTitle(String title) {
        // Unlike showMessage, the loading view is left as it is here.
        ToastUtils.show(context, title);
    }

    @Override
    public void showSubtitle(String subtitle) {
        ToastUtils.show(context, subtitle);
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void onLoadComplete() {
        if (mRefreshLayout.isRefreshing())
            mRefreshLayout.setRefreshing(false);
        // Content appears only when the loading view was showing; after a swipe refresh, only the
        // spinner is stopped.
        if (mLoadingView.getVisibility() == View.VISIBLE) {
            mLoadingView.setVisibility(View.GONE);
            mContentView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoadingDialog() {
        // Built on demand under the tag "loading". hideLoadingDialog dismisses it and nulls it, so the
        // next call creates a new one.
        if (loadingDialog == null)
            loadingDialog = LoadingDialog.newInstance();
        loadingDialog.show(getChildFragmentManager(), "loading");
    }

    @Override
    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    static class WaitPickHandler extends Handler {
        WeakReference<DeliveryWaitPickFragment> fragmentRef;

        WaitPickHandler(DeliveryWaitPickFragment fragment) {
            super();
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DeliveryWaitPickFragment fragment = fragmentRef.get();
            // Message 0 comes from reloadIfLoaded and triggers a full refresh. Other codes are
            // ignored, as is any message that arrives after the fragment has been collected.
            switch (msg.what) {
                case 0:
                    if (fragment != null)
                        fragment.refreshData();
                    break;
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onReconnect() {
        // Looks up the order at the position saved when the dialog opened, and a null order means
        // the presenter is not called.
        DeliveryOrder order = adapter.getItem(clickedPosition);
        if (order != null) {
            presenter.callSenderIsNoContact(order.getOrderId());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.unsubscribe();
    }

    public void reloadIfLoaded() {
        // Stays silent until the first lazyLoad. After that it queues message 0, so the refresh
        // runs later on the handler's thread, not inside this call.
        if (isLoaded)
            handler.sendEmptyMessage(0);
    }
}
