package com.milenex.android.weixiangbao.callback;

import com.milenex.android.weixiangbao.mvp.base.Presenter;

/**
 * Both the valid and the invalid path must be implemented, and each carries a message.
 */
public interface ValidateCallback extends Presenter {

  void onValidate(String message);

  void onInvalid(String message);
}
