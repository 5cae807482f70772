package com.milenex.android.weixiangbao.callback;

import com.milenex.android.weixiangbao.mvp.base.Presenter;

public interface AddressCallback extends Presenter {

  void onAddressSelected(String contact);

  /**
   * Four Strings in a fixed order, so the compiler cannot catch swapped arguments.
   */
  void onAddressSaved(String address1, String address2, String city, String state);
}
