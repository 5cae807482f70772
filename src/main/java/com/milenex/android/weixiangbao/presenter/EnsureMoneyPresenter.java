/*
 * Queries the cash deposit and asks for its refund through the API service, reporting to a weakly
 * held EnsureMoneyView. Both calls run on the IO scheduler with callbacks on the Android main
 * thread, and both register their Disposable with BasePresenter. The query reports its data,
 * completion or errors through the generic view methods. The refund shows a loading indicator that
 * onNext and onError hide before showing the outcome as a title, subtitle or retry.
 */
package com.milenex.android.weixiangbao.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observer;

import com.milenex.android.weixiangbao.api.ApiClient;
import com.milenex.android.weixiangbao.api.ApiException;
import com.milenex.android.weixiangbao.api.ResultFunction;
import com.milenex.android.weixiangbao.api.BaseBean2ResultFunction;
import com.milenex.android.weixiangbao.bean.personal.EnsureMoney;
import com.milenex.android.weixiangbao.callback.PageSwitchCallback;
import com.milenex.android.weixiangbao.mvp.base.BasePresenter;
import com.milenex.android.weixiangbao.mvp.view.EnsureMoneyView;

import java.lang.ref.WeakReference;

/**
 * 保证金查询及提交
 */

public class EnsureMoneyPresenter extends BasePresenter implements PageSwitchCallback {
  private WeakReference<EnsureMoneyView> viewRef;

  public EnsureMoneyPresenter(EnsureMoneyView view) {
    viewRef = new WeakReference<>(view);
  }

  /**
   * BaseBean2ResultFunction maps the reply into an EnsureMoney before it reaches onNext.
   */
  @Override
  public void loadCashDeposit() {
    ApiClient.getInstance()
        .getApiService()
        .getCashDeposit()
        .map(new BaseBean2ResultFunction<EnsureMoney>())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<EnsureMoney>() {
          @Override
          public void onNext(EnsureMoney ensureMoney) {
            EnsureMoneyView view = viewRef.get();
            if (view == null) return;
            view.showEnsureMoney(ensureMoney);
          }

          @Override
          public void onSubscribe(Disposable d) {
            addDisposable(d);
          }

          @Override
          public void onComplete() {
            EnsureMoneyView view = viewRef.get();
            if (view == null) return;
            view.onComplete();
          }

          @Override
          public void onError(Throwable e) {
            EnsureMoneyView view = viewRef.get();
            if (view == null) return;
            // ApiException messages are shown directly; other errors fall back to the load-error
            // state.
            if (e instanceof ApiException) {
              view.showMessage(e.getMessage());
              return;
            }
            view.showLoadError();
          }
        });
  }

  @Override
  public void applyRefundCashDeposit() {
    // Shown before the request is subscribed. Only onNext and onError hide it, since onComplete
    // below does nothing.
    viewRef.get().showLoading();
    ApiClient.getInstance()
        .getApiService()
        .applyRefundCashDeposit()
        .map(new ResultFunction<String>())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<String>() {
          @Override
          public void onNext(String s) {
            EnsureMoneyView ensureMoneyView = viewRef.get();
            if (ensureMoneyView == null) return;
            ensureMoneyView.hideLoading();
            ensureMoneyView.showTitle(s);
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
            EnsureMoneyView ensureMoneyView = viewRef.get();
            if (ensureMoneyView == null) return;
            ensureMoneyView.hideLoading();
            // An ApiException's message becomes the subtitle; any other failure offers a retry
            // instead of text.
            if (e instanceof ApiException) {
              ensureMoneyView.showSubtitle(e.getMessage());
              return;
            }
           ensureMoneyView.showRetry();
          }
        });
  }
}
