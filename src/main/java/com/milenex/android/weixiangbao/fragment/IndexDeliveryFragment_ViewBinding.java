/*
 * Binds the banner, four statistics TextViews and the express-train radio button from an
 * IndexDeliveryFragment layout into the fragment's fields. It also sends clicks on the
 * start-receipt button to the fragment's onClick. unbind nulls those fields, removes the listener
 * and clears the binding's target, so a second unbind throws.
 */
package com.milenex.android.weixiangbao.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milenex.android.weixiangbao.R;
import com.youth.banner.Banner;

public class IndexDeliveryFragment_ViewBinding implements Unbinder {
  private IndexDeliveryFragment target;

  /**
   * Only this view is kept, because it is the only one with a listener that unbind must remove.
   */
  private View viewStartReceipt;

  @UiThread
  public IndexDeliveryFragment_ViewBinding(final IndexDeliveryFragment target, View source) {
    this.target = target;

    View view;
    // The typed lookup throws if the id is missing or if the view is not of the given class, so
    // the casts cannot fail silently.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field \'banner\'", Banner.class);
    target.mTvWeek = Utils.findRequiredViewAsType(source, R.id.tv_order_quantity_of_week, "field \'mTvWeek\'", TextView.class);
    target.mTvMonth = Utils.findRequiredViewAsType(source, R.id.tv_order_quantity_of_month, "field \'mTvMonth\'", TextView.class);
    target.mTvActiveDays = Utils.findRequiredViewAsType(source, R.id.tv_active_days, "field \'mTvActiveDays\'", TextView.class);
    target.mTvReputation = Utils.findRequiredViewAsType(source, R.id.tv_reputation_value, "field \'mTvReputation\'", TextView.class);
    target.mBtnExpressTrain = Utils.findRequiredViewAsType(source, R.id.rBtn_express_train, "field 'mBtnExpressTrain'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.btn_start_receipt, "method 'onClick'");
    viewStartReceipt = view;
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
    IndexDeliveryFragment target = this.target;
    // A second unbind is rejected here, because the target was already set to null by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.mTvWeek = null;
    target.mTvMonth = null;
    target.mTvActiveDays = null;
    target.mTvReputation = null;
    target.mBtnExpressTrain = null;

    // Removing the listener drops the anonymous listener, which holds a reference to the fragment.
    viewStartReceipt.setOnClickListener(null);
    viewStartReceipt = null;
  }
}
