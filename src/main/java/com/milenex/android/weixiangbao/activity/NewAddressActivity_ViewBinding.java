/*
 * Binds NewAddressActivity to its layout: it fills six view fields and attaches click listeners to
 * the district row, the address icon and the confirm button, all routed to the activity's onClick.
 * Two of the clickable views are both a field and a click source, so each is looked up once and
 * then cast. unbind undoes this once: it clears the fields, detaches the listeners, and finally
 * clears the parent binding.
 */
package com.milenex.android.weixiangbao.activity;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.base.ToolbarActivity_ViewBinding;

public class NewAddressActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private NewAddressActivity target;

  private View districtView;

  private View addressIconView;

  private View confirmView;

  @UiThread
  public NewAddressActivity_ViewBinding(final NewAddressActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mEtSenderName = Utils.findRequiredViewAsType(source, R.id.et_sender_name, "field 'mEtSenderName'", EditText.class);
    target.mEtSenderPhone = Utils.findRequiredViewAsType(source, R.id.et_sender_phone, "field 'mEtSenderPhone'", EditText.class);
    // The view is found once for both roles; castView then checks that it is a ConstraintLayout
    // and throws, naming the field, if it is not, and the same view receives the listener.
    view = Utils.findRequiredView(source, R.id.cl_district, "field 'districtLayout' and method 'onClick'");
    target.districtLayout = Utils.castView(view, R.id.cl_district, "field 'districtLayout'", ConstraintLayout.class);
    districtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvDistrict = Utils.findRequiredViewAsType(source, R.id.tv_district, "field 'mTvDistrict'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_address, "field 'mIvAddress' and method 'onClick'");
    target.mIvAddress = Utils.castView(view, R.id.iv_address, "field 'mIvAddress'", ImageView.class);
    addressIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", EditText.class);
    // The confirm button has no field, so it is kept only in confirmView for unbind.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    confirmView = view;
    // The debouncing listener drops a second click that arrives before the previous click's
    // handling has finished.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    NewAddressActivity target = this.target;
    // A second unbind throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSenderName = null;
    target.mEtSenderPhone = null;
    target.districtLayout = null;
    target.mTvDistrict = null;
    target.mIvAddress = null;
    target.mEtAddress = null;

    // Detaching the listeners releases the anonymous classes that hold the activity.
    districtView.setOnClickListener(null);
    districtView = null;
    addressIconView.setOnClickListener(null);
    addressIconView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;

    super.unbind();
  }
}
