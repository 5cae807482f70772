/*
 * Binds views from a DeliveryWaitPickFragment layout into the fragment's fields and sends clicks
 * on the close and retry views to the fragment's onClick. The constructor looks up each view by id
 * in the source view, and ButterKnife's required lookups throw if an id is missing. The two
 * clickable views are kept in fields so that unbind can remove their listeners later. unbind nulls
 * every field it set, and calling it a second time throws.
 */
package com.milenex.android.weixiangbao.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milenex.android.weixiangbao.R;

public class DeliveryWaitPickFragment_ViewBinding implements Unbinder {
  private DeliveryWaitPickFragment target;

  /**
   * Kept only so that unbind can remove the listener that the constructor set on this view.
   */
  private View viewClose;

  private View viewRetry;

  @UiThread
  public DeliveryWaitPickFragment_ViewBinding(final DeliveryWaitPickFragment target, View source) {
    this.target = target;

    View view;
    target.mContentView = Utils.findRequiredView(source, R.id.content, "field 'mContentView'");
    target.mLoadingView = Utils.findRequiredView(source, R.id.loadingView, "field \'mLoadingView\'");
    target.mErrorView = Utils.findRequiredView(source, R.id.errorView, "field \'mErrorView\'");
    target.remindView = Utils.findRequiredView(source, R.id.cl_remind, "field 'remindView'");
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field \'mRefreshLayout\'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field \'mRecyclerView\'", RecyclerView.class);
    // Both clickable views go to the same onClick of the fragment. The debouncing listener ignores
    // a click that arrives while an earlier one is still being handled.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'onClick'");
    viewRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryWaitPickFragment target = this.target;
    // The target is cleared before anything else, so a second unbind fails here and does not touch
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentView = null;
    target.mLoadingView = null;
    target.mErrorView = null;
    target.remindView = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;

    // Removing the listeners drops the anonymous listeners, which capture the fragment, from views
    // that may outlive it.
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewRetry.setOnClickListener(null);
    viewRetry = null;
  }
}
