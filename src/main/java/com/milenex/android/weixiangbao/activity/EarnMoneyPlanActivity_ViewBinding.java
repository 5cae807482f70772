/*
 * Binds the earning-plan screen's content, loading and error views and its four status text views
 * into the activity. It also attaches debouncing listeners to the four rows, all of which call the
 * activity's onClick, where the view id picks the action. unbind nulls the fields, detaches all
 * four listeners and then lets the parent clear its own bindings.
 */
package com.milenex.android.weixiangbao.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.base.ToolbarActivity_ViewBinding;

public class EarnMoneyPlanActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private EarnMoneyPlanActivity target;

  /**
   * One reference per clickable row; the rows have no activity fields, so these are the only
   * handles unbind has for removing the listeners.
   */
  private View realNameView;
  private View trainView;
  private View assessmentView;
  private View ensureMoneyView;

  @UiThread
  public EarnMoneyPlanActivity_ViewBinding(final EarnMoneyPlanActivity target, View source) {
    super(target, source);

    this.target = target;

    // The container views are bound as plain Views because the activity only toggles their
    // visibility.
    target.mContentView = Utils.findRequiredView(source, R.id.content, "field 'mContentView'");
    target.mLoadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'mLoadingView'");
    target.mErrorView = Utils.findRequiredView(source, R.id.errorView, "field 'mErrorView'");
    target.mTvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'mTvRealName'", TextView.class);
    target.mTvTrain = Utils.findRequiredViewAsType(source, R.id.tv_train, "field 'mTvTrain'", TextView.class);
    target.mTvAssessment = Utils.findRequiredViewAsType(source, R.id.tv_assessment, "field 'mTvAssessment'", TextView.class);
    target.mTvEnsureMoney = Utils.findRequiredViewAsType(source, R.id.tv_ensure_money, "field 'mTvEnsureMoney'", TextView.class);
    // Rows are found but not stored on the activity; the message names only the method that needs
    // them, so a missing row fails binding with that hint.
    View view = Utils.findRequiredView(source, R.id.cl_real_name, "method 'onClick'");
    realNameView = view;
    // Each row gets its own debouncing listener, and every one forwards to the same onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_train, "method 'onClick'");
    trainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_assessment, "method 'onClick'");
    assessmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_ensure_money, "method 'onClick'");
    ensureMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    EarnMoneyPlanActivity target = this.target;
    if (target == null) {
      // A second unbind throws here rather than reaching the nulled row references below.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mContentView = null;
    target.mLoadingView = null;
    target.mErrorView = null;
    target.mTvRealName = null;
    target.mTvTrain = null;
    target.mTvAssessment = null;
    target.mTvEnsureMoney = null;

    // Listeners are removed after the fields are cleared and before the parent's unbind, the same
    // order the other bindings use.
    realNameView.setOnClickListener(null);
    realNameView = null;
    trainView.setOnClickListener(null);
    trainView = null;
    assessmentView.setOnClickListener(null);
    assessmentView = null;
    ensureMoneyView.setOnClickListener(null);
    ensureMoneyView = null;

    super.unbind();
  }
}
