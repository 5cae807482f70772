package com.milenex.android.weixiangbao.callback;

import com.milenex.android.weixiangbao.mvp.base.Presenter;

/**
 * Implementers must provide all four methods, since none has a default body.
 */
public interface BindCallback extends Presenter {

  void stopPayStatePoll();

  void pollPayState(String orderNum, int payType);

  void createAlipayEncode(String orderId, String collectCode, int payType);

  void confirmReceipt(String orderId, String collectCode);
}
