/*
 * Connects AssessmentActivity to its layout. The constructor fills the refresh layout, list,
 * loading view and error view fields by id, and it sends retry-button clicks to the activity's
 * onClick. unbind clears those fields and the listener, then hands off to the parent. The required
 * lookups throw if a view is missing or has the wrong type.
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

public class AssessmentActivity_ViewBinding extends ToolbarActivity_ViewBinding {
    private AssessmentActivity activity;
    /**
     * Kept only so that unbind can remove its listener.
     */
    private View retryView;

    @UiThread
    public AssessmentActivity_ViewBinding(final AssessmentActivity activity, View source) {
        super(activity, source);

        this.activity = activity;

        activity.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        activity.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        activity.mLoadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'mLoadingView'");
        activity.mErrorView = Utils.findRequiredView(source, R.id.errorView, "field 'mErrorView'");
        retryView = Utils.findRequiredView(source, R.id.btn_retry, "method 'onClick'");
        // The debouncing listener filters rapid repeat taps, so a quick double tap on retry is not
        // handled twice in a row.
        retryView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        AssessmentActivity activity = this.activity;

        // unbind clears the activity reference below, so a second call throws here.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.activity = null;

        // Views
        activity.mRefreshLayout = null;
        activity.mRecyclerView = null;
        activity.mLoadingView = null;
        activity.mErrorView = null;

        // Click listeners
        retryView.setOnClickListener(null);
        retryView = null;

        // The parent unbind runs last, after this class has cleared its own fields.
        super.unbind();
    }
}
