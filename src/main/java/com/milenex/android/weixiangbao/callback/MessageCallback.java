package com.milenex.android.weixiangbao.callback;

import com.milenex.android.weixiangbao.mvp.base.Presenter;

public interface MessageCallback extends Presenter {

  /**
   * The result arrives only as a String, with no separate status flag.
   */
  void onResult(String message);
}
