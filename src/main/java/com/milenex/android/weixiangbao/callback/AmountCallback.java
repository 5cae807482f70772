package com.milenex.android.weixiangbao.callback;

import com.milenex.android.weixiangbao.mvp.base.Presenter;

public interface AmountCallback extends Presenter {

  /**
   * amount comes as an unparsed String, while transferFee is already a float.
   */
  void onAmountEntered(String amount, float transferFee);
}
