/*
 * Presenter contract for changing a password with an SMS code; sendSmsCode here takes no phone,
 * unlike the one in ForgetPasswordCallback.
 */
package com.milenex.android.weixiangbao.callback;

import com.milenex.android.weixiangbao.mvp.base.Presenter;

public interface ModifyPwdCallback extends Presenter {

  void sendSmsCode();

  /**
   * code, password and truePassword are all Strings, so swapped arguments still compile.
   */
  void updatePassword(String code, String password, String truePassword);
}
