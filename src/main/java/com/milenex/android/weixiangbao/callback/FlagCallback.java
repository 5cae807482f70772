/*
 * Extends Presenter with one coupon-load request taking a boolean isRefresh flag.
 */
package com.milenex.android.weixiangbao.callback;

import com.milenex.android.weixiangbao.mvp.base.Presenter;

public interface FlagCallback extends Presenter {

  void loadCoupons(boolean isRefresh);
}
