package com.milenex.android.weixiangbao.callback;

import com.milenex.android.weixiangbao.mvp.base.Presenter;

import java.io.File;

public interface UploadCallback extends Presenter {

  void selectItem(String name);

  void removeItem(String name);

  /**
   * The old name comes first, then the new one; both are Strings, so a swap compiles unnoticed.
   */
  void replaceItem(String oldName, String newName);

  void saveDetails(String name, int age, String gender, String address, String phone, String email);

  void updateField(String field, String value);

  void uploadFile(File file);

  void showUrl(String name);
}
