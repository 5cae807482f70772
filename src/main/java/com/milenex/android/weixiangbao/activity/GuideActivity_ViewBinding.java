/*
 * Binds GuideActivity's three state panes, its article text view and its retry button click to the
 * activity, and undoes the binding on unbind. The retry button has no field on the activity, so
 * viewBtnRetry is the only reference that can detach its listener. unbind clears the target first,
 * so a second call throws.
 */
package com.milenex.android.weixiangbao.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.base.ToolbarActivity_ViewBinding;

public class GuideActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private GuideActivity target;

  private View viewBtnRetry;

  @UiThread
  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The three panes are looked up as plain View without a cast, so any view type with these ids
    // fits.
    target.mContentView = Utils.findRequiredView(source, R.id.content, "field 'mContentView'");
    target.mLoadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'mLoadingView'");
    target.mErrorView = Utils.findRequiredView(source, R.id.errorView, "field 'mErrorView'");
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'onClick'");
    viewBtnRetry = view;
    // Debounced clicks on retry go to target.onClick, which picks the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    GuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentView = null;
    target.mLoadingView = null;
    target.mErrorView = null;
    target.mTvContent = null;

    // The listener is removed so the button no longer holds a reference to the activity.
    viewBtnRetry.setOnClickListener(null);
    viewBtnRetry = null;

    super.unbind();
  }
}
