package com.milenex.android.weixiangbao.callback;

import com.milenex.android.weixiangbao.mvp.base.Presenter;

public interface SettingCallback extends Presenter {

  void onEnabledChanged(boolean enabled);

  /**
   * key is a String and index an int, and both arrive in one call.
   */
  void onItemChanged(String key, int index);
}
