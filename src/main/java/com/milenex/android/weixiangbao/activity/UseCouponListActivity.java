/*
 * Lists the coupons usable on one order, loaded through UseCouponPresenter with the order id from
 * the launching intent. initView starts the first load. The presenter answers through
 * CouponUseView: showCoupons replaces the list, showEmpty shows an error view with a retry button,
 * and onComplete swaps the loading view for the list. Pull-to-refresh is disabled and item clicks
 * do nothing.
 */
package com.milenex.android.weixiangbao.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.adapter.UseCouponAdapter;
import com.milenex.android.weixiangbao.base.ToolbarActivity;
import com.milenex.android.weixiangbao.bean.mail.UseCoupon;
import com.milenex.android.weixiangbao.callback.UseCouponCallback;
import com.milenex.android.weixiangbao.presenter.UseCouponPresenter;
import com.milenex.android.weixiangbao.mvp.view.CouponUseView;
import com.milenex.android.weixiangbao.util.ToastUtils;

import java.util.List;

public class UseCouponListActivity extends ToolbarActivity implements CouponUseView {
    /**
     * Read from the "orderId" extra and passed unchanged to every loadCoupons call, retries
     * included.
     */
    private String orderId;
    private UseCouponCallback presenter;
    private UseCouponAdapter adapter;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.loadingView)
    View mLoadingView;
    @BindView(R.id.errorView)
    View mErrorView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate, so any hook run from the base onCreate already has it.
        orderId = getIntent().getStringExtra("orderId");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_use_coupon;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        initRefreshLayout();
        initRecyclerView();
    }

    private void initRefreshLayout() {
        // Disabled, so the empty refresh listener below is never triggered by a pull.
        mRefreshLayout.setEnabled(false);
        mRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
            }
        });
    }

    private void initRecyclerView() {
        // Null data starts the adapter empty until showCoupons arrives.
        adapter = new UseCouponAdapter(null);
        mRecyclerView.setHasFixedSize(true);
        DividerItemDecoration divider = new DividerItemDecoration(context,
                DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.shape_recycler_divider_1);
        // If the drawable cannot be loaded, the divider keeps its default drawable rather than
        // receiving null.
        if (drawable != null) {
            divider.setDrawable(drawable);
        }
        mRecyclerView.addItemDecoration(divider);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(adapter);
        // Registered with an empty body, so tapping a coupon has no effect.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    @Override
    protected void initView() {
        presenter = new UseCouponPresenter(this);
        // The first request; results come back through showCoupons or showEmpty.
        presenter.loadCoupons(orderId);
    }

    @Override
    protected CharSequence getTitleText() {
        // No title text is supplied; what the toolbar shows then is up to ToolbarActivity.
        return null;
    }

    @OnClick(R.id.btn_retry)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_retry:
                // Resets to the loading state before asking again with the same order id.
                showLoadingView();
                presenter.loadCoupons(orderId);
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
        // Acts only while the initial loading view is visible; on later completions nothing
        // changes.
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
    public void showCoupons(List<UseCoupon> coupons) {
        // Replaces the whole list on each call, with no paging or appending.
        adapter.setNewData(coupons);
    }

    @Override
    public void showEmpty() {
        // Hides the loading view and shows the error view, whose retry button reloads the coupons.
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
        // Runs after super.onDestroy and ends the presenter's subscriptions for this activity.
        presenter.unsubscribe();
    }
}
