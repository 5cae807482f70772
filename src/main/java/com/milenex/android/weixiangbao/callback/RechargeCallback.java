/*
 * Presenter contract for topping up by an amount through Alipay or WeChat, and for querying an
 * order number with a pay type.
 */
package com.milenex.android.weixiangbao.callback;

import com.milenex.android.weixiangbao.mvp.base.Presenter;

public interface RechargeCallback extends Presenter {

  void rechargeByAlipay(float money);

  void queryEncodeOrder(String orderNum, int payType);

  /**
   * Both recharge calls take a float, which cannot hold most decimal fractions exactly.
   */
  void rechargeByWechat(float money);
}
