/*
 * Extends Presenter with one no-argument loadArticle request, the same method ActionCallback
 * declares.
 */
package com.milenex.android.weixiangbao.callback;

import com.milenex.android.weixiangbao.mvp.base.Presenter;

public interface TapCallback extends Presenter {

  void loadArticle();
}
