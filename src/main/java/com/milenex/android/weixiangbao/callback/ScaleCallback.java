package com.milenex.android.weixiangbao.callback;

import com.milenex.android.weixiangbao.mvp.base.Presenter;

public interface ScaleCallback extends Presenter {

  /**
   * The scale factor arrives as a float.
   */
  void onScaleChanged(float scaleFactor);
}
