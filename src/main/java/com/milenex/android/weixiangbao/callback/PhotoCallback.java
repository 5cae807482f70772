package com.milenex.android.weixiangbao.callback;

import com.milenex.android.weixiangbao.mvp.base.Presenter;

import java.io.File;

public interface PhotoCallback extends Presenter {

  /**
   * The picture is uploaded first; the authentication then names the uploaded pictures.
   */
  void uploadPicture(File file);

  void submitAuthentication(String authenticationDto);
}
