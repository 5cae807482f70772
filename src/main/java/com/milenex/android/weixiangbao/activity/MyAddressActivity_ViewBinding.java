/*
 * Binds MyAddressActivity's views and click handler to a given root view, and undoes that on
 * unbind. The constructor looks up each required view by id and stores it in the activity's
 * fields. It also routes clicks on the retry and new-address buttons to the activity's onClick
 * through debouncing listeners. unbind clears those fields and listeners, then lets the superclass
 * clear its own.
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

public class MyAddressActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  /**
   * Kept so unbind can clear the activity's fields; it is null once unbind has run.
   */
  private MyAddressActivity target;

  private View viewRetry;

  private View viewNewAddress;

  @UiThread
  public MyAddressActivity_ViewBinding(final MyAddressActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails if the id is absent from source, and its error names the quoted
    // field.
    target.mContentView = Utils.findRequiredView(source, R.id.content, "field 'mContentView'");
    target.mLoadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'mLoadingView'");
    target.mErrorView = Utils.findRequiredView(source, R.id.errorView, "field 'mErrorView'");
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'onClick'");
    viewRetry = view;
    // The debouncing listener filters rapid repeat clicks before forwarding to the activity's
    // onClick, which tells the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_new_address, "method 'onClick'");
    viewNewAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyAddressActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentView = null;
    target.mLoadingView = null;
    target.mErrorView = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;

    // Detaching the listeners drops their references to the activity.
    viewRetry.setOnClickListener(null);
    viewRetry = null;
    viewNewAddress.setOnClickListener(null);
    viewNewAddress = null;

    // The superclass unbinds last, after this class has released its own bindings.
    super.unbind();
  }
}
