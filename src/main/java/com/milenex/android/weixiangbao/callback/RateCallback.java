package com.milenex.android.weixiangbao.callback;

import com.milenex.android.weixiangbao.mvp.base.Presenter;

public interface RateCallback extends Presenter {

  void onRateSet(float rate);

  void onLevelSet(String level, int index);

  /**
   * Both rate hooks take a float, which cannot hold most decimal fractions exactly.
   */
  void onRateAdjusted(float rate);
}
