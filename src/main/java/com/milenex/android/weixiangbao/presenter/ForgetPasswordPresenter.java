/*
 * Handles password recovery with two independent requests: sending an SMS code to a phone number
 * and resetting the password with that code. Both show loading on a weakly held TextStateView, run
 * the request on the io scheduler and report on the main thread. Each subscription is registered
 * with addDisposable. No state links the two calls, so calling sendSmsCode before resetPassword is
 * left to the caller.
 */
package com.milenex.android.weixiangbao.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observer;

import com.milenex.android.weixiangbao.api.ApiClient;
import com.milenex.android.weixiangbao.api.ApiException;
import com.milenex.android.weixiangbao.api.ResultFunction;
import com.milenex.android.weixiangbao.callback.ForgetPasswordCallback;
import com.milenex.android.weixiangbao.mvp.base.BasePresenter;
import com.milenex.android.weixiangbao.mvp.view.TextStateView;

import java.lang.ref.WeakReference;

/**
 * 短信验证码及重置密码
 */
public class ForgetPasswordPresenter extends BasePresenter implements ForgetPasswordCallback {
  /**
   * Weak reference; callbacks return early once the view has been collected.
   */
  private WeakReference<TextStateView> viewRef;

  /**
   * The view is held only weakly, so the caller must keep it alive.
   */
  public ForgetPasswordPresenter(TextStateView view) {
    viewRef = new WeakReference<>(view);
  }

  /**
   * Requests an SMS code for phone behind a loading indicator. A successful reply is shown as the
   * subtitle.
   */
  @Override
  public void sendSmsCode(String phone) {
    // There is no null check, so the view must be alive when sendSmsCode is called.
    viewRef.get()
        .showLoading();
    // ResultFunction maps the reply to the String that is handed to onSmsCodeSent.
    ApiClient.getInstance()
        .getApiService()
        .sendSmsCode(phone)
        .map(new ResultFunction<String>())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<String>() {
          @Override
          public void onNext(String s) {
            TextStateView textStateView = viewRef.get();
            if (textStateView == null) return;
            textStateView.hideLoading();
            textStateView.onSmsCodeSent(s);
          }

          @Override
          public void onSubscribe(Disposable d) {
            // Registered so the presenter's disposal can cancel a pending SMS request.
            addDisposable(d);
          }
          @Override
          public void onComplete() {

          }

          /**
           * 收到错误回调
           */
          @Override
          public void onError(Throwable e) {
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
   * Resets the password with phone, code and the password typed twice. All four are passed on as strings,
   * unchanged and in this order, with no parsing or range check here.
   */
  @Override
  public void resetPassword(String phone, String code,String password,String truePassword) {
    // Same precondition as sendSmsCode: a collected view throws here before the request is built.
    viewRef.get().showLoading();
    ApiClient.getInstance()
        .getApiService()
        .resetPassword(phone, code,password,truePassword)
        .map(new ResultFunction<String>())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<String>() {
          @Override
          public void onNext(String s) {
            TextStateView textStateView = viewRef.get();
            if (textStateView == null) return;
            textStateView.hideLoading();
            // The server's reply text is shown as a message once the indicator is hidden.
            textStateView.onPasswordReset(s);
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
            // If the view has been collected, the failure is dropped.
            TextStateView textStateView = viewRef.get();
            if (textStateView == null) return;
            textStateView.hideLoading();
            // For the reset, ApiException text becomes the title and any other failure shows the load
            // error.
            if (e instanceof ApiException) {
              textStateView.showTitle(e.getMessage());
              return;
            }
            textStateView.finishLoading();
          }

        });
  }
}
