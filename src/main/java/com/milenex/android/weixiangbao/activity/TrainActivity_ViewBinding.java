/*
 * Binds the refresh layout, list, loading view and error view into TrainActivity and routes
 * retry-button clicks to its onClick. The constructor assigns the fields straight into the
 * activity. unbind nulls them and removes the listener, and it can run only once.
 */
package com.milenex.android.weixiangbao.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.base.ToolbarActivity_ViewBinding;

public class TrainActivity_ViewBinding extends ToolbarActivity_ViewBinding {
    private TrainActivity target;

    private View retryView;

    @UiThread
    public TrainActivity_ViewBinding(final TrainActivity target, View source) {
        super(target, source);

        this.target = target;

        // Throws if the id is missing or the view has a different type; the quoted text names the
        // field in that error.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        // Plain View fields need no type check, so findRequiredView is used here.
        target.mLoadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'mLoadingView'");
        target.mErrorView = Utils.findRequiredView(source, R.id.errorView, "field 'mErrorView'");

        View view;
        view = Utils.findRequiredView(source, R.id.btn_retry, "method 'onClick'");
        retryView = view;
        // The debouncing listener drops clicks that arrive in quick succession after the first.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        TrainActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared first, so a second unbind throws.
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.mLoadingView = null;
        target.mErrorView = null;

        // Removing the listener drops the button's reference back to the activity.
        retryView.setOnClickListener(null);
        retryView = null;

        super.unbind();
    }
}
