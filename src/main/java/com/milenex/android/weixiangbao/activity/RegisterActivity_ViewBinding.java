/*
 * Attaches RegisterActivity's form views, success layout and terms checkbox to its fields, after
 * the base class binds the toolbar. It routes clicks on the obtain-code text, the terms link, the
 * register button and the return-to-login button to the activity's onClick. unbind may run once:
 * it nulls the fields, removes the four listeners and then releases the base bindings. The
 * obtain-code view is both a field and a click target.
 */
package com.milenex.android.weixiangbao.activity;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.base.ToolbarActivity_ViewBinding;

public class RegisterActivity_ViewBinding extends ToolbarActivity_ViewBinding {
    /**
     * Non-null from construction until unbind, which uses it to detect a repeated call.
     */
    private RegisterActivity target;
    private View viewObtain;
    private View viewClause;
    private View viewRegister;
    private View viewReturnLogin;

    @UiThread
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // Typed lookups: the found view must be of the stated class. Otherwise binding fails with
        // the quoted field name, as it also does when the id is missing.
        target.mLayoutRegister = Utils.findRequiredViewAsType(source, R.id.layout_register, "field 'mLayoutRegister'", ScrollView.class);
        target.mLayoutRegisterSuccess = Utils.findRequiredViewAsType(source, R.id.layout_register_success, "field 'mLayoutRegisterSuccess'", ConstraintLayout.class);
        target.mEtVerificationCodePhone = Utils.findRequiredViewAsType(source, R.id.et_verification_code_phone, "field 'mEtVerificationCodePhone'", EditText.class);
        target.mEtVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'mEtVerificationCode'", EditText.class);
        // tv_obtain is looked up once and used twice: cast to TextView for mTvObtain, and kept in
        // viewObtain for its listener. The description names both uses, so a failure message
        // points at either one.
        view = Utils.findRequiredView(source, R.id.tv_obtain, "field 'mTvObtain' and method 'onClick'");
        target.mTvObtain = Utils.castView(view, R.id.tv_obtain, "field 'mTvObtain'", TextView.class);
        viewObtain = view;
        // Every listener forwards to target.onClick, which branches on the id. The debouncing
        // wrapper collapses rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPwd'", EditText.class);
        target.mEtConfirm = Utils.findRequiredViewAsType(source, R.id.et_confirm, "field 'mEtConfirm'", EditText.class);
        target.mEtInvitedCode = Utils.findRequiredViewAsType(source, R.id.et_invited_code, "field 'mEtInvitedCode'", EditText.class);
        target.mCbClause = Utils.findRequiredViewAsType(source, R.id.chb_clause, "field 'mCbClause'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.tv_clause, "method 'onClick'");
        viewClause = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_register, "method 'onClick'");
        viewRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_return_login, "method 'onClick'");
        viewReturnLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        RegisterActivity target = this.target;
        // Nulling this.target straight after this check makes any second unbind throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayoutRegister = null;
        target.mLayoutRegisterSuccess = null;
        target.mEtVerificationCodePhone = null;
        target.mEtVerificationCode = null;
        target.mTvObtain = null;
        target.mEtPwd = null;
        target.mEtConfirm = null;
        target.mEtInvitedCode = null;
        target.mCbClause = null;

        // Listeners come off before the view references are dropped, so the views stop holding
        // anonymous listeners that capture the activity.
        viewObtain.setOnClickListener(null);
        viewObtain = null;
        viewClause.setOnClickListener(null);
        viewClause = null;
        viewRegister.setOnClickListener(null);
        viewRegister = null;
        viewReturnLogin.setOnClickListener(null);
        viewReturnLogin = null;

        // Base bindings are released last, the reverse of the constructor.
        super.unbind();
    }
}
