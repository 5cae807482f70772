/*
 * Connects the RealName1Activity layout to the activity. The constructor finds four EditTexts, the
 * avatar CircleImageView and the text and image pair of four picture slots by id, stores them in
 * the activity's fields, and hooks six clickable views to the activity's single onClick. The base
 * binding handles the toolbar views first, through super. unbind undoes all of this: it clears the
 * activity's fields, detaches and drops the six listeners, then lets the base class release its
 * own bindings. The binding is one-shot, because unbind refuses to run a second time.
 */
package com.milenex.android.weixiangbao.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.base.ToolbarActivity_ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public class RealName1Activity_ViewBinding extends ToolbarActivity_ViewBinding {
    /**
     * Held only until unbind; a null here marks the bindings as already released.
     */
    private RealName1Activity target;
    /**
     * These six views are kept so that unbind can remove the click listener each one was given.
     */
    private View viewAvatar;
    private View viewIdPositive;
    private View viewIdOpposite;
    private View viewDriverLicense;
    private View viewTravelLicense;
    private View viewRealName;

    @UiThread
    public RealName1Activity_ViewBinding(final RealName1Activity target, View source) {
        // The base binding runs first, so the toolbar views are bound before this screen's own
        // fields.
        super(target, source);
        this.target = target;

        View view;
        // A required lookup. If the id is absent from the layout or the view is not of the stated
        // class, Butter Knife fails here with the quoted field name in its message instead of
        // leaving the field null.
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
        target.mEtID = Utils.findRequiredViewAsType(source, R.id.et_ID, "field 'mEtID'", EditText.class);
        target.mEtAutoBrand = Utils.findRequiredViewAsType(source, R.id.et_auto_brand, "field 'mEtAutoBrand'", EditText.class);
        target.mEtPlateNum = Utils.findRequiredViewAsType(source, R.id.et_plate_num, "field 'mEtPlateNum'", EditText.class);
        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", CircleImageView.class);
        target.mTvIDPositive = Utils.findRequiredViewAsType(source, R.id.tv_ID_positive, "field 'mTvIDPositive'", TextView.class);
        target.mIvIDPositive = Utils.findRequiredViewAsType(source, R.id.iv_ID_positive, "field 'mIvIDPositive'", ImageView.class);
        target.mTvIDOpposite = Utils.findRequiredViewAsType(source, R.id.tv_ID_opposite, "field 'mTvIDOpposite'", TextView.class);
        target.mIvIDOpposite = Utils.findRequiredViewAsType(source, R.id.iv_ID_opposite, "field 'mIvIDOpposite'", ImageView.class);
        target.mTvDriverLicense = Utils.findRequiredViewAsType(source, R.id.tv_driver_license, "field 'mTvDriverLicense'", TextView.class);
        target.mIvDriverLicense = Utils.findRequiredViewAsType(source, R.id.iv_driver_license, "field 'mIvDriverLicense'", ImageView.class);
        target.mTvTravelLicense = Utils.findRequiredViewAsType(source, R.id.tv_travel_license, "field 'mTvTravelLicense'", TextView.class);
        target.mIvTravelLicense = Utils.findRequiredViewAsType(source, R.id.iv_travel_license, "field 'mIvTravelLicense'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.cl_avatar, "method 'onClick'");
        viewAvatar = view;
        // All six listeners forward to the same target.onClick, which has to tell the views apart
        // by v.getId(). The debouncing wrapper collapses rapid repeat taps into one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_ID_positive, "method 'onClick'");
        viewIdPositive = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_ID_opposite, "method 'onClick'");
        viewIdOpposite = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_driver_license, "method 'onClick'");
        viewDriverLicense = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_travel_license, "method 'onClick'");
        viewTravelLicense = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_real_name, "method 'onClick'");
        viewRealName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        RealName1Activity target = this.target;
        // Clearing this.target right after this check is what makes a second unbind throw, instead
        // of touching fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtName = null;
        target.mEtID = null;
        target.mEtAutoBrand = null;
        target.mEtPlateNum = null;
        target.mIvAvatar = null;
        target.mTvIDPositive = null;
        target.mIvIDPositive = null;
        target.mTvIDOpposite = null;
        target.mIvIDOpposite = null;
        target.mTvDriverLicense = null;
        target.mIvDriverLicense = null;
        target.mTvTravelLicense = null;
        target.mIvTravelLicense = null;

        // Each listener is removed before its reference is dropped, so the views stop holding
        // anonymous listeners that capture the activity.
        viewAvatar.setOnClickListener(null);
        viewAvatar = null;
        viewIdPositive.setOnClickListener(null);
        viewIdPositive = null;
        viewIdOpposite.setOnClickListener(null);
        viewIdOpposite = null;
        viewDriverLicense.setOnClickListener(null);
        viewDriverLicense = null;
        viewTravelLicense.setOnClickListener(null);
        viewTravelLicense = null;
        viewRealName.setOnClickListener(null);
        viewRealName = null;

        // The base class is released last, the reverse of the constructor, where it was bound
        // first.
        super.unbind();
    }
}
