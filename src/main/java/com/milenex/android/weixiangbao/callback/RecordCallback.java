package com.milenex.android.weixiangbao.callback;

import com.milenex.android.weixiangbao.mvp.base.Presenter;

public interface RecordCallback extends Presenter {

  void loadInServiceInfo(String orderId);

  void loadPriceDetail(String orderId);

  void cashDelivery(String orderId);

  void cancelOrder(String orderId);

  /**
   * Only evaluateOrder takes a second argument, the int rating.
   */
  void evaluateOrder(String orderId, int star);
}
