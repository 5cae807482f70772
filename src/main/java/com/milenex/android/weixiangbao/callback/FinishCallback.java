/*
 * Extends Presenter with one no-argument request, loadAuthenticatedStatus, which implementers must
 * supply.
 */
package com.milenex.android.weixiangbao.callback;

import com.milenex.android.weixiangbao.mvp.base.Presenter;

public interface FinishCallback extends Presenter {

  void loadAuthenticatedStatus();
}
