/*
 * Connects InServiceActivity's annotated fields and its click handler to the views of the inflated
 * layout, and later undoes that connection. The constructor passes target and source to the parent
 * binding, then looks up each id in source, checks its type where the field has one, and stores it
 * on the activity. Eight of the views also get a debouncing listener that forwards to the
 * activity's single onClick. unbind may run only once: it nulls the activity fields and removes
 * those eight listeners before calling the parent's unbind.
 */
package com.milenex.android.weixiangbao.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.base.ToolbarActivity_ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public class InServiceActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  /**
   * Set by the constructor and cleared first in unbind, so a null value means the bindings have
   * already been released.
   */
  private InServiceActivity target;

  /**
   * Each view field below holds a clicked view only so that unbind can remove the listener set on
   * it. Two of these views have no field on the activity at all.
   */
  private View viewIvCall;

  private View viewTvPriceDetails;

  private View viewBtnCashOnDelivery;

  private View viewBtnImmediatePayment;

  private View viewBtnCallService;

  private View viewBtnEvaluateDriver;

  private View viewTvWxbAgreement;

  private View viewIvCard4Close;

  /**
   * Must run on the UI thread, with source being the root that holds every id below.
   * findRequiredView fails with an error naming the quoted field or method when an id is absent,
   * so dropping an id from the layout breaks binding at once instead of leaving a null for later.
   */
  @UiThread
  public InServiceActivity_ViewBinding(final InServiceActivity target, View source) {
    super(target, source);

    this.target = target;

    // Reused for every view that needs both a field and a listener, so each listener goes on the
    // exact view that was just stored.
    View view;
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    target.cardView1 = Utils.findRequiredViewAsType(source, R.id.cardView1, "field 'cardView1'", CardView.class);
    target.cardView2 = Utils.findRequiredViewAsType(source, R.id.cardView2, "field 'cardView2'", CardView.class);
    target.cardView3 = Utils.findRequiredViewAsType(source, R.id.cardView3, "field 'cardView3'", CardView.class);
    // buttonsView is stored as a plain View, so no type check is made for it. The same holds for
    // mAgreement below.
    target.buttonsView = Utils.findRequiredView(source, R.id.cl_buttons, "field 'buttonsView'");
    target.cardView4 = Utils.findRequiredViewAsType(source, R.id.cardView4, "field 'cardView4'", CardView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'mTvCarNumber'", TextView.class);
    target.mTvEvaluateOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_order_count, "field 'mTvEvaluateOrderCount'", TextView.class);
    // The lookup and the cast are split here because this same view object also gets a listener.
    // castView fails if iv_call is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_call, "field 'mIvCall' and method 'onClick'");
    target.mIvCall = Utils.castView(view, R.id.iv_call, "field 'mIvCall'", ImageView.class);
    viewIvCall = view;
    // Every listener calls the same target.onClick, so the activity must tell the views apart by
    // v.getId(). The debouncing base ignores repeat clicks that arrive before it is re-enabled
    // after the first, so a double tap does not run an action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'mTvOrderStatus'", TextView.class);
    target.mTvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'mTvOrderNumber'", TextView.class);
    target.mTvServiceType = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'mTvServiceType'", TextView.class);
    target.mTvAccessCode = Utils.findRequiredViewAsType(source, R.id.tv_access_code, "field 'mTvAccessCode'", TextView.class);
    target.mTvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'mTvFreight'", TextView.class);
    target.mTvPaymentState = Utils.findRequiredViewAsType(source, R.id.tv_payment_state, "field 'mTvPaymentState'", TextView.class);
    target.mAgreement = Utils.findRequiredView(source, R.id.cl_wxb_agreement, "field 'mAgreement'");
    target.mCbWxbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_wxb_agreement, "field 'mCbWxbAgreement'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_price_details, "field 'mTvPriceDetails' and method 'onClick'");
    target.mTvPriceDetails = Utils.castView(view, R.id.tv_price_details, "field 'mTvPriceDetails'", TextView.class);
    viewTvPriceDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cash_on_delivery, "field 'mBtnCashOnDelivery' and method 'onClick'");
    target.mBtnCashOnDelivery = Utils.castView(view, R.id.btn_cash_on_delivery, "field 'mBtnCashOnDelivery'", Button.class);
    viewBtnCashOnDelivery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_immediate_payment, "field 'mBtnImmediatePayment' and method 'onClick'");
    target.mBtnImmediatePayment = Utils.castView(view, R.id.btn_immediate_payment, "field 'mBtnImmediatePayment'", Button.class);
    viewBtnImmediatePayment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_call_service, "field 'mBtnCallService' and method 'onClick'");
    target.mBtnCallService = Utils.castView(view, R.id.btn_call_service, "field 'mBtnCallService'", Button.class);
    viewBtnCallService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_evaluate_driver, "field 'mBtnEvaluateDriver' and method 'onClick'");
    target.mBtnEvaluateDriver = Utils.castView(view, R.id.btn_evaluate_driver, "field 'mBtnEvaluateDriver'", Button.class);
    viewBtnEvaluateDriver = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvEstimatedDistance = Utils.findRequiredViewAsType(source, R.id.tv_estimated_distance, "field 'mTvEstimatedDistance'", TextView.class);
    target.mTvBasePrice1 = Utils.findRequiredViewAsType(source, R.id.tv_base_price1, "field 'mTvBasePrice1'", TextView.class);
    target.mTvBasePrice2 = Utils.findRequiredViewAsType(source, R.id.tv_base_price2, "field 'mTvBasePrice2'", TextView.class);
    target.mBasePriceRecyclerView = Utils.findRequiredViewAsType(source, R.id.base_recycler, "field 'mBasePriceRecyclerView'", RecyclerView.class);
    target.mTvPriceTotal = Utils.findRequiredViewAsType(source, R.id.tv_price_total, "field 'mTvPriceTotal'", TextView.class);
    // tv_wxb_agreement and iv_card4_close are bound only for clicks. They have no field on the
    // activity, so unbind only detaches their listeners.
    view = Utils.findRequiredView(source, R.id.tv_wxb_agreement, "method 'onClick'");
    viewTvWxbAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_card4_close, "method 'onClick'");
    viewIvCard4Close = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Releases what the constructor set up. target is read and cleared first, so a second call
   * throws instead of repeating the cleanup on fields that are already null.
   */
  @Override
  public void unbind() {
    InServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point any access to these activity fields gives null, so activity code that runs
    // after unbind must not touch them.
    target.mapView = null;
    target.cardView1 = null;
    target.cardView2 = null;
    target.cardView3 = null;
    target.buttonsView = null;
    target.cardView4 = null;
    target.mIvAvatar = null;
    target.mTvName = null;
    target.mTvCarNumber = null;
    target.mTvEvaluateOrderCount = null;
    target.mIvCall = null;
    target.mTvOrderStatus = null;
    target.mTvOrderNumber = null;
    target.mTvServiceType = null;
    target.mTvAccessCode = null;
    target.mTvFreight = null;
    target.mTvPaymentState = null;
    target.mAgreement = null;
    target.mCbWxbAgreement = null;
    target.mTvPriceDetails = null;
    target.mBtnCashOnDelivery = null;
    target.mBtnImmediatePayment = null;
    target.mBtnCallService = null;
    target.mBtnEvaluateDriver = null;
    target.mTvEstimatedDistance = null;
    target.mTvBasePrice1 = null;
    target.mTvBasePrice2 = null;
    target.mBasePriceRecyclerView = null;
    target.mTvPriceTotal = null;

    // Each anonymous listener captures target, so leaving a listener in place would keep the
    // activity reachable through its view.
    viewIvCall.setOnClickListener(null);
    viewIvCall = null;
    viewTvPriceDetails.setOnClickListener(null);
    viewTvPriceDetails = null;
    viewBtnCashOnDelivery.setOnClickListener(null);
    viewBtnCashOnDelivery = null;
    viewBtnImmediatePayment.setOnClickListener(null);
    viewBtnImmediatePayment = null;
    viewBtnCallService.setOnClickListener(null);
    viewBtnCallService = null;
    viewBtnEvaluateDriver.setOnClickListener(null);
    viewBtnEvaluateDriver = null;
    viewTvWxbAgreement.setOnClickListener(null);
    viewTvWxbAgreement = null;
    viewIvCard4Close.setOnClickListener(null);
    viewIvCard4Close = null;

    // The parent binding is released last, after this class has cleared its own fields and
    // listeners.
    super.unbind();
  }
}
