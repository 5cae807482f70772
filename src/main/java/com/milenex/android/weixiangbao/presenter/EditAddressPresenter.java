/*
 * Drives an address-editing screen through three server calls: loading the province list, saving
 * an address sent as JSON, and deleting an address by id. Each call shows a loading indicator on
 * the view, runs the request on the io scheduler and delivers its callbacks on the Android main
 * thread. Every subscription is registered with addDisposable from BasePresenter, so the
 * presenter's shared disposal can stop it. The only state is the weak view reference, which each
 * callback reads again before touching the view.
 */
package com.milenex.android.weixiangbao.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

import com.milenex.android.weixiangbao.api.ApiClient;
import com.milenex.android.weixiangbao.api.ApiException;
import com.milenex.android.weixiangbao.api.ResultFunction;
import com.milenex.android.weixiangbao.api.BaseBean2ResultFunction;
import com.milenex.android.weixiangbao.bean.address.ProvinceList;
import com.milenex.android.weixiangbao.callback.ContactCallback;
import com.milenex.android.weixiangbao.mvp.base.BasePresenter;
import com.milenex.android.weixiangbao.mvp.view.ProvinceEditView;

import java.lang.ref.WeakReference;

/**
 * 省份列表及地址提交
 */

public class EditAddressPresenter extends BasePresenter implements ContactCallback {
  /**
   * Weak reference: each callback reads it again and does nothing if the view is gone.
   */
  private WeakReference<ProvinceEditView> viewRef;

  /**
   * Only a weak reference is kept, so the caller must hold the view itself; the presenter never
   * extends its lifetime.
   */
  public EditAddressPresenter(ProvinceEditView view) {
    viewRef = new WeakReference<>(view);
  }

  /**
   * Fetches the province list behind a loading indicator and passes the list to showProvinces.
   */
  @Override
  public void loadAreaList() {

    // Dereferenced without a null check, so loadAreaList must be called while the view is alive;
    // otherwise this line throws NullPointerException before any request is made.
    viewRef.get()
        .showLoading();
    // BaseBean2ResultFunction unwraps the response into a ProvinceList before it reaches the
    // observer. The network work runs on Schedulers.io(), and the callbacks are moved to the main
    // thread so they may touch the view.
    ApiClient.getInstance()
        .getApiService()
        .getAreaList()
        .map(new BaseBean2ResultFunction<ProvinceList>())
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new Observer<ProvinceList>() {
          @Override
          public void onNext(ProvinceList provinceList) {
            ProvinceEditView view = viewRef.get();
            if (view == null) return;
            // The indicator is hidden before the data is shown. The error path hides it before
            // branching, so it clears on every outcome that reaches a live view.
            view.hideLoading();
            view.showProvinces(provinceList);
          }

          @Override
          public void onSubscribe(Disposable d) {
            // Registering here, before any item arrives, lets the presenter's disposal cancel the
            // request and stop further callbacks.
            addDisposable(d);
          }

          // Nothing to do here: the indicator is already cleared in the value and error callbacks.
          @Override
          public void onComplete() {

          }

          @Override
          public void onError(Throwable e) {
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
   * Saves the address JSON behind a loading indicator; the server's String reply goes to
   * onAddressSaved.
   */
  @Override
  public void updateAddress(String addressJson) {
    // Same precondition as loadAreaList: the view must still be referenced, or this throws before
    // the request starts.
    viewRef.get()
        .showLoading();
    // ResultFunction turns the response into a String, which is passed to onAddressSaved
    // unchanged.
    ApiClient.getInstance()
        .getApiService()
        .updateMyAddress(addressJson)
        .map(new ResultFunction<String>())
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new Observer<String>() {
          @Override
          public void onNext(String s) {
            ProvinceEditView provinceEditView = viewRef.get();
            if (provinceEditView == null) return;
            provinceEditView.hideLoading();
            provinceEditView.onAddressSaved(s);
          }

          @Override
          public void onSubscribe(Disposable d) {
            addDisposable(d);
          }

          @Override
          public void onComplete() {

          }

          @Override
          public void onError(Throwable e) {
            // Read again because the view may have been collected while the request ran; a null
            // view drops the error silently.
            ProvinceEditView provinceEditView = viewRef.get();
            if (provinceEditView == null) return;
            provinceEditView.hideLoading();
            // This call reports errors through other view methods than loadAreaList:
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
   * Deletes the address with addressId; the reply is shown through onAddressDeleted.
   */
  @Override
  public void deleteAddress(String addressId) {
    // The view must be alive here; the delete request is built only after the indicator is shown.
    viewRef.get()
        .showLoading();
    // The id is sent unchanged, and ResultFunction yields the String reply that is passed to
    // onAddressDeleted.
    ApiClient.getInstance()
        .getApiService()
        .deleteMyAddress(addressId)
        .map(new ResultFunction<String>())
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new Observer<String>() {
          @Override
          public void onNext(String s) {
            ProvinceEditView provinceEditView = viewRef.get();
            if (provinceEditView == null) return;
            provinceEditView.hideLoading();
            provinceEditView.onAddressDeleted(s);
          }

          @Override
          public void onSubscribe(Disposable d) {
            addDisposable(d);
          }

          @Override
          public void onComplete() {

          }

          @Override
          public void onError(Throwable e) {
            // If the view has been collected, the failure is dropped and nothing else happens.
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
