/*
 * Binds ModifyPwdActivity's three EditTexts and two buttons to the layout. The obtain-code view is
 * cast to Button and stored in mBtnObtain, and it also gets a click listener. The save view only
 * gets a listener. Both listeners forward through DebouncingOnClickListener to target.onClick.
 * unbind clears target first, throws on a repeat call, nulls the fields, detaches both listeners,
 * and then defers to ToolbarActivity_ViewBinding.
 */
package com.milenex.android.weixiangbao.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.base.ToolbarActivity_ViewBinding;

public class ModifyPwdActivity_ViewBinding extends ToolbarActivity_ViewBinding {
    private ModifyPwdActivity target;

    /**
     * Both kept only so unbind can detach their listeners.
     */
    private View viewObtain;
    private View viewSave;

    @UiThread
    public ModifyPwdActivity_ViewBinding(ModifyPwdActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.mEtVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'mEtVerificationCode'", EditText.class);
        // One lookup serves both the field and the click method, so the description names both.
        // castView then fails if the view is not a Button.
        view = Utils.findRequiredView(source, R.id.btn_obtain_verification_code, "field 'mBtnObtain' and method 'onClick'");
        target.mBtnObtain = Utils.castView(view, R.id.btn_obtain_verification_code, "field 'mBtnObtain'", Button.class);
        viewObtain = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
        target.mEtConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'mEtConfirmPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
        viewSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ModifyPwdActivity target = this.target;
        // A repeated unbind fails here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtVerificationCode = null;
        target.mBtnObtain = null;
        target.mEtPassword = null;
        target.mEtConfirmPassword = null;

        // Detaching the listeners drops the views' references back to the activity.
        viewObtain.setOnClickListener(null);
        viewObtain = null;
        viewSave.setOnClickListener(null);
        viewSave = null;

        // The base class unbinds last, after this screen's fields and listeners are released.
        super.unbind();
    }
}
