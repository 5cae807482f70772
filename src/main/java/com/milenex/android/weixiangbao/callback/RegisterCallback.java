/*
 * Presenter contract for sign-up: send an SMS code to a phone, and register with phone, code,
 * password twice and an invitation code.
 */
package com.milenex.android.weixiangbao.callback;

import com.milenex.android.weixiangbao.mvp.base.Presenter;

public interface RegisterCallback extends Presenter {

  /**
   * Five String parameters in a fixed order, so swapped arguments are not caught at compile time.
   */
  void register(String phone, String code, String password, String truePassword, String invitationCode);

  void sendSmsCode(String phone);
}
