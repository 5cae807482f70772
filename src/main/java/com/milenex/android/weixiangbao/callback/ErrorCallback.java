package com.milenex.android.weixiangbao.callback;

import com.milenex.android.weixiangbao.mvp.base.Presenter;

public interface ErrorCallback extends Presenter {

  /**
   * The error arrives as a String, not as an exception object.
   */
  void onError(String exception);
}
