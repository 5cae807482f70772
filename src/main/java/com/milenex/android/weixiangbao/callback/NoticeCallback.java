package com.milenex.android.weixiangbao.callback;

import com.milenex.android.weixiangbao.mvp.base.Presenter;

public interface NoticeCallback extends Presenter {

  void loadCoupons(String orderId);
}
