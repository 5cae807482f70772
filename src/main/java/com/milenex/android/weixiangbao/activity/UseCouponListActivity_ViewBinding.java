/*
 * Connects an inflated UseCouponListActivity layout to the activity. The constructor looks up the
 * refresh layout, list, loading and error views, stores them in the activity's fields, and routes
 * retry-button clicks to the activity's onClick. unbind reverses this and may run only once per
 * binding. The parent binding is set up first and cleared last.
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

public class UseCouponListActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private UseCouponListActivity target;

  private View retryButton;

  @UiThread
  public UseCouponListActivity_ViewBinding(final UseCouponListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLoadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'mLoadingView'");
    target.mErrorView = Utils.findRequiredView(source, R.id.errorView, "field 'mErrorView'");
    // The retry button is kept in a field only so unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'onClick'");
    retryButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    UseCouponListActivity target = this.target;
    // A second unbind call fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mLoadingView = null;
    target.mErrorView = null;

    retryButton.setOnClickListener(null);
    retryButton = null;

    super.unbind();
  }
}
