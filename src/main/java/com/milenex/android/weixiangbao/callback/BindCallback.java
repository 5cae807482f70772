package com.milenex.android.weixiangbao.callback;

import com.milenex.android.weixiangbao.mvp.base.Presenter;

/**
 * Implementers must provide all four bind variants, since none has a default body.
 */
public interface BindCallback extends Presenter {

  void onBind();

  void onBindWithCount(String code, int count);

  void onBindFull(String code, String message, int status);

  void onBindWithText(String code, String message);
}
