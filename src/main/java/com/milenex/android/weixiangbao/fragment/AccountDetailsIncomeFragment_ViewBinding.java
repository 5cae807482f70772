/*
 * Connects the retry button of AccountDetailsIncomeFragment to its onClick method and undoes that
 * on unbind. The constructor lets the parent bind first, then finds btn_retry and attaches a
 * debouncing listener that forwards clicks to the fragment. unbind drops the listener and both
 * references, then calls the parent's unbind.
 */
package com.milenex.android.weixiangbao.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.base.LazyFragment_ViewBinding;

public class AccountDetailsIncomeFragment_ViewBinding extends LazyFragment_ViewBinding {
  private AccountDetailsIncomeFragment target;

  private View retryView;

  @UiThread
  public AccountDetailsIncomeFragment_ViewBinding(final AccountDetailsIncomeFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails if btn_retry is missing from the layout, and the text names the bound
    // method in that error.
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
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    retryView.setOnClickListener(null);
    retryView = null;

    super.unbind();
  }
}
