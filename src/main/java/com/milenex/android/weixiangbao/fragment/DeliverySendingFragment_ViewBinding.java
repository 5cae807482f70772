/*
 * Attaches a DeliverySendingFragment to its inflated layout. The constructor looks up six required
 * views by id in source, stores them on the fragment, and sends clicks on the close and retry
 * views to the fragment's onClick. unbind may run only once; it clears those fields and detaches
 * both listeners.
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

public class DeliverySendingFragment_ViewBinding implements Unbinder {
  private DeliverySendingFragment target;

  private View closeView;

  private View retryView;

  @UiThread
  public DeliverySendingFragment_ViewBinding(final DeliverySendingFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when source lacks the id, so a layout
    // change shows up at bind time.
    target.mContentView = Utils.findRequiredView(source, R.id.content, "field 'mContentView'");
    target.mLoadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'mLoadingView'");
    target.mErrorView = Utils.findRequiredView(source, R.id.errorView, "field 'mErrorView'");
    target.remindView = Utils.findRequiredView(source, R.id.cl_remind, "field 'remindView'");
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    closeView = view;
    // The listener is debounced, so rapid repeated taps reach onClick only once. Both listeners
    // call the same onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'onClick'");
    retryView = view;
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
    DeliverySendingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before anything else, so a second unbind call throws instead of clearing twice.
    this.target = null;

    target.mContentView = null;
    target.mLoadingView = null;
    target.mErrorView = null;
    target.remindView = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;

    // Detaching the listeners breaks the link from these views back to the fragment that each
    // listener holds.
    closeView.setOnClickListener(null);
    closeView = null;
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
