/*
 * Binds the views of More1Activity's layout into that activity's fields and routes clicks on seven
 * of them to its onClick method. The constructor first lets the base toolbar binding bind its own
 * views, then looks up each required view by id and, for clickable ones, attaches a debounced
 * listener. The seven clickable views are also kept in this binding's own fields so that unbind
 * can detach their listeners. The order of calls must be constructor, then exactly one unbind:
 * unbind clears the activity's fields and listeners and then hands over to the base binding.
 */
package com.milenex.android.weixiangbao.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.base.ToolbarActivity_ViewBinding;

/**
 * Extends the toolbar binding so that one unbind call clears both this layout's views and the
 * inherited toolbar views.
 */
public class More1Activity_ViewBinding extends ToolbarActivity_ViewBinding {
    /**
     * Holds the bound activity from the constructor until unbind; a null value is how unbind
     * detects that it has already run.
     */
    private More1Activity target;

    @UiThread
    public More1Activity_ViewBinding(More1Activity target, View source) {
        // Runs first so the toolbar views from the base binding are bound before this layout's
        // fields are filled.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent from source or the view is not a
        // MapView, and the quoted description names the field in that error.
        target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
        target.cardView1 = Utils.findRequiredViewAsType(source, R.id.cardView1, "field 'cardView1'", CardView.class);
        // For a view that is both a field and a click target, it is found once as a plain View and
        // then cast, so the field and the listener share one instance.
        view = Utils.findRequiredView(source, R.id.btn_next_pick, "field 'mBtnNextPick' and method 'onClick'");
        target.mBtnNextPick = Utils.castView(view, R.id.btn_next_pick, "field 'mBtnNextPick'", Button.class);
        // The this prefix is needed because the local variable view shadows the field; the field
        // keeps the next-pick button so unbind can remove its listener.
        this.view = view;
        // The debounced listener forwards to target.onClick, which tells the buttons apart by view
        // id, so every clickable view shares that one method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
        target.cardView2 = Utils.findRequiredViewAsType(source, R.id.cardView2, "field 'cardView2'", CardView.class);
        target.mTvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'mTvOrderNum'", TextView.class);
        target.mTvObjectType = Utils.findRequiredViewAsType(source, R.id.tv_object_type, "field 'mTvObjectType'", TextView.class);
        target.mTvMailAddress = Utils.findRequiredViewAsType(source, R.id.tv_mail_address, "field 'mTvMailAddress'", TextView.class);
        target.mTvMailDistance = Utils.findRequiredViewAsType(source, R.id.tv_mail_distance, "field 'mTvMailDistance'", TextView.class);
        target.mTvMailName = Utils.findRequiredViewAsType(source, R.id.tv_mail_name, "field 'mTvMailName'", TextView.class);
        target.mTvMailTelephone = Utils.findRequiredViewAsType(source, R.id.tv_mail_telephone, "field 'mTvMailTelephone'", TextView.class);
        target.mTvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'mTvRemarks'", TextView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        target.mTvPickTime = Utils.findRequiredViewAsType(source, R.id.tv_pick_time, "field 'mTvPickTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_no_connection, "field 'mBtnNoConnection' and method 'onClick'");
        target.mBtnNoConnection = Utils.castView(view, R.id.btn_no_connection, "field 'mBtnNoConnection'", Button.class);
        // Kept only for unbind; the activity's own mBtnNoConnection field is cleared separately.
        noConnectionButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_refuse, "field 'mBtnRefuse' and method 'onClick'");
        target.mBtnRefuse = Utils.castView(view, R.id.btn_refuse, "field 'mBtnRefuse'", Button.class);
        refuseButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
        target.mTvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTvDistance'", TextView.class);
        target.mTvExpectedTime = Utils.findRequiredViewAsType(source, R.id.tv_expected_time, "field 'mTvExpectedTime'", TextView.class);
        // mPickCode and mNotPay are bound as plain View without a cast, so any view type under
        // those ids is accepted.
        target.mPickCode = Utils.findRequiredView(source, R.id.cl_pick_code, "field 'mPickCode'");
        target.mNotPay = Utils.findRequiredView(source, R.id.cl_not_pay, "field 'mNotPay'");
        view = Utils.findRequiredView(source, R.id.tv_pick_code, "field 'mTvPickCode' and method 'onClick'");
        target.mTvPickCode = Utils.castView(view, R.id.tv_pick_code, "field 'mTvPickCode'", TextView.class);
        pickCodeTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
        // Navigation, take-to-up and confirm-pick have a click binding but no activity field, so
        // the binding's fields hold the only references that unbind can use.
        view = Utils.findRequiredView(source, R.id.btn_navi, "method 'onClick'");
        naviButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_take_to_up, "method 'onClick'");
        takeToUpButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm_pick, "method 'onClick'");
        confirmPickButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
    }

    @Override
    public void unbind() {
        // Reading target into a local and nulling the field first makes a second unbind throw
        // instead of clearing things twice.
        More1Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // Every field set in the constructor is nulled, so the activity keeps no reference to the
        // view hierarchy after unbind.
        target.mapView = null;
        target.cardView1 = null;
        target.mBtnNextPick = null;
        target.cardView2 = null;
        target.mTvOrderNum = null;
        target.mTvObjectType = null;
        target.mTvMailAddress = null;
        target.mTvMailDistance = null;
        target.mTvMailName = null;
        target.mTvMailTelephone = null;
        target.mTvRemarks = null;
        target.mTvPrice = null;
        target.mTvPickTime = null;
        target.mBtnNoConnection = null;
        target.mBtnRefuse = null;
        target.mTvDistance = null;
        target.mTvExpectedTime = null;
        target.mPickCode = null;
        target.mNotPay = null;
        target.mTvPickCode = null;

        // Here view is the binding field holding the next-pick button, not the constructor's local
        // variable.
        view.setOnClickListener(null);
        view = null;
        noConnectionButton.setOnClickListener(null);
        noConnectionButton = null;
        refuseButton.setOnClickListener(null);
        refuseButton = null;
        pickCodeTextView.setOnClickListener(null);
        pickCodeTextView = null;
        naviButton.setOnClickListener(null);
        naviButton = null;
        takeToUpButton.setOnClickListener(null);
        takeToUpButton = null;
        confirmPickButton.setOnClickListener(null);
        confirmPickButton = null;

        // The base binding runs last and clears the toolbar views it bound in its own constructor.
        super.unbind();
    }

    /**
     * Each of these holds one clickable view from the constructor until unbind detaches its
     * listener and nulls it.
     */
    private View view;
    private View noConnectionButton;
    private View refuseButton;
    private View pickCodeTextView;
    private View naviButton;
    private View takeToUpButton;
    private View confirmPickButton;
}
