/*
 * Presenter contract with one call, taking no arguments, that cancels authentication.
 */
package com.milenex.android.weixiangbao.callback;

import com.milenex.android.weixiangbao.mvp.base.Presenter;

public interface CancelAuthenticateCallback extends Presenter {

  void cancelAuthenticate();
}
