/*
 * Presenter contract with one request that loads the area list.
 */
package com.milenex.android.weixiangbao.callback;

import com.milenex.android.weixiangbao.mvp.base.Presenter;

public interface ProvinceCallback extends Presenter {

  void loadAreaList();
}
