/*
 * Presenter contract with callCollecterIsNoContact for an order id, plus loading orders with a
 * refresh flag.
 */
package com.milenex.android.weixiangbao.callback;

import com.milenex.android.weixiangbao.mvp.base.Presenter;

public interface DeliverySendingCallback extends Presenter {

  void callCollecterIsNoContact(String orderId);

  /**
   * coordinate is the courier's position, sent with the request.
   */
  void loadOrders(boolean isRefresh, String coordinate);
}
