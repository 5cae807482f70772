package com.milenex.android.weixiangbao.callback;

import com.milenex.android.weixiangbao.mvp.base.Presenter;

public interface ShareCallback extends Presenter {

  void onShareTo(String message);

  /**
   * title is a boolean here, and the text arrives in message.
   */
  void onShareResult(boolean title, String message);
}
