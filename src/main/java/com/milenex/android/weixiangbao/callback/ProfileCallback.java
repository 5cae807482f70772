package com.milenex.android.weixiangbao.callback;

import com.milenex.android.weixiangbao.mvp.base.Presenter;

public interface ProfileCallback extends Presenter {

  void loadSendingMore(String orderId);

  void refuseOrder(String orderId);

  /**
   * orderId comes before collectCode; both are Strings, so swapped arguments still compile.
   */
  void confirmReceipt(String orderId, String collectCode);

  void callCollecterIsNoContact(String orderId);
}
