package com.milenex.android.weixiangbao.callback;

import com.milenex.android.weixiangbao.mvp.base.Presenter;

public interface SubmitCallback extends Presenter {

  /**
   * zipCode is an int, so a code with leading zeros loses them.
   */
  void submitForm(String name, String email, String city, int zipCode, String address);

  void showMessage(String message);
}
