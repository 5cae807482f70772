/*
 * Binds the UsedAddressActivity layout to the activity. The constructor fills the content,
 * loading, error, refresh and list fields. It sends clicks on the new-address and retry buttons to
 * the activity's single onClick, which tells them apart by id. unbind clears the fields, detaches
 * both listeners and may run only once. The parent binding is set up first and cleared last.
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

public class UsedAddressActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private UsedAddressActivity target;

  private View newAddressButton;

  private View retryButton;

  @UiThread
  public UsedAddressActivity_ViewBinding(final UsedAddressActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field or method if the id is missing
    // from the layout, so binding stops at the first absent view.
    target.mContentView = Utils.findRequiredView(source, R.id.content, "field 'mContentView'");
    target.mLoadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'mLoadingView'");
    target.mErrorView = Utils.findRequiredView(source, R.id.errorView, "field 'mErrorView'");
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_new_address, "method 'onClick'");
    newAddressButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The same local is reused for the second button; each button keeps its own field so unbind
    // can reach both listeners.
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
    UsedAddressActivity target = this.target;
    // Clearing target first makes a repeated unbind fail here instead of touching the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentView = null;
    target.mLoadingView = null;
    target.mErrorView = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;

    newAddressButton.setOnClickListener(null);
    newAddressButton = null;
    retryButton.setOnClickListener(null);
    retryButton = null;

    super.unbind();
  }
}
