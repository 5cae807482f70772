/*
 * Binds More2Activity's layout views into its fields and sends clicks on four of them to its
 * onClick method. After the base toolbar binding has run, each required view is looked up by id,
 * and the clickable ones get a debounced listener that forwards the clicked view to
 * target.onClick. Those four views are kept in this binding's fields so that unbind can remove
 * their listeners. The lifecycle is one constructor call followed by at most one unbind, which
 * nulls the activity's fields, detaches the listeners and then calls the base unbind.
 */
package com.milenex.android.weixiangbao.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.base.ToolbarActivity_ViewBinding;

public class More2Activity_ViewBinding extends ToolbarActivity_ViewBinding {
    /**
     * Non-null from the constructor until unbind; unbind uses the null value to reject a second
     * call.
     */
    private More2Activity target;

    @UiThread
    public More2Activity_ViewBinding(More2Activity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Each lookup throws if the id is missing from source or the view has the wrong type, with
        // the quoted field named in the error.
        target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
        target.cardView1 = Utils.findRequiredViewAsType(source, R.id.cardView1, "field 'cardView1'", CardView.class);
        target.cardView2 = Utils.findRequiredViewAsType(source, R.id.cardView2, "field 'cardView2'", CardView.class);
        target.mTvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'mTvOrderNum'", TextView.class);
        target.mTvObjectType = Utils.findRequiredViewAsType(source, R.id.tv_object_type, "field 'mTvObjectType'", TextView.class);
        target.mTvCollectAddress = Utils.findRequiredViewAsType(source, R.id.tv_collect_address, "field 'mTvCollectAddress'", TextView.class);
        target.mTvCollectDistance = Utils.findRequiredViewAsType(source, R.id.tv_collect_distance, "field 'mTvCollectDistance'", TextView.class);
        target.mTvMailName = Utils.findRequiredViewAsType(source, R.id.tv_mail_name, "field 'mTvMailName'", TextView.class);
        target.mTvMailTelephone = Utils.findRequiredViewAsType(source, R.id.tv_mail_telephone, "field 'mTvMailTelephone'", TextView.class);
        target.mTvCollectName = Utils.findRequiredViewAsType(source, R.id.tv_collect_name, "field 'mTvCollectName'", TextView.class);
        target.mTvCollectTelephone = Utils.findRequiredViewAsType(source, R.id.tv_collect_telephone, "field 'mTvCollectTelephone'", TextView.class);
        target.mTvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'mTvRemarks'", TextView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        target.mTvPickTime = Utils.findRequiredViewAsType(source, R.id.tv_pick_time, "field 'mTvPickTime'", TextView.class);
        // The collect-code TextView is both a field and a click target; the activity opens its
        // input dialog when it is tapped.
        view = Utils.findRequiredView(source, R.id.tv_collect_code, "field 'mTvCollectCode' and method 'onClick'");
        target.mTvCollectCode = Utils.castView(view, R.id.tv_collect_code, "field 'mTvCollectCode'", TextView.class);
        collectCodeTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
        // No-connection, confirm-arrive and navigation have a click binding but no activity field;
        // this binding keeps the only references to them.
        view = Utils.findRequiredView(source, R.id.btn_no_connection, "method 'onClick'");
        noConnectionButton = view;
        // Debounced listeners collapse rapid repeat taps, so a double tap on confirm-arrive does
        // not trigger two confirmations.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm_arrive, "method 'onClick'");
        confirmArriveButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_navi, "method 'onClick'");
        naviButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
    }

    @Override
    public void unbind() {
        More2Activity target = this.target;
        // The local copy is taken before target is nulled, which makes a second unbind throw
        // instead of clearing things twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mapView = null;
        target.cardView1 = null;
        target.cardView2 = null;
        target.mTvOrderNum = null;
        target.mTvObjectType = null;
        target.mTvCollectAddress = null;
        target.mTvCollectDistance = null;
        target.mTvMailName = null;
        target.mTvMailTelephone = null;
        target.mTvCollectName = null;
        target.mTvCollectTelephone = null;
        target.mTvRemarks = null;
        target.mTvPrice = null;
        target.mTvPickTime = null;
        target.mTvCollectCode = null;

        // Listeners are detached before the references are dropped, so a tap after unbind does not
        // reach the activity.
        collectCodeTextView.setOnClickListener(null);
        collectCodeTextView = null;
        noConnectionButton.setOnClickListener(null);
        noConnectionButton = null;
        confirmArriveButton.setOnClickListener(null);
        confirmArriveButton = null;
        naviButton.setOnClickListener(null);
        naviButton = null;

        // Called last so the base binding clears its toolbar views after this layout's views.
        super.unbind();
    }

    /**
     * These hold the four clickable views from the constructor until unbind detaches and nulls
     * them.
     */
    private View collectCodeTextView;
    private View noConnectionButton;
    private View confirmArriveButton;
    private View naviButton;
}
