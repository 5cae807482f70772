package com.milenex.android.weixiangbao.callback;

import com.milenex.android.weixiangbao.mvp.base.Presenter;

public interface AmountCallback extends Presenter {

  /**
   * The order comes by its id, the tip as a float.
   */
  void giveThankPrice(String orderId, float amount);
}
