package com.milenex.android.weixiangbao.callback;

import com.milenex.android.weixiangbao.mvp.base.Presenter;

public interface RecordCallback extends Presenter {

  void onRecordSelected(String expense);

  void onRecordEdited(String expense);

  void onRecordRemoved(String expense);

  void onRecordShared(String expense);

  /**
   * Only onRecordCount takes a second argument, an int priority.
   */
  void onRecordCount(String expense, int priority);
}
