/*
 * Wires the insured-price layout to its activity. The constructor looks up the price input, the
 * fee label and the agreement box and stores them in the activity's fields. It also attaches
 * listeners that route both confirm buttons and the agreement link to the activity's onClick.
 * unbind reverses this by clearing the fields and listeners, and may run only once.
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

/**
 * @describe 投保价编辑页面 ViewBinding
 */
public class InsuredPriceActivity_ViewBinding extends ToolbarActivity_ViewBinding {
    /**
     * Held until unbind; null afterwards marks the binding as cleared.
     */
    private InsuredPriceActivity target;

    /**
     * Kept so unbind can detach the listener set on this view.
     */
    private View viewBtnConfirm1;
    private View viewTvAgreement;
    private View viewBtnConfirm2;

    @UiThread
    public InsuredPriceActivity_ViewBinding(final InsuredPriceActivity target, View source) {
        super(target, source);
        this.target = target;

        // Each required lookup throws if the layout lacks the id or the view has another type,
        // instead of leaving a null field.
        target.mEtPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'mEtPrice'", EditText.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        target.mCbReadAgreement = Utils.findRequiredViewAsType(source, R.id.chb_read_agreement, "field 'mCbReadAgreement'", CheckBox.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_confirm1, "method 'onClick'");
        viewBtnConfirm1 = view;
        // The debouncing listener drops clicks that arrive before the previous click's re-enable
        // task has run, so a quick double tap is handled once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onClick'");
        viewTvAgreement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm2, "method 'onClick'");
        viewBtnConfirm2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        InsuredPriceActivity target = this.target;
        // A second unbind throws instead of clearing the fields of an already unbound activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtPrice = null;
        target.mTvPrice = null;
        target.mCbReadAgreement = null;

        viewBtnConfirm1.setOnClickListener(null);
        viewBtnConfirm1 = null;
        viewTvAgreement.setOnClickListener(null);
        viewTvAgreement = null;
        viewBtnConfirm2.setOnClickListener(null);
        viewBtnConfirm2 = null;

        // The parent's bindings are released last, after this class has cleared its own.
        super.unbind();
    }
}
