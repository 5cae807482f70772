/*
 * Binds the order-taking screen's toolbar, indicator and view pager from the layout into the
 * activity's fields when constructed, after the base binding has done its own work, and clears
 * them again on unbind, which may run only once.
 */
package com.milenex.android.weixiangbao.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.internal.Utils;

import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.base.ToolbarActivity_ViewBinding;
import com.milenex.android.weixiangbao.widget.ViewPagerIndicator;

public class OrderTakingActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private OrderTakingActivity target;

  @UiThread
  public OrderTakingActivity_ViewBinding(OrderTakingActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws an exception naming the field if the layout lacks the id or the view has
    // another type, so a layout mismatch shows up at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", ViewPagerIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    OrderTakingActivity target = this.target;
    // A second unbind fails here instead of clearing an already released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mIndicator = null;
    target.mViewPager = null;

    // The base binding's fields are released after this class's own.
    super.unbind();
  }
}
