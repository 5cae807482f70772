package com.milenex.android.weixiangbao.callback;

import com.milenex.android.weixiangbao.mvp.base.Presenter;

public interface ScaleCallback extends Presenter {

  /**
   * The declared value arrives as a float.
   */
  void loadProtectPrice(float price);
}
