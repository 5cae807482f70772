/*
 * Presenter contract for the forgotten-password flow: send an SMS code to a phone, and reset the
 * password using phone, code and both password entries.
 */
package com.milenex.android.weixiangbao.callback;

import com.milenex.android.weixiangbao.mvp.base.Presenter;

public interface ForgetPasswordCallback extends Presenter {

  void sendSmsCode(String phone);

  /**
   * Four Strings in a fixed order, so the compiler cannot catch swapped arguments.
   */
  void resetPassword(String phone, String code, String password, String truePassword);
}
