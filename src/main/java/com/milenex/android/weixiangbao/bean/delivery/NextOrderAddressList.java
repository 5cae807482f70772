/*
 * Holds the NextOrderAddress entries under data; the list stays null until set.
 */
package com.milenex.android.weixiangbao.bean.delivery;

import java.util.List;

/**
 * 下个订单的加单地址列表
 */
public class NextOrderAddressList {
  private List<NextOrderAddress> data;

  public List<NextOrderAddress> getData() {
    return data;
  }

  public void setData(List<NextOrderAddress> data) {
    this.data = data;
  }
}
