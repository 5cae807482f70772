/*
 * Wires a ForgetActivity's input fields and its two clickable views to the activity, and detaches
 * them again on unbind. The constructor runs the superclass binding first, then looks up each
 * required view by id in the source view and casts it to the field's type. Both clickable views
 * are kept in this object so unbind can remove their listeners. unbind clears the target before
 * anything else, so it can run only once.
 */
package com.milenex.android.weixiangbao.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.base.ToolbarActivity_ViewBinding;

public class ForgetActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private ForgetActivity target;

  private View viewTvObtain;

  private View viewBtnRevise;

  @UiThread
  public ForgetActivity_ViewBinding(final ForgetActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mEtVerificationCodePhone = Utils.findRequiredViewAsType(source, R.id.et_verification_code_phone, "field 'mEtVerificationCodePhone'", EditText.class);
    target.mEtVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'mEtVerificationCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_obtain, "field 'mTvObtain' and method 'onClick'");
    target.mTvObtain = Utils.castView(view, R.id.tv_obtain, "field 'mTvObtain'", TextView.class);
    // Held here so unbind can remove the listener later; the target keeps this view as mTvObtain.
    viewTvObtain = view;
    // Both clickable views forward to the same target.onClick, so that method has to tell them
    // apart by view id; the debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPwd'", EditText.class);
    target.mEtConfirm = Utils.findRequiredViewAsType(source, R.id.et_confirm, "field 'mEtConfirm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_revise, "method 'onClick'");
    // btn_revise has no field on the activity, so this is the only reference unbind can use to
    // detach its listener.
    viewBtnRevise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetActivity target = this.target;
    // Clearing target first means a second unbind finds null and throws instead of nulling fields
    // on a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtVerificationCodePhone = null;
    target.mEtVerificationCode = null;
    target.mTvObtain = null;
    target.mEtPwd = null;
    target.mEtConfirm = null;

    viewTvObtain.setOnClickListener(null);
    viewTvObtain = null;
    viewBtnRevise.setOnClickListener(null);
    viewBtnRevise = null;

    // The superclass unbind runs last, after this class has released its own views and listeners.
    super.unbind();
  }
}
