/*
 * Connects IndexActivity to its inflated layout. The constructor looks up each view, stores it in
 * the activity's field, and attaches debounced click listeners that all forward to
 * IndexActivity.onClick. The base binding runs first for the inherited fields. unbind reverses all
 * of this, clearing the activity's fields and this object's click views, and may be called only
 * once.
 */
package com.milenex.android.weixiangbao.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.base.ToolbarActivity_ViewBinding;

/**
 * Extends the base binding, so base and subclass fields are bound and released together.
 */
public class IndexActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  /**
   * Held until unbind; a null value afterwards marks the bindings as cleared.
   */
  private IndexActivity target;

  /**
   * Each click view is kept so unbind can remove its listener, because the activity has no fields
   * for these views.
   */
  private View memberCenterView;
  private View myWalletView;
  private View myOrderView;
  private View usedAddressView;
  private View onlineServiceView;
  private View inviteFriendsView;
  private View activityCenterView;
  private View settingsCenterView;
  private View memberRetryView;
  private View messageRetryView;

  /**
   * Must run on the UI thread, since it reads views and changes them.
   */
  @UiThread
  public IndexActivity_ViewBinding(IndexActivity target, View source) {
    // Binds the inherited fields first, so the base toolbar fields are set before this class's
    // own.
    super(target, source);

    this.target = target;

    // Reused for each click target in turn.
    View view;
    // Each lookup throws if the id is not in the layout and names the field in its message; the
    // typed form also checks the view's class.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.statusBarView = Utils.findRequiredView(source, R.id.view, "field 'statusBarView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
    target.mIndexMemberContent = Utils.findRequiredView(source, R.id.index_member_content, "field 'mIndexMemberContent'");
    target.mIndexMemberLoadingView = Utils.findRequiredView(source, R.id.index_member_loadingView, "field 'mIndexMemberLoadingView'");
    target.mIndexMemberErrorView = Utils.findRequiredView(source, R.id.index_member_errorView, "field 'mIndexMemberErrorView'");
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIvIsDriver = Utils.findRequiredViewAsType(source, R.id.iv_is_driver, "field 'mIvIsDriver'", ImageView.class);
    target.mTvReputationValue = Utils.findRequiredViewAsType(source, R.id.tv_reputation_value, "field 'mTvReputationValue'", TextView.class);
    target.mTvIncomeToday = Utils.findRequiredViewAsType(source, R.id.tv_income_today, "field 'mTvIncomeToday'", TextView.class);
    target.mIndexMessageContent = Utils.findRequiredView(source, R.id.index_message_content, "field 'mIndexMessageContent'");
    target.mIndexMessageLoadingView = Utils.findRequiredView(source, R.id.index_message_loadingView, "field 'mIndexMessageLoadingView'");
    target.mIndexMessageErrorView = Utils.findRequiredView(source, R.id.index_message_errorView, "field 'mIndexMessageErrorView'");
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);

    // Every click target forwards to the same onClick, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.tv_member_center, "method 'onClick'");
    memberCenterView = view;
    // DebouncingOnClickListener drops clicks that follow too soon after one it has handled, so a
    // quick double tap starts a screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_wallet, "method 'onClick'");
    myWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_order, "method 'onClick'");
    myOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_used_address, "method 'onClick'");
    usedAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_online_service, "method 'onClick'");
    onlineServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite_friends, "method 'onClick'");
    inviteFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_activity_center, "method 'onClick'");
    activityCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_settings_center, "method 'onClick'");
    settingsCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The two retry buttons also use onClick, which puts their area back into loading before
    // asking the presenter again.
    view = Utils.findRequiredView(source, R.id.btn_index_member_retry, "method 'onClick'");
    memberRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_index_message_retry, "method 'onClick'");
    messageRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    IndexActivity target = this.target;
    // A second unbind fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else is what makes a second call fail.
    this.target = null;

    // Drops the activity's references to every bound view.
    target.drawerLayout = null;
    target.statusBarView = null;
    target.toolbar = null;
    target.mRadioGroup = null;
    target.mIndexMemberContent = null;
    target.mIndexMemberLoadingView = null;
    target.mIndexMemberErrorView = null;
    target.mIvAvatar = null;
    target.mTvName = null;
    target.mIvIsDriver = null;
    target.mTvReputationValue = null;
    target.mTvIncomeToday = null;
    target.mIndexMessageContent = null;
    target.mIndexMessageLoadingView = null;
    target.mIndexMessageErrorView = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;

    // Each listener is removed before its reference is dropped, so the views no longer call into
    // the activity.
    memberCenterView.setOnClickListener(null);
    memberCenterView = null;
    myWalletView.setOnClickListener(null);
    myWalletView = null;
    myOrderView.setOnClickListener(null);
    myOrderView = null;
    usedAddressView.setOnClickListener(null);
    usedAddressView = null;
    onlineServiceView.setOnClickListener(null);
    onlineServiceView = null;
    inviteFriendsView.setOnClickListener(null);
    inviteFriendsView = null;
    activityCenterView.setOnClickListener(null);
    activityCenterView = null;
    settingsCenterView.setOnClickListener(null);
    settingsCenterView = null;
    memberRetryView.setOnClickListener(null);
    memberRetryView = null;
    messageRetryView.setOnClickListener(null);
    messageRetryView = null;

    // The base binding is released last, the reverse of the constructor's order.
    super.unbind();
  }
}
