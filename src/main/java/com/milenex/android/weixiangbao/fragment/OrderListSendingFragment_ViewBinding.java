/*
 * Extends the LazyFragment binding with the retry button of OrderListSendingFragment, sending its
 * clicks to the fragment's onClick. unbind throws if called twice, removes the retry listener and
 * then lets the superclass clear its own bindings.
 */
package com.milenex.android.weixiangbao.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.base.LazyFragment_ViewBinding;

public class OrderListSendingFragment_ViewBinding extends LazyFragment_ViewBinding {
  /**
   * A separate reference from the superclass's; null after unbind, which makes a second call
   * throw.
   */
  private OrderListSendingFragment target;

  private View retryView;

  @UiThread
  public OrderListSendingFragment_ViewBinding(final OrderListSendingFragment target, View source) {
    // The superclass binds the shared views first, so its own required lookups fail before this
    // one.
    super(target, source);

    this.target = target;

    View view;
    // A required lookup: if btn_retry is missing from the layout, binding throws.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    retryView.setOnClickListener(null);
    retryView = null;

    // Called last, after this class has released the retry button.
    super.unbind();
  }
}
