/*
 * Presenter contract for the delivery order list: load areas, take an order by its id with a
 * coordinate, and load orders by type and coordinate.
 */
package com.milenex.android.weixiangbao.callback;

import com.milenex.android.weixiangbao.mvp.base.Presenter;

/**
 * All three methods are abstract, so every implementer handles start, result and status.
 */
public interface DeliveryOrderCallback extends Presenter {

  void loadAreaList();

  void robOrder(String orderId, String coordinate);

  void loadOrders(boolean isRefresh, int type, String coordinate);
}
