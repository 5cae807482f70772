package com.milenex.android.weixiangbao.callback;

import com.milenex.android.weixiangbao.mvp.base.Presenter;

/**
 * Implementers must provide both the plain click and the click that carries text.
 */
public interface ClickCallback extends Presenter {

  void onClick();

  void onClickWithText(String text);
}
