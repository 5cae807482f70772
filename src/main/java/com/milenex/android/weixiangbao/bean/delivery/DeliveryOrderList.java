/*
 * Holds a list of delivery orders under the field data; unlike each DeliveryOrder, it is not
 * Parcelable.
 */
package com.milenex.android.weixiangbao.bean.delivery;

import java.util.List;

/**
 * 骑手当前订单List
 */
public class DeliveryOrderList {

  private List<DeliveryOrder> data;

  public List<DeliveryOrder> getData() {
    return data;
  }

  public void setData(List<DeliveryOrder> data) {
    this.data = data;
  }
}
