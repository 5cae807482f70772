package com.milenex.android.weixiangbao.callback;

import com.milenex.android.weixiangbao.mvp.base.Presenter;

public interface TransferCallback extends Presenter {

  /**
   * fromAccount comes before toAccount; both are Strings, so a swap still compiles.
   */
  void onAmountSubmitted(String fromAccount, String toAccount, float amount);

  void onAmountConfirmed(String username, String account, float amount);

  void onTransferRequest(String username, int size, String file, String message);
}
