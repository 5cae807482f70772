package com.milenex.android.weixiangbao.callback;

import com.milenex.android.weixiangbao.mvp.base.Presenter;

public interface ProfileCallback extends Presenter {

  void onSelect(String username);

  void onUpdate(String username);

  /**
   * field comes before value; both are Strings, so swapped arguments still compile.
   */
  void onPair(String field, String value);

  void onRemove(String field);
}
