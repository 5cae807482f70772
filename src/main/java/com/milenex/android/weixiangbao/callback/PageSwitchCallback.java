package com.milenex.android.weixiangbao.callback;

import com.milenex.android.weixiangbao.mvp.base.Presenter;

/**
 * Implementers must handle both directions, since neither method has a default body.
 */
public interface PageSwitchCallback extends Presenter {

  void onPagePrevious();

  void onPageNext();
}
