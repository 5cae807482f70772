/*
 * Shows a pageable list of delivery orders for one orderType taken from the fragment arguments,
 * and lets the user grab an order from a row. initData fills the city name and a
 * "longitude,latitude" string from the last stored location, styles the search row by orderType,
 * then sets up pull-to-refresh and the adapter. initView creates the presenter, and lazyLoad asks
 * it for the first page. Each list request passes orderType and that location string to
 * DeliveryOrderPresenter, and its replies arrive through showDeliveryOrders, onLoadFailed,
 * onLoadComplete and showMessage. A successful grab opens RobbingSuccessDialog, and confirming
 * that dialog reloads the list.
 */
package com.milenex.android.weixiangbao.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.adapter.DeliveryNewAdapter;
import com.milenex.android.weixiangbao.base.Lazy1Fragment;
import com.milenex.android.weixiangbao.bean.address.ProvinceList;
import com.milenex.android.weixiangbao.bean.delivery.DeliveryOrder;
import com.milenex.android.weixiangbao.callback.DeliveryOrderCallback;
import com.milenex.android.weixiangbao.location.LastLocationHolder;
import com.milenex.android.weixiangbao.dialog.LoadingDialog;
import com.milenex.android.weixiangbao.dialog.RobbingSuccessDialog;
import com.milenex.android.weixiangbao.util.LogUtils;
import com.milenex.android.weixiangbao.util.ToastUtils;
import com.milenex.android.weixiangbao.mvp.view.DeliveryListView;
import com.milenex.android.weixiangbao.presenter.DeliveryOrderPresenter;

import java.util.List;

public class DeliveryNewFragment extends Lazy1Fragment implements DeliveryListView,
        RobbingSuccessDialog.RobbingSuccessListener {

    private static final String TAG = LogUtils.makeTag(DeliveryNewFragment.class);

    /**
     * The type goes into the arguments bundle, so it is kept when the fragment is recreated, and
     * onAttach reads it back.
     */
    public static DeliveryNewFragment newInstance(int orderType) {

        DeliveryNewFragment fragment = new DeliveryNewFragment();
        Bundle args = new Bundle();
        args.putInt("orderType", orderType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stays 0 when no arguments were set. initData compares it with 1 to choose how the search row
     * looks and whether it is enabled.
     */
    private int orderType;
    private DeliveryOrderCallback presenter;
    /**
     * Longitude and latitude joined by a comma, or null if no location was stored. Every order and
     * grab request sends it.
     */
    private String location;

    @BindView(R.id.content)
    View mContentView;
    @BindView(R.id.loadingView)
    View mLoadingView;
    @BindView(R.id.cl_remind)
    View remindView;
    @BindView(R.id.cl_search)
    View searchView;
    @BindView(R.id.errorView)
    View mErrorView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_city_name)
    TextView mTvCityName;
    @BindView(R.id.tv_search)
    TextView mTvSearch;

    private DeliveryNewAdapter adapter;
    private RobbingSuccessDialog robbingDialog;
    private LoadingDialog loadingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        // Without arguments, orderType keeps its default of 0, which takes the non-1 branch in
        // initData.
        if (bundle != null) {
            orderType = bundle.getInt("orderType");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_delivery_new;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        AMapLocation location = LastLocationHolder.getInstance().getLocation();
        if (location != null) {
            // Longitude comes first: a fix at longitude 116.4 and latitude 39.9 gives
            // "116.4,39.9".
            this.location = location.getLongitude() + "," + location.getLatitude();
            mTvCityName.setText(location.getCity());
        }

        // A disabled view delivers no taps, so for type 1 the city tap in onClick is never
        // reached. Every other type gets an enabled row on a white background.
        if (orderType == 1) {
            mTvSearch.setText(R.string.set_destination1);
            searchView.setBackgroundColor(ContextCompat.getColor(context, R.color.ban));
            mTvCityName.setEnabled(false);
            mTvSearch.setEnabled(false);
        } else {
            mTvSearch.setText(R.string.set_destination);
            searchView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.white));
            mTvCityName.setEnabled(true);
            mTvSearch.setEnabled(true);
        }

        initRefresh();
        initAdapter();
    }

    private void initRefresh() {
        // Unlike the account detail lists, a pull here does request a fresh first page, through
        // refreshData.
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
        // setEnableLoadMore(false) runs before the fresh request; showDeliveryOrders calls
        // setEnableLoadMore(true) when the refreshed list arrives.
        adapter.setEnableLoadMore(false);
        presenter.loadOrders(true, orderType, location);
    }

    private void initAdapter() {
        // Starts with no rows; showDeliveryOrders fills it.
        adapter = new DeliveryNewAdapter(null);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMoreData();
            }
        }, mRecyclerView);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(context,
                DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.shape_recycler_divider_6);
        // If the divider shape cannot be loaded, the decoration keeps its default divider.
        if (drawable != null) {
            itemDecoration.setDrawable(drawable);
        }
        mRecyclerView.addItemDecoration(itemDecoration);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the grab button inside a row is handled, and other child taps fall through
                // the switch.
                switch (view.getId()) {
                    case R.id.btn_robbing:
                        // getItem can return null for a position with no row, and the tap is then
                        // ignored.
                        DeliveryOrder order = (DeliveryOrder) adapter.getItem(position);
                        if (order == null)
                            return;
                        // The presenter replies through onOrderRobbed, which shows the success dialog,
                        // or through showSubtitle, which shows a toast.
                        presenter.robOrder(order.getOrderId(), location);
                        break;
                }
            }
        });
    }

    private void loadMoreData() {
        // The next page is asked for with the same type and location as the first page.
        presenter.loadOrders(false, orderType, location);
    }

    @Override
    protected void initView() {
        presenter = new DeliveryOrderPresenter(this);
    }

    @Override
    protected void lazyLoad() {
        presenter.loadOrders(true, orderType, location);
        isLoaded = true;
    }

    @OnClick({R.id.iv_close, R.id.tv_city_name, R.id.tv_search, R.id.btn_retry})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_retry:
                showLoadingView();
                // The loading view must be visible again, because onLoadComplete and onLoadFailed
                // act only while it is visible.
                presenter.loadOrders(true, orderType, location);
                break;
            case R.id.iv_close:
                // The reminder bar is only hidden here, and nothing in this class shows it again.
                remindView.setVisibility(View.GONE);
                break;
            case R.id.tv_city_name:
                // Until province is set, a city tap only calls loadAreaList and returns.
                if (province == null) {
                    presenter.loadAreaList();
                    return;
                }
                onProvinceClick();
                break;
        }
    }

    private void showLoadingView() {
        mLoadingView.setVisibility(View.VISIBLE);
        mErrorView.setVisibility(View.GONE);
    }

    private ProvinceList province;

    private void onProvinceClick() {

    }

    @Override
    public void showDeliveryOrders(List<DeliveryOrder> orders, boolean isRefresh, boolean isAll) {
        if (isRefresh) {
            // A refresh calls setEnableLoadMore(true) and replaces the rows. Later pages are
            // appended.
            adapter.setEnableLoadMore(true);
            adapter.setNewData(orders);
        } else {
            // Each later page is appended after the rows already shown.
            adapter.addData(orders);
        }
        // loadMoreComplete() replaces loadMoreEnd(isRefresh) once the presenter reports that all orders are loaded.
        if (!isAll) {
            adapter.loadMoreEnd(isRefresh);
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void showMessage(String message) {
        // Hides the loading view but shows neither the content nor the error view.
        mLoadingView.setVisibility(View.GONE);
        ToastUtils.show(context, message);
    }

    @Override
    public void onLoadFailed(boolean isRefresh) {
        // The pull-to-refresh spinner is stopped on any failure, whether of a refresh or of a next
        // page.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
        if (isRefresh) {
            // The error view replaces the loading view only for a first load or a retry. A failed
            // pull over a visible list keeps the list and only stops the spinner.
            if (mLoadingView.getVisibility() == View.VISIBLE) {
                mLoadingView.setVisibility(View.GONE);
                mErrorView.setVisibility(View.VISIBLE);
            }
        } else {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onOrderRobbed(String title) {
        // The title is not used, and each successful grab opens the same dialog.
        showRobbingDialog();
    }

    @Override
    public void showSubtitle(String subtitle) {
        ToastUtils.show(context, subtitle);
    }

    @Override
    public void showEmpty() {

    }

    private void showRobbingDialog() {
        // The dialog is created on the first grab and reused for later ones.
        if (robbingDialog == null) {
            robbingDialog = RobbingSuccessDialog.newInstance();
        }
        robbingDialog.show(getChildFragmentManager(), "robbing");
    }

    @Override
    public void onRobbingConfirm() {
        // Reloads from the first page, so the rows are replaced after the user confirms the grab.
        presenter.loadOrders(true, orderType, location);
    }

    @Override
    public void onLoadComplete() {
        // Stops any pull-to-refresh spinner. Only for a first load or a retry does it then swap
        // the loading view for the content.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
        if (mLoadingView.getVisibility() == View.VISIBLE) {
            mLoadingView.setVisibility(View.GONE);
            mContentView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoadingDialog() {
        // A non-null loadingDialog keeps a second one from being shown. hideLoadingDialog dismisses it
        // and clears the field so the next call can show it again.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.newInstance();
            loadingDialog.show(getChildFragmentManager(), "loading");
        }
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
        // Runs after super.onDestroyView, because the presenter's replies act on this fragment's
        // views and dialogs.
        presenter.unsubscribe();
    }

}
