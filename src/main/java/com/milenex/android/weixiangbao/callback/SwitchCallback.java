package com.milenex.android.weixiangbao.callback;

import com.milenex.android.weixiangbao.mvp.base.Presenter;

public interface SwitchCallback extends Presenter {

  /**
   * Only the new boolean state is passed, not which control changed it.
   */
  void onToggled(boolean enabled);
}
