/*
 * Connects MemberCenterActivity's view fields and click handler to the inflated layout. The
 * constructor looks up each required view in source by id and assigns it to the activity's
 * package-visible fields. It then attaches a DebouncingOnClickListener to five clickable views,
 * each forwarding to target.onClick, where the view id picks the action. The clickable views are
 * kept in private fields so unbind can detach their listeners. unbind clears target first, throws
 * IllegalStateException if called again, nulls every bound field and listener, and then lets
 * ToolbarActivity_ViewBinding release its own bindings.
 */
package com.milenex.android.weixiangbao.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.base.ToolbarActivity_ViewBinding;

public class MemberCenterActivity_ViewBinding extends ToolbarActivity_ViewBinding {
    /**
     * Non-null only between construction and unbind; null marks the bindings as cleared.
     */
    private MemberCenterActivity target;

    /**
     * Kept only so unbind can remove the click listeners from these views.
     */
    private View viewRetry;
    private View viewMyData;
    private View viewCoupon;
    private View viewEarnMoneyPlan;
    private View viewSignIn;

    @UiThread
    public MemberCenterActivity_ViewBinding(MemberCenterActivity target, View source) {
        // The toolbar bindings of the base class are set up before this screen's own.
        super(target, source);

        this.target = target;

        View view;
        // The description string names the field in the exception that is raised when the id is
        // missing from the layout.
        target.mContentView = Utils.findRequiredView(source, R.id.content, "field 'mContentView'");
        target.mLoadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'mLoadingView'");
        target.mErrorView = Utils.findRequiredView(source, R.id.errorView, "field 'mErrorView'");
        // The AsType lookup also checks that the found view is an ImageView.
        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'mTvCarNumber'", TextView.class);
        target.mTvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'mTvLabel'", TextView.class);
        target.mTvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'mTvIntegral'", TextView.class);
        target.mTvFriend = Utils.findRequiredViewAsType(source, R.id.tv_friend, "field 'mTvFriend'", TextView.class);
        target.mTvActive = Utils.findRequiredViewAsType(source, R.id.tv_active, "field 'mTvActive'", TextView.class);
        target.mTvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'mTvCoupon'", TextView.class);
        // The description names the method here, because this view is bound for its click only and
        // not stored in the activity.
        view = Utils.findRequiredView(source, R.id.btn_sign_in, "method 'onClick'");
        viewSignIn = view;
        // The debouncing listener drops further clicks until the main thread re-enables it, so a
        // quick double tap on sign-in reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_my_data, "method 'onClick'");
        viewMyData = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_coupon, "method 'onClick'");
        viewCoupon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_earn_money_plan, "method 'onClick'");
        viewEarnMoneyPlan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_retry, "method 'onClick'");
        viewRetry = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        MemberCenterActivity target = this.target;
        // A second unbind fails here instead of dereferencing the already-nulled view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContentView = null;
        target.mLoadingView = null;
        target.mErrorView = null;
        target.mIvAvatar = null;
        target.mTvName = null;
        target.mTvCarNumber = null;
        target.mTvLabel = null;
        target.mTvIntegral = null;
        target.mTvFriend = null;
        target.mTvActive = null;
        target.mTvCoupon = null;

        // Detaching the listeners stops these views from holding a reference back to the activity
        // through target.
        viewSignIn.setOnClickListener(null);
        viewSignIn = null;
        viewMyData.setOnClickListener(null);
        viewMyData = null;
        viewCoupon.setOnClickListener(null);
        viewCoupon = null;
        viewEarnMoneyPlan.setOnClickListener(null);
        viewEarnMoneyPlan = null;
        viewRetry.setOnClickListener(null);
        viewRetry = null;

        // The base class unbinds last, after this screen's fields are released.
        super.unbind();
    }
}
