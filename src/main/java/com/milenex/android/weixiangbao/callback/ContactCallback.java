package com.milenex.android.weixiangbao.callback;

import com.milenex.android.weixiangbao.mvp.base.Presenter;

/**
 * Saving takes the address as JSON, but deleting takes its id.
 */
public interface ContactCallback extends Presenter {

  void updateAddress(String addressJson);

  void deleteAddress(String addressId);

  void loadAreaList();
}
