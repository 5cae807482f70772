/*
 * Connects EditAddressActivity's annotated fields and click handler to views from the inflated
 * layout, and undoes that on unbind. The constructor looks up each required view, assigns the five
 * form fields and puts a listener on four clickable views that all forward to the activity's
 * onClick. The clickable views are kept in fields only so unbind can detach their listeners later.
 * unbind works once: it clears the target first, nulls the fields and listeners, then lets the
 * base class unbind its own views.
 */
package com.milenex.android.weixiangbao.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.base.ToolbarActivity_ViewBinding;

public class EditAddressActivity_ViewBinding extends ToolbarActivity_ViewBinding {

    private EditAddressActivity target;

    private View viewClDistrict;
    private View viewIvAddress;
    private View viewTvDelete;
    private View viewBtnConfirm;

    @UiThread
    public EditAddressActivity_ViewBinding(EditAddressActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.mEtSenderName = Utils.findRequiredViewAsType(source, R.id.et_sender_name, "field 'mEtSenderName'", EditText.class);
        target.mEtSenderPhone = Utils.findRequiredViewAsType(source, R.id.et_sender_phone, "field 'mEtSenderPhone'", EditText.class);
        target.mTvDistrict = Utils.findRequiredViewAsType(source, R.id.tv_district, "field 'mTvDistrict'", TextView.class);
        target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", EditText.class);
        target.mCbDefault = Utils.findRequiredViewAsType(source, R.id.cb_default, "field 'mCbDefault'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.cl_district, "method 'onClick'");
        viewClDistrict = view;
        // Each debouncing listener forwards to the single onClick, which branches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_address, "method 'onClick'");
        viewIvAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onClick'");
        viewTvDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
        viewBtnConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        EditAddressActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtSenderName = null;
        target.mEtSenderPhone = null;
        target.mTvDistrict = null;
        target.mEtAddress = null;
        target.mCbDefault = null;

        // Detaching the listeners drops the anonymous classes' captured reference to the activity.
        viewClDistrict.setOnClickListener(null);
        viewClDistrict = null;
        viewIvAddress.setOnClickListener(null);
        viewIvAddress = null;
        viewTvDelete.setOnClickListener(null);
        viewTvDelete = null;
        viewBtnConfirm.setOnClickListener(null);
        viewBtnConfirm = null;

        // Base-class bindings are cleared last, after this class's own.
        super.unbind();
    }
}
