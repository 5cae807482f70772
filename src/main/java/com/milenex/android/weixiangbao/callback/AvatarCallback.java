package com.milenex.android.weixiangbao.callback;

import com.milenex.android.weixiangbao.mvp.base.Presenter;

import java.io.File;

public interface AvatarCallback extends Presenter {

  void uploadPicture(File file);

  /**
   * updateSex takes the sex as an int, while updateAvatarUrl takes the id of an uploaded picture.
   */
  void updateSex(int sex);

  void updateAvatarUrl(String avatarUrlId);

  void loadMemberDetail();
}
