/*
 * Binds MyDataActivity's views and clicks to a root view, and undoes that on unbind. The
 * constructor fills the activity's content, loading, error, avatar and nickname fields, plus the
 * two check boxes, each of which is both a field and a click source. All five clickable views
 * (both check boxes, the avatar row, the nickname row and retry) send debounced clicks to the
 * activity's onClick, which tells them apart by view id. unbind nulls the fields, detaches the
 * listeners and then calls the superclass.
 */
package com.milenex.android.weixiangbao.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.base.ToolbarActivity_ViewBinding;

public class MyDataActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  /**
   * Kept so unbind can clear the activity's fields; it is null once unbind has run.
   */
  private MyDataActivity target;

  /**
   * These click sources are kept only so unbind can remove their listeners.
   */
  private View viewMan;

  private View viewWomen;

  private View viewAvatar;

  private View viewNickName;

  private View viewRetry;

  @UiThread
  public MyDataActivity_ViewBinding(final MyDataActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mContentView = Utils.findRequiredView(source, R.id.content, "field 'mContentView'");
    target.mLoadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'mLoadingView'");
    target.mErrorView = Utils.findRequiredView(source, R.id.errorView, "field 'mErrorView'");
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mTvNickName'", TextView.class);
    // The check box is looked up once as a plain View. It is then cast to CheckBox for the field
    // and reused as the click source; castView fails if the view at that id is not a CheckBox.
    view = Utils.findRequiredView(source, R.id.cb_man, "field 'mCbMan' and method 'onClick'");
    target.mCbMan = Utils.castView(view, R.id.cb_man, "field 'mCbMan'", CheckBox.class);
    viewMan = view;
    // The debounced listener forwards to onClick, which sets the pending sex from the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_women, "field 'mCbWoman' and method 'onClick'");
    target.mCbWoman = Utils.castView(view, R.id.cb_women, "field 'mCbWoman'", CheckBox.class);
    viewWomen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The avatar and nickname rows have no fields in the activity; they are bound only as click
    // sources.
    view = Utils.findRequiredView(source, R.id.cl_avatar, "method 'onClick'");
    viewAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_nick_name, "method 'onClick'");
    viewNickName = view;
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
    MyDataActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentView = null;
    target.mLoadingView = null;
    target.mErrorView = null;
    target.mIvAvatar = null;
    target.mTvNickName = null;
    target.mCbMan = null;
    target.mCbWoman = null;

    // Detaching each listener drops its reference to the activity.
    viewMan.setOnClickListener(null);
    viewMan = null;
    viewWomen.setOnClickListener(null);
    viewWomen = null;
    viewAvatar.setOnClickListener(null);
    viewAvatar = null;
    viewNickName.setOnClickListener(null);
    viewNickName = null;
    viewRetry.setOnClickListener(null);
    viewRetry = null;

    // The superclass unbinds last, after this class has released its own bindings.
    super.unbind();
  }
}
