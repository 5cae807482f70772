/*
 * Wires five clickable views of the settings screen to SettingsCenterActivity.onClick and detaches
 * them in unbind. The constructor looks up each required view in source and keeps a reference to
 * it. It then installs a debouncing listener that forwards the clicked view, so the activity tells
 * the views apart by id. No view fields are assigned into the activity, so unbind only clears
 * listeners and this class's own references.
 */
package com.milenex.android.weixiangbao.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.base.ToolbarActivity_ViewBinding;

public class SettingsCenterActivity_ViewBinding extends ToolbarActivity_ViewBinding {
    private SettingsCenterActivity target;

    /**
     * Each view is held here only so unbind can remove the listener it was given.
     */
    private View modifyPwdView;
    private View userGuideView;
    private View legalProvisionsView;
    private View aboutUsView;
    private View exitView;

    @UiThread
    public SettingsCenterActivity_ViewBinding(final SettingsCenterActivity target, View source) {
        super(target, source);

        this.target = target;

        // One local is reused for every lookup; each listener forwards its own argument v, not
        // this variable.
        View view;
        // findRequiredView throws if the id is missing from source; the quoted text names the
        // bound method in that error.
        view = Utils.findRequiredView(source, R.id.tv_modify_pwd, "method 'onClick'");
        modifyPwdView = view;
        // Debouncing drops repeat clicks in quick succession before onClick sees them.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_user_guide, "method 'onClick'");
        userGuideView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_legal_provisions, "method 'onClick'");
        legalProvisionsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_about_us, "method 'onClick'");
        aboutUsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_exit, "method 'onClick'");
        exitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target = null;

        modifyPwdView.setOnClickListener(null);
        modifyPwdView = null;
        userGuideView.setOnClickListener(null);
        userGuideView = null;
        legalProvisionsView.setOnClickListener(null);
        legalProvisionsView = null;
        aboutUsView.setOnClickListener(null);
        aboutUsView = null;
        exitView.setOnClickListener(null);
        exitView = null;

        // The base binding is released last, after this class's own listeners are removed.
        super.unbind();
    }
}
