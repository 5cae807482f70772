/*
 * Binds PaymentActivity's total text and its three payment radio buttons from the layout. Clicks
 * on the coupon row and the confirm button go to the same onClick, which tells them apart by view
 * id. unbind clears the fields and both listeners, and it may run only once.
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

public class PaymentActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private PaymentActivity target;

  /**
   * Kept for unbind: this field holds cl_partake, and the next one holds btn_confirm_pay.
   */
  private View view2131230869;

  private View view2131230782;

  @UiThread
  public PaymentActivity_ViewBinding(PaymentActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mTvPayTotal = Utils.findRequiredViewAsType(source, R.id.tv_pay_total, "field 'mTvPayTotal'", TextView.class);
    target.btnAlipay = Utils.findRequiredViewAsType(source, R.id.rBtn_alipay, "field 'btnAlipay'", RadioButton.class);
    target.btnWechat = Utils.findRequiredViewAsType(source, R.id.rBtn_wechat, "field 'btnWechat'", RadioButton.class);
    target.btnWallet = Utils.findRequiredViewAsType(source, R.id.rBtn_wallet, "field 'btnWallet'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.cl_partake, "method 'onClick'");
    view2131230869 = view;
    // Both listeners debounce rapid repeat taps before calling onClick, so one burst starts one
    // payment or one coupon screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm_pay, "method 'onClick'");
    view2131230782 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PaymentActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPayTotal = null;
    target.btnAlipay = null;
    target.btnWechat = null;
    target.btnWallet = null;

    // Removing the listeners stops these views from calling back into the released activity.
    view2131230869.setOnClickListener(null);
    view2131230869 = null;
    view2131230782.setOnClickListener(null);
    view2131230782 = null;

    // The base binding's fields are cleared last.
    super.unbind();
  }
}
