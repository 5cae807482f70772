/*
 * Presenter contract with one call that cancels an order given as a string.
 */
package com.milenex.android.weixiangbao.callback;

import com.milenex.android.weixiangbao.mvp.base.Presenter;

public interface CancelOrderCallback extends Presenter {

  /**
   * The order arrives by its id.
   */
  void cancelOrder(String orderId);
}
