/*
 * Binds the success screen's four TextView fields and its continue-order button to a
 * SendingSuccessActivity, and releases them in unbind. The constructor looks up each view in
 * source and assigns it straight into the activity's fields. It also routes button clicks to the
 * activity's onClick. unbind reverses all of this and may run only once per binding.
 */
package com.milenex.android.weixiangbao.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.base.ToolbarActivity_ViewBinding;

public class SendingSuccessActivity_ViewBinding extends ToolbarActivity_ViewBinding {
    private SendingSuccessActivity target;

    /**
     * Kept so unbind can detach the click listener from the same button view it was set on.
     */
    private View continueOrderView;

    @UiThread
    public SendingSuccessActivity_ViewBinding(final SendingSuccessActivity target, View source) {
        super(target, source);

        this.target = target;

        // Throws if the id is absent from source or the view is not a TextView; the quoted text
        // names the field in that error.
        target.mTvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'mTvIncome'", TextView.class);
        target.mTvBaseAmount = Utils.findRequiredViewAsType(source, R.id.tv_base_amount, "field 'mTvBaseAmount'", TextView.class);
        target.mTvOnTimeAmount = Utils.findRequiredViewAsType(source, R.id.tv_on_time_amount, "field 'mTvOnTimeAmount'", TextView.class);
        target.mReceiveOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_receive_order_amount, "field 'mReceiveOrderAmount'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.btn_continue_order, "method 'onClick'");
        continueOrderView = view;
        // The debouncing listener drops clicks that arrive in quick succession after the first
        // before forwarding to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SendingSuccessActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared before the fields are released, so a second unbind call hits the exception
        // above.
        this.target = null;

        target.mTvIncome = null;
        target.mTvBaseAmount = null;
        target.mTvOnTimeAmount = null;
        target.mReceiveOrderAmount = null;

        continueOrderView.setOnClickListener(null);
        continueOrderView = null;

        super.unbind();
    }
}
