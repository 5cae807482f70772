package com.milenex.android.weixiangbao.callback;

import com.milenex.android.weixiangbao.mvp.base.Presenter;

public interface ResultCallback extends Presenter {

  /**
   * isRefresh starts again from the first page; otherwise the next page is loaded.
   */
  void loadDetails(boolean isRefresh);
}
