package com.milenex.android.weixiangbao.callback;

import com.milenex.android.weixiangbao.mvp.base.Presenter;

/**
 * The two address lookups and the dictionary load are separate; implementers supply all three.
 */
public interface FilterCallback extends Presenter {

  void loadPickCoordinate(String address);

  void loadCollectCoordinate(String address);

  void loadDictInfo();
}
