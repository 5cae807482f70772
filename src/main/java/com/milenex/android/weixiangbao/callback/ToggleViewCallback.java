package com.milenex.android.weixiangbao.callback;

import com.milenex.android.weixiangbao.mvp.base.Presenter;

public interface ToggleViewCallback extends Presenter {

  void onToggleOn();

  void onToggleOff();

  /**
   * onToggleChanged takes a boolean, and implementers must also supply the On and Off hooks.
   */
  void onToggleChanged(boolean id);
}
