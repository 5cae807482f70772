package com.milenex.android.weixiangbao.callback;

import com.milenex.android.weixiangbao.mvp.base.Presenter;

/**
 * All three methods are abstract, so every implementer handles start, result and status.
 */
public interface PayCallback extends Presenter {

  void onPayStart();

  void onPayResult(String name, String phone);

  void onPayStatus(boolean name, int phone, String email);
}
