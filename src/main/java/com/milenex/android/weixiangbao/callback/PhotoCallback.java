package com.milenex.android.weixiangbao.callback;

import com.milenex.android.weixiangbao.mvp.base.Presenter;

import java.io.File;

public interface PhotoCallback extends Presenter {

  /**
   * Both the File variant and the raw path variant must be implemented.
   */
  void onFileChosen(File file);

  void onPathChosen(String path);
}
