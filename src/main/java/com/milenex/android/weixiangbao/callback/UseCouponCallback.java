/*
 * Presenter contract that loads the coupons for one order id.
 */
package com.milenex.android.weixiangbao.callback;

import com.milenex.android.weixiangbao.mvp.base.Presenter;

public interface UseCouponCallback extends Presenter {

  void loadCoupons(String orderId);
}
