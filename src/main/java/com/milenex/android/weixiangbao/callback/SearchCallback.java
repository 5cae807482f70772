package com.milenex.android.weixiangbao.callback;

import com.milenex.android.weixiangbao.mvp.base.Presenter;

public interface SearchCallback extends Presenter {

  void onQuery(String keyword);

  /**
   * Both methods are abstract, so every implementer must handle clearing as well as querying.
   */
  void onClear();
}
