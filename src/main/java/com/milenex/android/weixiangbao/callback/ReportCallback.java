package com.milenex.android.weixiangbao.callback;

import com.milenex.android.weixiangbao.mvp.base.Presenter;

public interface ReportCallback extends Presenter {

  void onReportTo(String message);

  /**
   * title is a boolean here, and the text arrives in message.
   */
  void onReportResult(boolean title, String message);
}
