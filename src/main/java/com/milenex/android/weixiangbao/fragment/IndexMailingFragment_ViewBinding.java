/*
 * Copies views from an inflated fragment layout into the fields of IndexMailingFragment and sends
 * clicks on seven row and button views to its single onClick method. The constructor runs once
 * against the root view; each lookup uses a ButterKnife required-view helper, which throws if the
 * id is missing, so a layout without one of these ids fails at bind time. The clickable views are
 * also kept in this object so that unbind can remove their listeners. After that it nulls every
 * field the constructor filled. unbind may run only once, because it clears target first and a
 * second call hits the null check.
 */
package com.milenex.android.weixiangbao.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.milenex.android.weixiangbao.R;

public class IndexMailingFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; null afterwards, which is how a repeated unbind is
   * detected.
   */
  private IndexMailingFragment target;

  /**
   * Kept only so unbind can detach the listeners set here; the fragment never sees these seven
   * views.
   */
  private View mailingAddressView;
  private View deliveryAddressView;
  private View mailingTimeView;
  private View objectTypeView;
  private View insuredPriceView;
  private View remarksView;
  private View nextView;

  /**
   * Must run on the main thread, as the annotation states, since it touches views and installs
   * listeners.
   */
  @UiThread
  public IndexMailingFragment_ViewBinding(final IndexMailingFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType also checks the view's class, so an id that exists but is not a
    // MapView throws here as well.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    target.mJiTips = Utils.findRequiredViewAsType(source, R.id.tv_ji_tips, "field 'mJiTips'", TextView.class);
    // Bound as a plain View, so no type check is made for this container.
    target.jiView = Utils.findRequiredView(source, R.id.ji_layout, "field 'jiView'");
    target.mTvJiAddress = Utils.findRequiredViewAsType(source, R.id.tv_ji_address, "field 'mTvJiAddress'", TextView.class);
    target.mTvJiName = Utils.findRequiredViewAsType(source, R.id.tv_ji_name, "field 'mTvJiName'", TextView.class);
    target.mTvJiPhone = Utils.findRequiredViewAsType(source, R.id.tv_ji_phone, "field 'mTvJiPhone'", TextView.class);
    target.mShouTips = Utils.findRequiredViewAsType(source, R.id.tv_shou_tips, "field 'mShouTips'", TextView.class);
    target.shouView = Utils.findRequiredView(source, R.id.shou_layout, "field 'shouView'");
    target.mTvShouAddress = Utils.findRequiredViewAsType(source, R.id.tv_shou_address, "field 'mTvShouAddress'", TextView.class);
    target.mTvShouName = Utils.findRequiredViewAsType(source, R.id.tv_shou_name, "field 'mTvShouName'", TextView.class);
    target.mTvShouPhone = Utils.findRequiredViewAsType(source, R.id.tv_shou_phone, "field 'mTvShouPhone'", TextView.class);
    target.mTvMailingTime = Utils.findRequiredViewAsType(source, R.id.tv_mailing_time, "field 'mTvMailingTime'", TextView.class);
    target.mTvObjectType = Utils.findRequiredViewAsType(source, R.id.tv_object_type, "field 'mTvObjectType'", TextView.class);
    target.mTvInsuredPrice = Utils.findRequiredViewAsType(source, R.id.tv_insured_price, "field 'mTvInsuredPrice'", TextView.class);
    target.mTvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'mTvNote'", TextView.class);
    // One local is reused for each clickable view; each one is copied to its own field before the
    // next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.cl_mailing_address, "method 'onClick'");
    mailingAddressView = view;
    // The debouncing listener drops a second click that arrives before the main thread re-enables
    // clicks, so a double tap starts only one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven views call the same method, so the fragment must tell them apart by the view's
        // id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_delivery_address, "method 'onClick'");
    deliveryAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_mailing_time, "method 'onClick'");
    mailingTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_object_type, "method 'onClick'");
    objectTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_insured_price, "method 'onClick'");
    insuredPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_remarks, "method 'onClick'");
    remarksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The next button is wired like the six rows and ends up in the same onClick.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Subclasses that override this must call it, as the annotation requires; it throws
   * IllegalStateException on a second call.
   */
  @Override
  @CallSuper
  public void unbind() {
    IndexMailingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call fails at the check above rather than
    // nulling twice.
    this.target = null;

    // Nulling the fragment's view fields stops it holding views after they are released; code that
    // reads them after unbind gets null.
    target.mapView = null;
    target.mJiTips = null;
    target.jiView = null;
    target.mTvJiAddress = null;
    target.mTvJiName = null;
    target.mTvJiPhone = null;
    target.mShouTips = null;
    target.shouView = null;
    target.mTvShouAddress = null;
    target.mTvShouName = null;
    target.mTvShouPhone = null;
    target.mTvMailingTime = null;
    target.mTvObjectType = null;
    target.mTvInsuredPrice = null;
    target.mTvNote = null;

    // Each listener holds target, so it is removed before the reference is dropped; order within
    // each pair does not matter, but both steps are needed.
    mailingAddressView.setOnClickListener(null);
    mailingAddressView = null;
    deliveryAddressView.setOnClickListener(null);
    deliveryAddressView = null;
    mailingTimeView.setOnClickListener(null);
    mailingTimeView = null;
    objectTypeView.setOnClickListener(null);
    objectTypeView = null;
    insuredPriceView.setOnClickListener(null);
    insuredPriceView = null;
    remarksView.setOnClickListener(null);
    remarksView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
