package com.milenex.android.weixiangbao.callback;

import com.milenex.android.weixiangbao.mvp.base.Presenter;

/**
 * Adds one no-argument request, loadArticle, to the Presenter contract.
 */
public interface ActionCallback extends Presenter {

  void loadArticle();

}
