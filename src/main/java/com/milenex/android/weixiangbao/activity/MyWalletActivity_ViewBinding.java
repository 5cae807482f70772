/*
 * Binds MyWalletActivity to its inflated layout. The constructor looks up the five views the
 * activity reads and stores them in its fields, then wires four clickable views to the activity's
 * single onClick handler. Those four views are kept here only so that unbind can detach their
 * listeners. unbind clears everything and may run only once per binding; the parent binding is set
 * up first and cleared last.
 */
package com.milenex.android.weixiangbao.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.base.ToolbarActivity_ViewBinding;

public class MyWalletActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private MyWalletActivity target;

  private View rechargeView;

  private View accountDetailsView;

  private View incomeView;

  private View retryView;

  @UiThread
  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field when the id is absent from the layout,
    // so a layout missing any of these ids fails while binding instead of leaving a null field.
    target.mContentView = Utils.findRequiredView(source, R.id.content, "field 'mContentView'");
    target.mLoadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'mLoadingView'");
    target.mErrorView = Utils.findRequiredView(source, R.id.errorView, "field 'mErrorView'");
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvAccountBalance = Utils.findRequiredViewAsType(source, R.id.tv_account_balance, "field 'mTvAccountBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_recharge, "method 'onClick'");
    rechargeView = view;
    // Every listener forwards to the same onClick, which branches on the view id; the debouncing
    // base class drops a repeat click that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_account_details, "method 'onClick'");
    accountDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_income, "method 'onClick'");
    incomeView = view;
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
  public void unbind() {
    MyWalletActivity target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentView = null;
    target.mLoadingView = null;
    target.mErrorView = null;
    target.mIvAvatar = null;
    target.mTvAccountBalance = null;

    // Detaching the listeners releases the anonymous classes that hold the activity, and nulling
    // the fields releases the views themselves.
    rechargeView.setOnClickListener(null);
    rechargeView = null;
    accountDetailsView.setOnClickListener(null);
    accountDetailsView = null;
    incomeView.setOnClickListener(null);
    incomeView = null;
    retryView.setOnClickListener(null);
    retryView = null;

    super.unbind();
  }
}
