/*
 * Connects ChooseServiceActivity's layout to its view fields and to its single onClick handler.
 * The constructor looks up each view by id, stores it in the matching activity field and attaches
 * a debouncing listener to the five clickable views, each of which calls target.onClick with the
 * clicked view. unbind reverses this: it clears every field, detaches and drops the five listener
 * views, then lets the base binding clear the toolbar. It can run only once, because the target
 * reference is the guard.
 */
package com.milenex.android.weixiangbao.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.base.ToolbarActivity_ViewBinding;

public class ChooseServiceActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  /**
   * Set in the constructor and cleared by unbind; unbind uses a null value here to detect a second
   * call.
   */
  private ChooseServiceActivity target;

  /**
   * The five clickable views are kept so that unbind can remove their listeners.
   */
  private View viewPriceDetail1;

  private View viewPriceDetail2;

  private View viewCardClose;

  private View viewServiceSpecial;

  private View viewServiceCarpooling;

  @UiThread
  public ChooseServiceActivity_ViewBinding(final ChooseServiceActivity target, View source) {
    // The base binding handles the toolbar views before this class binds its own.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails with a message naming the field when the id is missing from the
    // layout or the view has a different type.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    target.cardView1 = Utils.findRequiredViewAsType(source, R.id.cardView1, "field 'cardView1'", CardView.class);
    target.cardView2 = Utils.findRequiredViewAsType(source, R.id.cardView2, "field 'cardView2'", CardView.class);
    target.mTvServiceTime1 = Utils.findRequiredViewAsType(source, R.id.tv_service_time1, "field 'mTvServiceTime1'", TextView.class);
    target.mTvServicePrice1 = Utils.findRequiredViewAsType(source, R.id.tv_service_price1, "field 'mTvServicePrice1'", TextView.class);
    // The detail icons are both a field and a click source, so the view is fetched once, then cast
    // for the field and given a listener.
    viewPriceDetail1 = Utils.findRequiredView(source, R.id.iv_price_detail1, "field 'mIvPriceDetail1' and method 'onClick'");
    target.mIvPriceDetail1 = Utils.castView(viewPriceDetail1, R.id.iv_price_detail1, "field 'mIvPriceDetail1'", ImageView.class);
    // The debouncing listener ignores a second click that arrives before the first one has been
    // handled, so a quick double tap reaches onClick only once.
    viewPriceDetail1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvServiceTime2 = Utils.findRequiredViewAsType(source, R.id.tv_service_time2, "field 'mTvServiceTime2'", TextView.class);
    target.mTvServicePrice2 = Utils.findRequiredViewAsType(source, R.id.tv_service_price2, "field 'mTvServicePrice2'", TextView.class);
    viewPriceDetail2 = Utils.findRequiredView(source, R.id.iv_price_detail2, "field 'mIvPriceDetail2' and method 'onClick'");
    target.mIvPriceDetail2 = Utils.castView(viewPriceDetail2, R.id.iv_price_detail2, "field 'mIvPriceDetail2'", ImageView.class);
    viewPriceDetail2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvEstimatedDistance = Utils.findRequiredViewAsType(source, R.id.tv_estimated_distance, "field 'mTvEstimatedDistance'", TextView.class);
    target.mTvBasePrice1 = Utils.findRequiredViewAsType(source, R.id.tv_base_price1, "field 'mTvBasePrice1'", TextView.class);
    target.mTvBasePrice2 = Utils.findRequiredViewAsType(source, R.id.tv_base_price2, "field 'mTvBasePrice2'", TextView.class);
    target.mTvProtectPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_protectPrice2, "field 'mTvProtectPrice2'", TextView.class);
    target.mBasePriceRecyclerView = Utils.findRequiredViewAsType(source, R.id.base_recycler, "field 'mBasePriceRecyclerView'", RecyclerView.class);
    target.mTvPriceTotal = Utils.findRequiredViewAsType(source, R.id.tv_price_total, "field 'mTvPriceTotal'", TextView.class);
    // The close icon has no field in the activity; it only needs a listener.
    viewCardClose = Utils.findRequiredView(source, R.id.iv_card3_close, "method 'onClick'");
    viewCardClose.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Both service rows also route to onClick, which tells them apart by view id.
    viewServiceSpecial = Utils.findRequiredView(source, R.id.cl_service_special, "method 'onClick'");
    viewServiceSpecial.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewServiceCarpooling = Utils.findRequiredView(source, R.id.cl_service_carpooling, "method 'onClick'");
    viewServiceCarpooling.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChooseServiceActivity target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.cardView1 = null;
    target.cardView2 = null;
    target.mTvServiceTime1 = null;
    target.mTvServicePrice1 = null;
    target.mIvPriceDetail1 = null;
    target.mTvServiceTime2 = null;
    target.mTvServicePrice2 = null;
    target.mIvPriceDetail2 = null;
    target.mTvEstimatedDistance = null;
    target.mTvBasePrice1 = null;
    target.mTvBasePrice2 = null;
    target.mTvProtectPrice2 = null;
    target.mBasePriceRecyclerView = null;
    target.mTvPriceTotal = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which refer
    // to the activity.
    viewPriceDetail1.setOnClickListener(null);
    viewPriceDetail1 = null;
    viewPriceDetail2.setOnClickListener(null);
    viewPriceDetail2 = null;
    viewCardClose.setOnClickListener(null);
    viewCardClose = null;
    viewServiceSpecial.setOnClickListener(null);
    viewServiceSpecial = null;
    viewServiceCarpooling.setOnClickListener(null);
    viewServiceCarpooling = null;

    // The base binding is cleared last, after this class's own views.
    super.unbind();
  }
}
