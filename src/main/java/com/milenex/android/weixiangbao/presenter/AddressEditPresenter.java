package com.milenex.android.weixiangbao.presenter;

import a.a.b.b_2;
import a.a.g_2;

import com.milenex.android.weixiangbao.api.ApiClient;
import com.milenex.android.weixiangbao.api.ApiException;
import com.milenex.android.weixiangbao.api.ApiResultFunction;
import com.milenex.android.weixiangbao.callback.AddressCallback;
import com.milenex.android.weixiangbao.mvp.base.BasePresenter;
import com.milenex.android.weixiangbao.mvp.view.TextStateView;

import java.lang.ref.WeakReference;

/**
 * 地址查询及保存
 */
public class AddressEditPresenter extends BasePresenter implements AddressCallback {
  /**
   * Weak reference; callbacks return early once the view has been collected.
   */
  private WeakReference<TextStateView> viewRef;

  public AddressEditPresenter(TextStateView view) {
    viewRef = new WeakReference<>(view);
  }

  /**
   * Checks address with the server behind a loading indicator. A successful reply is shown as the
   * subtitle.
   */
  @Override
  public void onAddressSelected(String address) {
    viewRef.get()
        .showLoading();
    ApiClient.getInstance()
        .getApiService()
        .checkAddress(address)
        .b(new ApiResultFunction<String>())
        .b(a.a.h.a_2.b())
        .a(a.a.a.b.a_2.a())
        .a(new g_2<String>() {
          @Override
          public void a_(String s) {
            TextStateView textStateView = viewRef.get();
            if (textStateView == null) return;
            textStateView.hideLoading();
            textStateView.showSubtitle(s);
          }

          @Override
          public void a(b_2 d) {
            addDisposable(d);
          }
          @Override
          public void j_() {

          }

          /**
           * 收到错误回调
           */
          @Override
          public void a(Throwable e) {
            TextStateView textStateView = viewRef.get();
            if (textStateView == null) return;
            textStateView.hideLoading();
            // ApiException text is shown through showDetail; anything else offers a retry.
            if (e instanceof ApiException) {
              textStateView.showDetail(e.getMessage());
              return;
            }
            textStateView.showRetry();
          }
        });

  }

  /**
   * Saves address, house number, latitude and longitude. All four are passed on as strings,
   * unchanged and in this order, with no parsing or range check here.
   */
  @Override
  public void onAddressSaved(String address, String houseNumber,String latitude,String longitude) {
    viewRef.get().showLoading();
    ApiClient.getInstance()
        .getApiService()
        .saveAddress(address, houseNumber,latitude,longitude)
        .b(new ApiResultFunction<String>())
        .b(a.a.h.a_2.b())
        .a(a.a.a.b.a_2.a())
        .a(new g_2<String>() {
          @Override
          public void a_(String s) {
            TextStateView textStateView = viewRef.get();
            if (textStateView == null) return;
            textStateView.hideLoading();
            // The server's reply text is shown as a message once the indicator is hidden.
            textStateView.showMessage(s);
          }
          @Override
          public void a(b_2 d) {
            addDisposable(d);
          }
          @Override
          public void j_() {

          }
          @Override
          public void a(Throwable e) {
            TextStateView textStateView = viewRef.get();
            if (textStateView == null) return;
            textStateView.hideLoading();
            // For saving, ApiException text becomes the title and any other failure shows the load
            // error.
            if (e instanceof ApiException) {
              textStateView.showTitle(e.getMessage());
              return;
            }
            textStateView.showLoadError();
          }

        });
  }
}
