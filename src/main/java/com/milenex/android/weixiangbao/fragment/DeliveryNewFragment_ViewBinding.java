/*
 * Connects a DeliveryNewFragment to the views of its inflated layout. The constructor looks up
 * each required view by id inside source and assigns it to a field of the fragment. It also sends
 * clicks on four views to the fragment's single onClick handler. unbind reverses this by nulling
 * the fragment's view fields and detaching the listeners, and it may run only once per binding.
 * The four View fields keep the clickable views so unbind can still reach them after the
 * fragment's own references are cleared.
 */
package com.milenex.android.weixiangbao.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milenex.android.weixiangbao.R;

public class DeliveryNewFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, so a second unbind call finds null and throws.
   */
  private DeliveryNewFragment target;

  private View tvCityNameView;

  private View tvSearchView;

  private View closeView;

  private View retryView;

  @UiThread
  public DeliveryNewFragment_ViewBinding(final DeliveryNewFragment target, View source) {
    this.target = target;

    // findRequiredView fails with an error quoting the given description when source has no view
    // with that id, so a layout that lacks any of these ids fails at bind time rather than later
    // on first use.
    target.mContentView = Utils.findRequiredView(source, R.id.content, "field 'mContentView'");
    target.mLoadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'mLoadingView'");
    target.mErrorView = Utils.findRequiredView(source, R.id.errorView, "field 'mErrorView'");
    target.remindView = Utils.findRequiredView(source, R.id.cl_remind, "field 'remindView'");
    target.searchView = Utils.findRequiredView(source, R.id.cl_search, "field 'searchView'");
    View view;
    view = Utils.findRequiredView(source, R.id.tv_city_name, "field 'mTvCityName' and method 'onClick'");
    // The same view is stored typed on the fragment and kept untyped in tvCityNameView. castView
    // fails if the id belongs to something other than a TextView.
    target.mTvCityName = Utils.castView(view, R.id.tv_city_name, "field 'mTvCityName'", TextView.class);
    tvCityNameView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // reaches onClick once. Every bound view goes to the same onClick, which tells the views apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onClick'");
    target.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // Close and retry have no field on the fragment, so these binding fields are the only
    // references unbind can use to detach their listeners.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    closeView = view;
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
    DeliveryNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared first, so any later unbind call hits the check above.
    this.target = null;

    target.mContentView = null;
    target.mLoadingView = null;
    target.mErrorView = null;
    target.remindView = null;
    target.searchView = null;
    target.mTvCityName = null;
    target.mTvSearch = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;

    // Removing the listeners cuts the path from these views back to the fragment that each
    // anonymous listener captures as target.
    tvCityNameView.setOnClickListener(null);
    tvCityNameView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
