/*
 * Presenter contract with one call that loads consumption details, taking an isRefresh flag.
 */
package com.milenex.android.weixiangbao.callback;

import com.milenex.android.weixiangbao.mvp.base.Presenter;

public interface AccountDetailsConsumeCallback extends Presenter {

  void loadDetails(boolean isRefresh);
}
