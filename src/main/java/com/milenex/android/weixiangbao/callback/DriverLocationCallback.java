/*
 * Presenter contract with one request: load driver coordinates for a given order id.
 */
package com.milenex.android.weixiangbao.callback;

import com.milenex.android.weixiangbao.mvp.base.Presenter;

public interface DriverLocationCallback extends Presenter {

  void loadDriverCoordinates(String orderId);
}
