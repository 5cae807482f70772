package com.milenex.android.weixiangbao.callback;

import com.milenex.android.weixiangbao.mvp.base.Presenter;

public interface SearchCallback extends Presenter {

  void updateAddress(String addressJson);

  /**
   * Both methods are abstract, so every implementer loads the areas as well as saves the address.
   */
  void loadAreaList();
}
