package com.milenex.android.weixiangbao.callback;

import com.milenex.android.weixiangbao.mvp.base.Presenter;

public interface StateCallback extends Presenter {

  /**
   * A single boolean hook, so implementers receive the refresh flag and nothing else.
   */
  void loadOnlineStudy(boolean isRefresh);
}
