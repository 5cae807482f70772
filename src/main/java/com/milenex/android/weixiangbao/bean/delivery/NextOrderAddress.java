/*
 * Pairs a DeliveryOrder with its PickMore details; it is not Parcelable itself, although both
 * types it holds are.
 */
package com.milenex.android.weixiangbao.bean.delivery;

/**
 * 下个订单加加单地址
 */
public class NextOrderAddress {

  private DeliveryOrder order;
  private PickMore pickmore;

  public PickMore getPickmore() {
    return pickmore;
  }

  public void setPickmore(PickMore pickmore) {
    this.pickmore = pickmore;
  }

  public DeliveryOrder getOrder() {
    return order;
  }

  public void setOrder(DeliveryOrder order) {
    this.order = order;
  }
}
