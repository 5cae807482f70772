package com.milenex.android.weixiangbao.callback;

import com.milenex.android.weixiangbao.mvp.base.Presenter;

/**
 * Implementers must supply both loadMemberHome and memberSignIn, since neither has a default body.
 */
public interface ToggleCallback extends Presenter {

  void loadMemberHome();

  void memberSignIn();
}
