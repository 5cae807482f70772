/*
 * Presenter contract for pricing and placing an order: express and carpool prices are loaded from
 * a start and end coordinate plus a price, and createOrder submits a comment, a status and two
 * JSON strings.
 */
package com.milenex.android.weixiangbao.callback;

import com.milenex.android.weixiangbao.mvp.base.Presenter;

public interface PriceOrderCallback extends Presenter {

  /**
   * startCoordinate comes before endCoordinate; both are Strings, so a swap still compiles.
   */
  void loadExpressPrice(String startCoordinate, String endCoordinate, float price);

  void loadCarpoolPrice(String startCoordinate, String endCoordinate, float price);

  void createOrder(String comment, int serviceStatus, String orderItemJson, String orderAddressJson);
}
