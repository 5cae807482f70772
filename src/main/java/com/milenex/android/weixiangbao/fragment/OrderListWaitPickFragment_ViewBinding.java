/*
 * Wires the retry button in the fragment's layout to the fragment's onClick, on top of the views
 * bound by the superclass. unbind undoes this once and then hands over to the superclass.
 */
package com.milenex.android.weixiangbao.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.base.LazyFragment_ViewBinding;

public class OrderListWaitPickFragment_ViewBinding extends LazyFragment_ViewBinding {
  private OrderListWaitPickFragment fragment;

  private View retryButton;

  @UiThread
  public OrderListWaitPickFragment_ViewBinding(final OrderListWaitPickFragment fragment, View source) {
    super(fragment, source);

    this.fragment = fragment;

    // Throws if the layout has no btn_retry; the text names the target method in that error.
    retryButton = Utils.findRequiredView(source, R.id.btn_retry, "method 'onClick'");
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled.
    retryButton .setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws because the fragment reference was cleared by the first.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");

    fragment = null;

    retryButton.setOnClickListener(null);
    retryButton = null;

    super.unbind();
  }
}
