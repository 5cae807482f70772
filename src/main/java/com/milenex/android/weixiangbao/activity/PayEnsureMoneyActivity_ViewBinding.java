/*
 * Wires the payment-confirmation layout to PayEnsureMoneyActivity. It fills the amount text and
 * Alipay radio button fields and routes clicks on btn_payment to the activity's onClick, then
 * undoes all of it on unbind.
 */
package com.milenex.android.weixiangbao.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.base.ToolbarActivity_ViewBinding;

public class PayEnsureMoneyActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private PayEnsureMoneyActivity target;

  /**
   * Held so that unbind can detach the listener from the pay button.
   */
  private View view2131230802;

  @UiThread
  public PayEnsureMoneyActivity_ViewBinding(PayEnsureMoneyActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvAmount'", TextView.class);
    target.mRbtnAlipay = Utils.findRequiredViewAsType(source, R.id.rBtn_alipay, "field 'mRbtnAlipay'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.btn_payment, "method 'onClick'");
    view2131230802 = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a quick double tap reaches
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayEnsureMoneyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAmount = null;
    target.mRbtnAlipay = null;

    // Detaching the listener stops the button from calling back into the cleared activity.
    view2131230802.setOnClickListener(null);
    view2131230802 = null;

    super.unbind();
  }
}
