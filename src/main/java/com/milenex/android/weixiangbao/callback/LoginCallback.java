package com.milenex.android.weixiangbao.callback;

import com.milenex.android.weixiangbao.mvp.base.Presenter;

public interface LoginCallback extends Presenter {

  /**
   * loginType is 0 for a password login and 1 for an SMS-code login.
   */
  void login(String phone, String password, String code, int loginType, String registrationId);

  void sendSmsCode(String phone);
}
