package com.milenex.android.weixiangbao.callback;

import com.milenex.android.weixiangbao.mvp.base.Presenter;

public interface SettingCallback extends Presenter {

  void loadOrders(boolean isRefresh);

  /**
   * star is the rating the user gave the order.
   */
  void evaluateOrder(String orderId, int star);
}
