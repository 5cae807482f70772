/*
 * Lists the user's coupons page by page. A presenter loads the data and calls back through the
 * CouponListView methods, which fill a quick adapter and swap the loading, error and list views. A
 * first-page load (true) starts in initView and is repeated by the retry button; reaching the end
 * of the list requests the next page with false. The loading view stays up until onComplete hides
 * it; a first-page failure shows the error view instead, and a later-page failure goes to the
 * adapter's footer. The presenter is unsubscribed on destroy.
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
import com.milenex.android.weixiangbao.adapter.CouponAdapter;
import com.milenex.android.weixiangbao.base.ToolbarActivity;
import com.milenex.android.weixiangbao.bean.personal.Coupon;
import com.milenex.android.weixiangbao.callback.FlagCallback;
import com.milenex.android.weixiangbao.presenter.CouponPresenter;
import com.milenex.android.weixiangbao.mvp.view.CouponListView;
import com.milenex.android.weixiangbao.util.ToastUtils;

import java.util.List;

public class CouponActivity extends ToolbarActivity implements CouponListView {
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.loadingView)
    View mLoadingView;
    @BindView(R.id.errorView)
    View mErrorView;
    private CouponAdapter adapter;
    /**
     * Typed as FlagCallback: loadCoupons(true) requests the first page and loadCoupons(false) the
     * next one.
     */
    private FlagCallback presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon;
    }

    @Override
    protected void initView() {
        presenter = new CouponPresenter(this);
        presenter.loadCoupons(true);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        initRefreshLayout();
        initRecyclerView();
    }

    private void initRefreshLayout() {
        // With the layout disabled the user cannot start a pull-to-refresh gesture.
        mRefreshLayout.setEnabled(false);
        mRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
            }
        });
    }

    private void initRecyclerView() {
        // Created with null data; the first showCoupons call supplies the rows.
        adapter = new CouponAdapter(null);
        // Passing the RecyclerView lets the adapter call onLoadMore when the list scrolls to its
        // end.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                onLoadMore();
            }
        }, mRecyclerView);
        mRecyclerView.setHasFixedSize(true);
        DividerItemDecoration divider = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        Drawable dividerDrawable = ContextCompat.getDrawable(context, R.drawable.shape_recycler_divider_1);
        // getDrawable can return null; in that case the decoration keeps its default divider.
        if (dividerDrawable != null) {
            divider.setDrawable(dividerDrawable);
        }
        mRecyclerView.addItemDecoration(divider);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    private void onLoadMore() {
        presenter.loadCoupons(false);
    }

    @Override
    protected CharSequence getTitleText() {
        return getString(R.string.coupon);
    }

    @OnClick(R.id.btn_retry)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_retry:
                // Swaps the error view back to the loading view before reloading the first page,
                // so that onComplete can later reveal the list.
                showLoadingView();
                presenter.loadCoupons(true);
                break;
        }
    }

    private void showLoadingView() {
        mLoadingView.setVisibility(View.VISIBLE);
        mErrorView.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showCoupons(List<Coupon> coupons, boolean flag, boolean isLastPage) {
        // flag replaces the list; otherwise the page is appended.
        if (flag) {
            adapter.setNewData(coupons);
        } else {
            adapter.addData(coupons);
        }
        if (!isLastPage) {
            adapter.loadMoreEnd(flag);
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void showMessage(String msg) {
        // Any message hides the loading view, but leaves the visibility of the error view and the
        // list as it was.
        mLoadingView.setVisibility(View.GONE);
        ToastUtils.show(context, msg);
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onLoadFailed(boolean isRefresh) {
        // A failed first-page load replaces the loading view with the error view, which holds the
        // retry button; a failed later page only marks the adapter's load-more footer as failed.
        if (isRefresh) {
            mLoadingView.setVisibility(View.GONE);
            mErrorView.setVisibility(View.VISIBLE);
        } else {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onComplete() {
        // The check makes the swap happen once: after the first completed load the loading view is
        // gone, so later completions change nothing.
        if (mLoadingView.getVisibility() == View.VISIBLE) {
            mLoadingView.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released after the base class's teardown.
        presenter.unsubscribe();
    }
}
