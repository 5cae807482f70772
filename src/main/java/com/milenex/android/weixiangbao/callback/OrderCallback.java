package com.milenex.android.weixiangbao.callback;

import com.milenex.android.weixiangbao.mvp.base.Presenter;

/**
 * Every operation is keyed by one String item, and implementers must handle all four.
 */
public interface OrderCallback extends Presenter {

  void onMove(String item);

  void onCopy(String item);

  void onDelete(String item);

  void onRename(String item);
}
