/*
 * Extends Presenter with a single no-argument loadWallet request that implementers must provide.
 */
package com.milenex.android.weixiangbao.callback;

import com.milenex.android.weixiangbao.mvp.base.Presenter;

public interface RefreshCallback extends Presenter {

  void loadWallet();
}
