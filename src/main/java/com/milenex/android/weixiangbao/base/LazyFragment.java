package com.milenex.android.weixiangbao.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.milenex.android.weixiangbao.R;

/**
 * 懒加载Fragment
 * 刷新数据列表界面
 */
public abstract class LazyFragment extends BaseFragment {
    @BindView(R.id.recyclerView)//相关的Layout布局文件都必须包含这个IDrecyclerView
    protected RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)//相关的Layout布局文件都必须包含这个IDswipeRefreshLayout
    protected SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.loadingView)//相关的Layout布局文件都必须包含这个IDloadingView
    protected View mLoadingView;
    @BindView(R.id.errorView)//相关的Layout布局文件都必须包含这个IDerrorView
    protected View mErrorView;
    protected boolean isViewCreated;
    /**
     * Never set here. lazyLoad must set it to true, or lazyLoad repeats on every visibility
     * change.
     */
    protected boolean isLoaded;//是否已经加载过了数据

    public LazyFragment() {

    }

    /**
     * 子类通过实现该方法来初始化列表类界面的RecyclerView
     */
    protected void initRecycler() {
        initRefreshLayout();
    }

    /**
     * Called right after initRecycler, before any lazyLoad.
     */
    protected void initRequest() {
        initRecyclerView();
    }

    /**
     * 懒加载数据，界面可见且尚未加载时调用
     */
    protected abstract void lazyLoad();

    /**
     * The hooks under the names some list tabs use (OrderListAll, OrderListSending,
     * OrderListFinish): initRecycler runs initRefreshLayout, initRequest runs initRecyclerView and
     * initView runs initPresenter, unless a subclass overrides those three itself.
     */
    protected void initRefreshLayout() {
    }

    protected void initRecyclerView() {
    }

    protected void initPresenter() {
    }

    @Override
    protected void initView() {
        initPresenter();
    }

    /**
     * @return 返回的布局必须包含以下的ID：
     * recyclerView
     * swipeRefreshLayout
     * loadingView
     * errorView
     */
    @Override
    protected int getLayoutId() {
        // A subclass that overrides this must still provide all four IDs, because they are bound
        // as required views.
        return R.layout.recycler_view;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Recycler setup then request setup, called from BaseFragment.onViewCreated before
        // isViewCreated is set. This way lazyLoad always finds both ready.
        initRecycler();
        initRequest();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set after super.onViewCreated, so lazyLoad cannot fire before initData and initView.
        isViewCreated = true;
        // Also after a recreation: isLoaded starts false again, and a visibility hint that came
        // before the view was skipped.
        checkLazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // A hint that arrives before the view exists is skipped here and retried in
            // onViewCreated.
            checkLazyLoad();
        }
    }

    /**
     * 懒加载
     */
    private void checkLazyLoad() {
        if (getUserVisibleHint() && isViewCreated && !isLoaded) {
            lazyLoad();
        }
    }
}
