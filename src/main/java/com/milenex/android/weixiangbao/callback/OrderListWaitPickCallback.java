/*
 * Presenter contract for loading the wait-pick order list, with the same refresh flag as the
 * sending list.
 */
package com.milenex.android.weixiangbao.callback;

import com.milenex.android.weixiangbao.mvp.base.Presenter;

public interface OrderListWaitPickCallback extends Presenter {

  /**
   * A single boolean hook, so implementers receive the flag and nothing else.
   */
  void loadOrders(boolean isRefresh);
}
