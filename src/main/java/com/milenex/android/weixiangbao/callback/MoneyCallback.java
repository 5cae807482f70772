package com.milenex.android.weixiangbao.callback;

import com.milenex.android.weixiangbao.mvp.base.Presenter;

public interface MoneyCallback extends Presenter {

  void queryEncodeOrder(String orderNum, int payType);

  /**
   * Amounts arrive as floats, which cannot hold most decimal fractions exactly.
   */
  void rechargeByAlipay(float money);

  void rechargeByWechat(float money);
}
