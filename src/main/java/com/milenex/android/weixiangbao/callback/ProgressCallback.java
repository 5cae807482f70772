/*
 * Extends Presenter with a withdraw-page load and a withdrawal request taking a float amount.
 */
package com.milenex.android.weixiangbao.callback;

import com.milenex.android.weixiangbao.mvp.base.Presenter;

public interface ProgressCallback extends Presenter {

  void loadWithdrawPage();

  void applyWithdraw(float money);
}
