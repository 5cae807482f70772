package com.milenex.android.weixiangbao.callback;

import com.milenex.android.weixiangbao.mvp.base.Presenter;

public interface MoneyCallback extends Presenter {

  void onCountChanged(String code, int count);

  /**
   * Amounts and rates arrive as floats, which cannot hold most decimal fractions exactly.
   */
  void onAmountChanged(float amount);

  void onRateChanged(float rate);
}
