package com.milenex.android.weixiangbao.callback;

import com.milenex.android.weixiangbao.mvp.base.Presenter;

import java.io.File;

public interface AvatarCallback extends Presenter {

  void onImageSelected(File file);

  /**
   * onIndexChanged takes an int type, while onNameChanged takes a String type.
   */
  void onIndexChanged(int type);

  void onNameChanged(String type);

  void onReset();
}
