package com.milenex.android.weixiangbao.callback;

import com.milenex.android.weixiangbao.mvp.base.Presenter;

public interface LoginCallback extends Presenter {

  void onStart();

  /**
   * user, password and code are all Strings, so swapped arguments still compile.
   */
  void onSubmitDetails(String user, String password, String code);
}
