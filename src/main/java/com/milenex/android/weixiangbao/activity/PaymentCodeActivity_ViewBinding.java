/*
 * Binds PaymentCodeActivity's progress bar, price text and QR image from the layout. Clicks on the
 * WeChat and Alipay buttons go to the activity's single onClick, which reads the view id. unbind
 * can run once; it clears the fields, detaches both listeners and then lets the base binding clear
 * its own.
 */
package com.milenex.android.weixiangbao.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.base.ToolbarActivity_ViewBinding;

public class PaymentCodeActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private PaymentCodeActivity target;

  /**
   * Kept for unbind: this field holds btn_wechat, and the next one holds btn_alipay.
   */
  private View view2131230818;

  private View view2131230771;

  @UiThread
  public PaymentCodeActivity_ViewBinding(PaymentCodeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is absent or the view has another type, so a
    // layout change fails at bind time.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.qr_code_loading, "field 'mProgressBar'", ProgressBar.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mIvQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'mIvQrCode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_wechat, "method 'onClick'");
    view2131230818 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_alipay, "method 'onClick'");
    view2131230771 = view;
    // This listener is debounced like the WeChat one, so rapid taps do not fire several code
    // requests at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PaymentCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mTvPrice = null;
    target.mIvQrCode = null;

    // Detaching both listeners leaves no view able to call back into the cleared activity.
    view2131230818.setOnClickListener(null);
    view2131230818 = null;
    view2131230771.setOnClickListener(null);
    view2131230771 = null;

    super.unbind();
  }
}
