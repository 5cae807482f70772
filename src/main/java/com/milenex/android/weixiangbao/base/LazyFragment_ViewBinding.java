/*
 * Connects LazyFragment's four view fields to the inflated layout and clears them again. The
 * constructor finds each view by its id in the source view, and unbind sets the fields back to
 * null and can run only once.
 */
package com.milenex.android.weixiangbao.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milenex.android.weixiangbao.R;

public class LazyFragment_ViewBinding implements Unbinder {
    private LazyFragment target;

    @UiThread
    public LazyFragment_ViewBinding(LazyFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not of the given type,
        // and its message names the field, so every layout used with LazyFragment must contain
        // these ids.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        // The loading and error views are bound as plain Views, so any widget type works for them.
        target.mLoadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'mLoadingView'");
        target.mErrorView = Utils.findRequiredView(source, R.id.errorView, "field 'mErrorView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        LazyFragment target = this.target;
        // A second unbind finds target null and throws IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so any later call takes the check above.
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.mLoadingView = null;
        target.mErrorView = null;
    }
}
