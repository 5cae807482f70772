/*
 * Binds the income and send-time text views into the success activity and forwards taps on the
 * go-sending button to its onClick. unbind clears both fields and the listener, then the parent's
 * bindings.
 */
package com.milenex.android.weixiangbao.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.base.ToolbarActivity_ViewBinding;

public class CollectSuccessActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private CollectSuccessActivity target;

  /**
   * The button has no activity field, so this is the only reference unbind has for removing its
   * listener.
   */
  private View goSendingView;

  @UiThread
  public CollectSuccessActivity_ViewBinding(final CollectSuccessActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'mTvIncome'", TextView.class);
    target.mTvSendTime = Utils.findRequiredViewAsType(source, R.id.mTvSendTime, "field 'mTvSendTime'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.btn_go_sending, "method 'onClick'");
    goSendingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    CollectSuccessActivity target = this.target;
    // Guards against a second unbind after target has been nulled.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTvIncome = null;
    target.mTvSendTime = null;

    goSendingView.setOnClickListener(null);
    goSendingView = null;

    super.unbind();
  }
}
