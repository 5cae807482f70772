package com.milenex.android.weixiangbao.callback;

import com.milenex.android.weixiangbao.mvp.base.Presenter;

import java.io.File;

public interface UploadCallback extends Presenter {

  void remindSenderToPay(String orderId);

  void callSenderIsNoContact(String orderId);

  /**
   * The order id comes first, then the coordinate; both are Strings, so a swap compiles unnoticed.
   */
  void loadNextOrderAddresses(String orderId, String coordinate);

  void pickUpOrder(String orderId, int status, String takeCode, String coordinate, String pictureAurlId, String pictureBurlId);

  void loadPickUpMore(String orderId, String coordinate);

  void uploadPicture(File file);

  void refuseOrder(String orderId);
}
