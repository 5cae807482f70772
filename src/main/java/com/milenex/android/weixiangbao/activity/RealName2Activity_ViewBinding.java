/*
 * Binds RealName2Activity's three status layouts to its fields and routes clicks on the cancel,
 * restart and make-money buttons to the activity's onClick. This sits on top of the toolbar
 * bindings done by the base class. unbind may run only once: it nulls the fields, removes the
 * three listeners and then releases the base bindings.
 */
package com.milenex.android.weixiangbao.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.base.ToolbarActivity_ViewBinding;

public class RealName2Activity_ViewBinding extends ToolbarActivity_ViewBinding {
    private RealName2Activity target;
    private View viewCancelAuthentication;
    private View viewRestartAuthentication;
    private View viewMakeMoney;

    @UiThread
    public RealName2Activity_ViewBinding(final RealName2Activity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // Plain View lookups with no cast, because the activity only toggles their visibility. A
        // missing id fails immediately, with the quoted field name in the message.
        target.authentication = Utils.findRequiredView(source, R.id.layout_authentication, "field 'authentication'");
        target.authenticationFail = Utils.findRequiredView(source, R.id.layout_authentication_fail, "field 'authenticationFail'");
        target.authenticationSuccess = Utils.findRequiredView(source, R.id.layout_authentication_success, "field 'authenticationSuccess'");
        view = Utils.findRequiredView(source, R.id.btn_cancel_authentication, "method 'onClick'");
        viewCancelAuthentication = view;
        // Each debounced listener forwards to the one onClick, which tells the buttons apart by
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_restart_authentication, "method 'onClick'");
        viewRestartAuthentication = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_make_money, "method 'onClick'");
        viewMakeMoney = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        RealName2Activity target = this.target;
        // this.target doubles as the bound flag. It is null after the first unbind, so a repeat
        // call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.authentication = null;
        target.authenticationFail = null;
        target.authenticationSuccess = null;

        // Detaching the listeners releases their captured reference to the activity before the
        // view references are dropped.
        viewCancelAuthentication.setOnClickListener(null);
        viewCancelAuthentication = null;
        viewRestartAuthentication.setOnClickListener(null);
        viewRestartAuthentication = null;
        viewMakeMoney.setOnClickListener(null);
        viewMakeMoney = null;

        super.unbind();
    }
}
