package com.milenex.android.weixiangbao.callback;

import com.milenex.android.weixiangbao.mvp.base.Presenter;

public interface ListCallback extends Presenter {

  void onOpen();

  /**
   * Selection and removal are both keyed by a String id.
   */
  void onItemSelected(String id);

  void onItemRemoved(String id);
}
