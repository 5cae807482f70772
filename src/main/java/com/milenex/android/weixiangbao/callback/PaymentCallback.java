/*
 * Presenter contract for paying one order: a wallet payment, an Alipay check, and two price
 * lookups, the order price and the Alipay price.
 */
package com.milenex.android.weixiangbao.callback;

import com.milenex.android.weixiangbao.mvp.base.Presenter;

/**
 * Every request is keyed by the order id, and implementers must handle all four.
 */
public interface PaymentCallback extends Presenter {

  void payWallet(String orderId);

  void checkAlipay(String orderId);

  void loadOrderPrice(String orderId);

  void loadAlipayPrice(String orderId);
}
