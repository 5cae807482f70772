/*
 * Binds the collect-address screen's views into its activity fields through Butter Knife lookups,
 * and sends taps on the district row, the address icon and the confirm button to the activity's
 * single onClick. The constructor runs the parent binding first and then fills the fields. unbind
 * reverses this: it clears the activity fields and listeners, then hands off to the parent. Each
 * binding object serves one bind and one unbind.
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

public class CollectAddressActivity_ViewBinding extends ToolbarActivity_ViewBinding {
    /**
     * Held only until unbind; null afterwards marks the binding as already cleared.
     */
    private CollectAddressActivity target;

    /**
     * Clicked views are kept here so unbind can remove their listeners.
     */
    private View districtLayoutView;
    private View addressIconView;
    /**
     * The confirm button has no field on the activity, so this reference is its only handle for
     * unbind.
     */
    private View confirmButtonView;

    @UiThread
    public CollectAddressActivity_ViewBinding(final CollectAddressActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mEtCollectName = Utils.findRequiredViewAsType(source, R.id.et_collect_name, "field 'mEtCollectName'", EditText.class);
        target.mEtCollectPhone = Utils.findRequiredViewAsType(source, R.id.et_collect_phone, "field 'mEtCollectPhone'", EditText.class);
        // One lookup serves both the field and the click listener; a missing view makes Butter
        // Knife throw, and the message names the field and the method.
        View view = Utils.findRequiredView(source, R.id.cl_district, "field 'districtLayout' and method 'onClick'");
        target.districtLayout = Utils.castView(view, R.id.cl_district, "field 'districtLayout'", ConstraintLayout.class);
        districtLayoutView = view;
        // The debouncing listener ignores repeat taps until a reset posted to the main thread
        // runs, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mTvDistrict = Utils.findRequiredViewAsType(source, R.id.tv_district, "field 'mTvDistrict'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_address, "field 'mIvAddress' and method 'onClick'");
        target.mIvAddress = Utils.castView(view, R.id.iv_address, "field 'mIvAddress'", ImageView.class);
        addressIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
        confirmButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        CollectAddressActivity target = this.target;
        // A second unbind fails here instead of dereferencing view references that were already
        // nulled.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mEtCollectName = null;
        target.mEtCollectPhone = null;
        target.districtLayout = null;
        target.mTvDistrict = null;
        target.mIvAddress = null;
        target.mEtAddress = null;

        // Removing the listeners stops the views from holding the anonymous listeners, which
        // reference the activity.
        districtLayoutView.setOnClickListener(null);
        districtLayoutView = null;
        addressIconView.setOnClickListener(null);
        addressIconView = null;
        confirmButtonView.setOnClickListener(null);
        confirmButtonView = null;

        // The parent unbind runs last, after this class's own fields are cleared.
        super.unbind();
    }
}
