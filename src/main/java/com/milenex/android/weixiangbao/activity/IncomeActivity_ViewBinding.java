/*
 * Binds IncomeActivity's content, loading and error views, its bank card label, balance label and
 * amount field from the layout. Clicks on four views are routed to the activity's onClick through
 * debouncing listeners. unbind may run only once: it clears the activity fields, detaches the four
 * listeners and then calls the parent binding's unbind.
 */
package com.milenex.android.weixiangbao.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.base.ToolbarActivity_ViewBinding;

public class IncomeActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private IncomeActivity target;

  /**
   * These fields are kept so that unbind can detach the listeners. Three of these views exist only
   * for their click and have no field on the activity.
   */
  private View viewTvAddBankCard;

  private View viewTvCashAll;

  private View viewBtnCash;

  private View viewBtnRetry;

  @UiThread
  public IncomeActivity_ViewBinding(final IncomeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mContentView = Utils.findRequiredView(source, R.id.content, "field 'mContentView'");
    target.mLoadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'mLoadingView'");
    target.mErrorView = Utils.findRequiredView(source, R.id.errorView, "field 'mErrorView'");
    // tv_add_bank_card is both a field and a click target. The found view is cast to TextView for
    // the field and then given its listener.
    view = Utils.findRequiredView(source, R.id.tv_add_bank_card, "field 'mTvBankCard' and method 'onClick'");
    target.mTvBankCard = Utils.castView(view, R.id.tv_add_bank_card, "field 'mTvBankCard'", TextView.class);
    viewTvAddBankCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvCanCash = Utils.findRequiredViewAsType(source, R.id.tv_can_cash, "field 'mTvCanCash'", TextView.class);
    target.mEtCashMoney = Utils.findRequiredViewAsType(source, R.id.et_cash_money, "field 'mEtCashMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cash_all, "method 'onClick'");
    viewTvCashAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cash, "method 'onClick'");
    viewBtnCash = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'onClick'");
    viewBtnRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    IncomeActivity target = this.target;
    // target is cleared before anything else, so a second unbind throws instead of repeating the
    // cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentView = null;
    target.mLoadingView = null;
    target.mErrorView = null;
    target.mTvBankCard = null;
    target.mTvCanCash = null;
    target.mEtCashMoney = null;

    // Each listener captures target, so removing it stops these views from keeping the activity
    // alive.
    viewTvAddBankCard.setOnClickListener(null);
    viewTvAddBankCard = null;
    viewTvCashAll.setOnClickListener(null);
    viewTvCashAll = null;
    viewBtnCash.setOnClickListener(null);
    viewBtnCash = null;
    viewBtnRetry.setOnClickListener(null);
    viewBtnRetry = null;

    super.unbind();
  }
}
