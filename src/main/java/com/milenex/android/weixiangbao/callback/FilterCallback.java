package com.milenex.android.weixiangbao.callback;

import com.milenex.android.weixiangbao.mvp.base.Presenter;

/**
 * Selecting, removing and resetting are separate hooks, and implementers must supply all three.
 */
public interface FilterCallback extends Presenter {

  void onFilterSelected(String category);

  void onFilterRemoved(String category);

  void onFilterReset();
}
