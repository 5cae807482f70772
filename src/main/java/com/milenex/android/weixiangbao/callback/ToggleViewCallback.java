package com.milenex.android.weixiangbao.callback;

import com.milenex.android.weixiangbao.mvp.base.Presenter;

public interface ToggleViewCallback extends Presenter {

  void loadPersonalHome();

  void shareInvitationCode();

  /**
   * isRefresh starts again from the first page; otherwise the next page is loaded.
   */
  void loadMessages(boolean isRefresh);
}
