/*
 * Presenter contract for the address list: load all addresses, and mark one as default or delete
 * it by its id.
 */
package com.milenex.android.weixiangbao.callback;

import com.milenex.android.weixiangbao.mvp.base.Presenter;

public interface MyAddressCallback extends Presenter {

  void loadAddresses();

  /**
   * Selection and removal are both keyed by a String id.
   */
  void setAddressDefault(String addressId);

  void deleteAddress(String addressId);
}
