package com.milenex.android.weixiangbao.callback;

import com.milenex.android.weixiangbao.mvp.base.Presenter;

/**
 * Implementers must handle both requests, since neither method has a default body.
 */
public interface PageSwitchCallback extends Presenter {

  void applyRefundCashDeposit();

  void loadCashDeposit();
}
