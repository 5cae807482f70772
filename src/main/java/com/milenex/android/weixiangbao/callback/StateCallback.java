package com.milenex.android.weixiangbao.callback;

import com.milenex.android.weixiangbao.mvp.base.Presenter;

public interface StateCallback extends Presenter {

  /**
   * A single boolean hook, so implementers receive the new state and nothing else.
   */
  void onStateChanged(boolean active);
}
