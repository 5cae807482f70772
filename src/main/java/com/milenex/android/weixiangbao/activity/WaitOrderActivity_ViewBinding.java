/*
 * Binds the WaitOrderActivity layout. The constructor fills the map and price fields and routes
 * both the cancel-order and tip buttons to the activity's onClick, which switches on the view id.
 * unbind clears those fields, detaches both listeners and may run only once. The parent binding is
 * created first and cleared last.
 */
package com.milenex.android.weixiangbao.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.base.ToolbarActivity_ViewBinding;

public class WaitOrderActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private WaitOrderActivity target;

  private View cancelOrderButton;

  private View tipButton;

  @UiThread
  public WaitOrderActivity_ViewBinding(final WaitOrderActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    // The button views are kept in fields only so unbind can remove their listeners.
    // DebouncingOnClickListener filters repeated rapid taps before calling doClick.
    view = Utils.findRequiredView(source, R.id.btn_cancel_order, "method 'onClick'");
    cancelOrderButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tip, "method 'onClick'");
    tipButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    WaitOrderActivity target = this.target;
    // A second unbind throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.mTvPrice = null;

    cancelOrderButton.setOnClickListener(null);
    cancelOrderButton = null;
    tipButton.setOnClickListener(null);
    tipButton = null;

    super.unbind();
  }
}
