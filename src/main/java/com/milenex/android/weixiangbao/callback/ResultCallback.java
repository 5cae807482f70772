package com.milenex.android.weixiangbao.callback;

import com.milenex.android.weixiangbao.mvp.base.Presenter;

public interface ResultCallback extends Presenter {

  /**
   * Only a success flag is passed, with no message or detail.
   */
  void onResultReceived(boolean success);
}
