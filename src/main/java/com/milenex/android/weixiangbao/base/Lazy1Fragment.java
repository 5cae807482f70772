package com.milenex.android.weixiangbao.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * 懒加载Fragment
 */
public abstract class Lazy1Fragment extends BaseFragment {
    protected boolean isViewCreated;
    /**
     * Never set here. lazyLoad must set it to true, or lazyLoad runs again every time the fragment
     * becomes visible.
     */
    protected boolean isLoaded;//是否已经加载过了数据

    /**
     * 懒加载数据，界面可见且尚未加载时调用
     */
    protected abstract void lazyLoad();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        // Also after a recreation: isLoaded starts false again, and a visibility hint that came
        // before the view was skipped.
        checkLazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the view exists. checkLazyLoad then skips, and onViewCreated
        // picks the load up.
        if (isVisibleToUser) {
            checkLazyLoad();
        }
    }

    /**
     * 懒加载
     */
    private void checkLazyLoad() {
        // Loads only when all three hold: visible, view created, not yet loaded.
        if (getUserVisibleHint() && isViewCreated && !isLoaded) {
            lazyLoad();
        }
    }
}
