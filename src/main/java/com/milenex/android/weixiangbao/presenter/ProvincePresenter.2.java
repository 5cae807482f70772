package com.milenex.android.weixiangbao.presenter;

import a.a.b.b_2;
import a.a.g_2;

import com.milenex.android.weixiangbao.api.ApiClient;
import com.milenex.android.weixiangbao.api.ApiException;
import com.milenex.android.weixiangbao.api.ApiResultFunction;
import com.milenex.android.weixiangbao.api.BeanResultFunction;
import com.milenex.android.weixiangbao.bean.address.ProvinceList;
import com.milenex.android.weixiangbao.callback.ContactCallback;
import com.milenex.android.weixiangbao.mvp.base.BasePresenter;
import com.milenex.android.weixiangbao.mvp.view.ProvinceEditView;

import java.lang.ref.WeakReference;

/**
 * 省份列表及地址提交
 */

public class ProvincePresenter extends BasePresenter implements ContactCallback {
  /**
   * Weak reference: each callback reads it again and does nothing if the view is gone.
   */
  private WeakReference<ProvinceEditView> viewRef;

  public ProvincePresenter(ProvinceEditView view) {
    viewRef = new WeakReference<>(view);
  }

  /**
   * Fetches the province list behind a loading indicator and passes the list to showProvinces.
   */
  @Override
  public void onContactsLoad() {

    viewRef.get()
        .showLoading();
    ApiClient.getInstance()
        .getApiService()
        .getProvinceList()
        .b(new BeanResultFunction<ProvinceList>())
        .b(a.a.h.a_2.b())
        .a(a.a.a.b.a_2.a())
        .a(new g_2<ProvinceList>() {
          @Override
          public void a_(ProvinceList provinceList) {
            ProvinceEditView view = viewRef.get();
            if (view == null) return;
            // The indicator is hidden before the data is shown. The error path hides it before
            // branching, so it clears on every outcome that reaches a live view.
            view.hideLoading();
            view.showProvinces(provinceList);
          }

          @Override
          public void a(b_2 d) {
            addDisposable(d);
          }

          // Nothing to do here: the indicator is already cleared in the value and error callbacks.
          @Override
          public void j_() {

          }

          @Override
          public void a(Throwable e) {
            ProvinceEditView view = viewRef.get();
            if (view == null) return;
            view.hideLoading();
            // ApiException text is shown to the user; other failures offer a retry.
            if (e instanceof ApiException) {
              view.showMessage(e.getMessage());
              return;
            }
            view.showRetry();
          }
        });
  }

  /**
   * Sends address to submitAddress behind a loading indicator; the server's String reply goes to
   * showDetail.
   */
  @Override
  public void onContactSelected(String address) {
    viewRef.get()
        .showLoading();
    ApiClient.getInstance()
        .getApiService()
        .submitAddress(address)
        .b(new ApiResultFunction<String>())
        .b(a.a.h.a_2.b())
        .a(a.a.a.b.a_2.a())
        .a(new g_2<String>() {
          @Override
          public void a_(String s) {
            ProvinceEditView provinceEditView = viewRef.get();
            if (provinceEditView == null) return;
            provinceEditView.hideLoading();
            provinceEditView.showDetail(s);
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
            ProvinceEditView provinceEditView = viewRef.get();
            if (provinceEditView == null) return;
            provinceEditView.hideLoading();
            // This call reports errors through other view methods than onContactsLoad:
            // ApiException text goes to showNote and any other failure to showEmpty.
            if (e instanceof ApiException) {
              provinceEditView.showNote(e.getMessage());
              return;
            }
            provinceEditView.showEmpty();
          }
        });
  }

  /**
   * Sends province to submitProvince; the reply is shown through showTitle.
   */
  @Override
  public void onContactRemoved(String province) {
    viewRef.get()
        .showLoading();
    ApiClient.getInstance()
        .getApiService()
        .submitProvince(province)
        .b(new ApiResultFunction<String>())
        .b(a.a.h.a_2.b())
        .a(a.a.a.b.a_2.a())
        .a(new g_2<String>() {
          @Override
          public void a_(String s) {
            ProvinceEditView provinceEditView = viewRef.get();
            if (provinceEditView == null) return;
            provinceEditView.hideLoading();
            provinceEditView.showTitle(s);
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
            ProvinceEditView provinceEditView = viewRef.get();
            if (provinceEditView == null) return;
            provinceEditView.hideLoading();
            // ApiException text becomes the subtitle; other failures go to showDone.
            if (e instanceof ApiException) {
              provinceEditView.showSubtitle(e.getMessage());
              return;
            }
            provinceEditView.showDone();
          }
        });
  }
}
