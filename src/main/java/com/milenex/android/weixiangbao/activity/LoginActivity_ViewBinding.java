/*
 * Connects the login layout to its activity. The constructor finds each required view and stores
 * it in the matching activity field. For the two tabs, the obtain button, the login button and the
 * register and forget links, it also sets a listener that forwards clicks to the activity's
 * onClick. Views that are both a field and a click source are looked up once, cast to TextView for
 * the field and then given the listener. unbind nulls the ten fields, detaches the six listeners
 * and then releases the parent bindings; it may run only once.
 */
package com.milenex.android.weixiangbao.activity;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.base.ToolbarActivity_ViewBinding;

/**
 * @describe 登录 ViewBinding
 */
public class LoginActivity_ViewBinding extends ToolbarActivity_ViewBinding {
    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    private LoginActivity target;

    /**
     * Each of these keeps a click source so unbind can remove its listener. The login button and
     * the register and forget links are held only for this reason.
     */
    private View viewTvPwdLogin;
    private View viewTvVerificationCodeLogin;
    private View viewTvObtain;
    private View viewBtnLogin;
    private View viewTvRegister;
    private View viewTvForget;

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        super(target, source);
        this.target = target;
        View view;
        // The description names both the field and the method, so the error for a missing view
        // points at both uses.
        view = Utils.findRequiredView(source, R.id.tv_pwd_login, "field 'mTvPwdLogin' and method 'onClick'");
        // castView throws if the found view is not a TextView, rather than storing a wrong type.
        target.mTvPwdLogin = Utils.castView(view, R.id.tv_pwd_login, "field 'mTvPwdLogin'", TextView.class);
        viewTvPwdLogin = view;
        // Every listener forwards to the same onClick, which branches on the view id. The
        // debouncing base drops clicks that arrive before the previous click's re-enable task has
        // run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_verification_code_login, "field 'mTvVerificationCodeLogin' and method 'onClick'");
        target.mTvVerificationCodeLogin = Utils.castView(view, R.id.tv_verification_code_login, "field 'mTvVerificationCodeLogin'", TextView.class);
        viewTvVerificationCodeLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views that are only fields use one typed lookup and get no listener.
        target.mLayoutPwdLogin = Utils.findRequiredViewAsType(source, R.id.layout_pwd_login, "field 'mLayoutPwdLogin'", ConstraintLayout.class);
        target.mLayoutVerificationCodeLogin = Utils.findRequiredViewAsType(source, R.id.layout_verification_code_login, "field 'mLayoutVerificationCodeLogin'", ConstraintLayout.class);
        target.mClBottom = Utils.findRequiredViewAsType(source, R.id.cl_bottom, "field 'mClBottom'", ConstraintLayout.class);
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
        target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPwd'", EditText.class);
        target.mEtVerificationCodePhone = Utils.findRequiredViewAsType(source, R.id.et_verification_code_phone, "field 'mEtVerificationCodePhone'", EditText.class);
        target.mEtVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'mEtVerificationCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_obtain, "field 'mTvObtain' and method 'onClick'");
        target.mTvObtain = Utils.castView(view, R.id.tv_obtain, "field 'mTvObtain'", TextView.class);
        viewTvObtain = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // btn_login gets no field, since the activity only handles its clicks.
        view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClick'");
        viewBtnLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_register, "method 'onClick'");
        viewTvRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forget, "method 'onClick'");
        viewTvForget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind throws instead of repeating the clearing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvPwdLogin = null;
        target.mTvVerificationCodeLogin = null;
        target.mLayoutPwdLogin = null;
        target.mLayoutVerificationCodeLogin = null;
        target.mClBottom = null;
        target.mEtPhone = null;
        target.mEtPwd = null;
        target.mEtVerificationCodePhone = null;
        target.mEtVerificationCode = null;
        target.mTvObtain = null;

        // Listeners are detached so the views no longer hold the anonymous classes, which keep a
        // reference to the activity.
        viewTvPwdLogin.setOnClickListener(null);
        viewTvPwdLogin = null;
        viewTvVerificationCodeLogin.setOnClickListener(null);
        viewTvVerificationCodeLogin = null;
        viewTvObtain.setOnClickListener(null);
        viewTvObtain = null;
        viewBtnLogin.setOnClickListener(null);
        viewBtnLogin = null;
        viewTvRegister.setOnClickListener(null);
        viewTvRegister = null;
        viewTvForget.setOnClickListener(null);
        viewTvForget = null;

        // Parent bindings are released after this class has cleared its own.
        super.unbind();
    }
}
