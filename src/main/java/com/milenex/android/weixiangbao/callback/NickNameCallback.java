/*
 * Presenter contract with one request that submits a new nickname string.
 */
package com.milenex.android.weixiangbao.callback;

import com.milenex.android.weixiangbao.mvp.base.Presenter;

public interface NickNameCallback extends Presenter {

  /**
   * The nickname is sent as the user typed it.
   */
  void updateNickName(String nickName);
}
