/*
 * Shows a paged, pull-to-refresh list of delivery orders and drives it through a presenter, which
 * calls the view methods here with pages, messages and load results. A first-page load starts from
 * lazyLoad, a swipe refresh, the retry button or a posted handler message, and later pages come
 * from the adapter's load-more callback. Each order-list request passes the last known location as
 * a longitude,latitude string. The callbacks toggle the loading, error and content views: content
 * replaces the loading view on success, and the error view replaces it when a refresh fails. Row
 * buttons open an order detail screen or a lost-connection dialog, whose reconnect reports the
 * chosen order.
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
import com.milenex.android.weixiangbao.activity.More2Activity;
import com.milenex.android.weixiangbao.adapter.DeliverySendingAdapter;
import com.milenex.android.weixiangbao.base.Lazy1Fragment;
import com.milenex.android.weixiangbao.bean.delivery.DeliveryOrder;
import com.milenex.android.weixiangbao.callback.DeliverySendingCallback;
import com.milenex.android.weixiangbao.location.LastLocationHolder;
import com.milenex.android.weixiangbao.dialog.LoadingDialog;
import com.milenex.android.weixiangbao.dialog.LostConnectionDialog;
import com.milenex.android.weixiangbao.util.LogUtils;
import com.milenex.android.weixiangbao.util.ToastUtils;
import com.milenex.android.weixiangbao.mvp.view.DeliveryListRefreshView;
import com.milenex.android.weixiangbao.presenter.DeliverySendingPresenter;

import java.lang.ref.WeakReference;
import java.util.List;

//已发货
public class DeliverySendingFragment extends Lazy1Fragment implements DeliveryListRefreshView, LostConnectionDialog.OnReconnectListener {
    private static final String TAG = LogUtils.getTag(DeliverySendingFragment.class);

    public static DeliverySendingFragment newInstance() {
        return new DeliverySendingFragment();
    }

    @BindView(R.id.content) View mContentView;
    @BindView(R.id.loadingView) View mLoadingView;
    @BindView(R.id.errorView) View mErrorView;
    @BindView(R.id.cl_remind) View remindView;

    @BindView(R.id.swipeRefreshLayout) SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
    /**
     * Built once in initData as "longitude,latitude", so longitude 120.15 and latitude 30.28 give
     * "120.15,30.28". It stays null when no last location exists and is passed to the presenter as
     * null.
     */
    private String lonLat;
    private DeliverySendingAdapter adapter;
    private DeliverySendingCallback presenter;
    /**
     * Created along with the fragment. The no-argument Handler binds to the looper of the thread
     * that constructs the fragment, and messages sent to it are handled there.
     */
    private SendingHandler handler = new SendingHandler(this);
    private LostConnectionDialog lostConnectionDialog;
    /**
     * Adapter position of the row whose no-connection button was tapped, read back in onReconnect
     * once the dialog reports.
     */
    private int clickedPosition;
    private LoadingDialog loadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_delivery_sending;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The location is read only here, so a fix that arrives later never changes lonLat for
        // this fragment.
        AMapLocation location = LastLocationHolder.getInstance().getLocation();
        if (location != null)
            lonLat = location.getLongitude() + "," + location.getLatitude();
        setupRefresh();
        setupRecyclerView();
    }

    protected void setupRefresh() {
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
        // Load-more is switched off during a full refresh so a page request can't interleave with
        // it. showDeliveryOrders switches it back on when the fresh first page arrives.
        adapter.setEnableLoadMore(false);
        presenter.loadOrders(true, lonLat);
    }

    protected void setupRecyclerView() {
        // The adapter starts with no data, and the first page comes through showDeliveryOrders.
        // Passing mRecyclerView lets the adapter call onLoadMoreRequested when the list is
        // scrolled to its load-more footer.
        adapter = new DeliverySendingAdapter(null);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, mRecyclerView);
        DividerItemDecoration divider = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.shape_recycler_divider_6);
        // If the drawable can't be loaded, the decoration keeps its default divider.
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
                        // The detail screen receives the whole order as an extra under the key
                        // "order".
                        DeliveryOrder order = (DeliveryOrder) adapter.getItem(position);
                        if (order != null) {
                            Intent detailIntent = new Intent(context, More2Activity.class);
                            detailIntent.putExtra("order", order);
                            startActivity(detailIntent);
                        }
                        break;
                    case R.id.btn_no_connection:
                        // Only the position is kept, so onReconnect looks the order up again in
                        // the adapter.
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
        presenter = new DeliverySendingPresenter(this);
    }

    @Override
    protected void lazyLoad() {
        // Needs the presenter from initView and the adapter from setupRecyclerView, because the
        // result callbacks write into the adapter. Setting isLoaded afterwards is what lets
        // reloadIfLoaded act.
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
                // Shows the full-screen loading view first, so onLoadComplete can later swap it for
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
        // For example, a first page with nothing after it (clear true, end false) calls
        // loadMoreEnd(true), which hides the load-more footer. A later last page (clear false, end
        // false) calls loadMoreEnd(false), which shows the end-of-list footer. With end true,
        // loadMoreComplete resets the footer so the next load-more can fire.
        if (!end)
            adapter.loadMoreEnd(clear);
        else
            adapter.loadMoreComplete();
    }

    @Override
    public void hideEmpty() {

    }

    @Override
    public void showMessage(String message) {
        // Hides the full-screen loading view so the toast isn't left over a spinner. The error and
        // content views keep their current state.
        mLoadingView.setVisibility(View.GONE);
        ToastUtils.show(context, message);
    }

    @Override
    public void onLoadFailed(boolean isRefresh) {
        // The pull-to-refresh spinner stops whichever kind of request failed.
        if (mRefreshLayout.isRefreshing())
            mRefreshLayout.setRefreshing(false);
        if (isRefresh) {
            // Only a load started with the loading view showing, such as the first load or a
            // retry, switches to the error view. A failed pull-to-refresh leaves the current list
            // on screen.
            if (mLoadingView.getVisibility() == View.VISIBLE) {
                mLoadingView.setVisibility(View.GONE);
                mErrorView.setVisibility(View.VISIBLE);
            }
        } else {
            // The load-more footer switches to its failed state so the user can request that page
            // again.
            adapter.loadMoreFail();
        }
    }

    @Override
    public void showTitle(String title) {
        ToastUtils.show(context, title);
        // Puts the loading view up and empties the list before a full refresh, so onLoadComplete
        // swaps the loading view for content when the first page returns.
        mLoadingView.setVisibility(View.VISIBLE);
        adapter.setNewData(null);
        refreshData();
    }

    @Override
    public void showSubtitle(String subtitle) {
        ToastUtils.show(context, subtitle);
    }

    @Override
    public void onLoadComplete() {
        if (mRefreshLayout.isRefreshing())
            mRefreshLayout.setRefreshing(false);
        // Content is revealed only when the loading view was showing, which covers the first load,
        // a retry and showTitle. A plain pull-to-refresh only stops its spinner.
        if (mLoadingView.getVisibility() == View.VISIBLE) {
            mLoadingView.setVisibility(View.GONE);
            mContentView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoadingDialog() {
        // Created lazily and shown under the tag "loading". hideLoadingDialog dismisses it and drops
        // the reference, so the next call builds a fresh one.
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

    @Override
    public void onReconnect() {
        // Uses the position saved when the no-connection button was tapped, and a null order skips
        // the presenter call.
        DeliveryOrder order = adapter.getItem(clickedPosition);
        if (order != null) {
            presenter.callCollecterIsNoContact(order.getOrderId());
        }

    }

    static class SendingHandler extends Handler {
        /**
         * Held weakly so a queued message does not keep a destroyed fragment alive. If the
         * fragment has been collected, the message is ignored.
         */
        WeakReference<DeliverySendingFragment> fragmentRef;

        SendingHandler(DeliverySendingFragment fragment) {
            super();
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DeliverySendingFragment fragment = fragmentRef.get();
            // Message 0, sent by reloadIfLoaded, asks for a full refresh, and any other code does
            // nothing.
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
    public void onDestroyView() {
        super.onDestroyView();
        presenter.unsubscribe();
    }

    public void reloadIfLoaded() {
        // Does nothing until lazyLoad has run once. After that it sends message 0, so the refresh
        // runs on the handler's thread after the current message finishes rather than inside the
        // caller.
        if (isLoaded)
            handler.sendEmptyMessage(0);
    }
}
