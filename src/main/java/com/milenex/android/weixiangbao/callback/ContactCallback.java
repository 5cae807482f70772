package com.milenex.android.weixiangbao.callback;

import com.milenex.android.weixiangbao.mvp.base.Presenter;

/**
 * Selection is keyed by name, but removal is keyed by email.
 */
public interface ContactCallback extends Presenter {

  void onContactSelected(String name);

  void onContactRemoved(String email);

  void onContactsLoad();
}
