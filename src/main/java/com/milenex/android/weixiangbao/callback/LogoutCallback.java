/*
 * Presenter contract with a single logout request that takes no arguments.
 */
package com.milenex.android.weixiangbao.callback;

import com.milenex.android.weixiangbao.mvp.base.Presenter;

public interface LogoutCallback extends Presenter {

  void logout();
}
