/*
 * Sends a tip for an order and reports the outcome to a weakly held ProgressView. giveThankPrice
 * shows loading, runs the request mapped through ResultFunction on an Rx io() thread, and delivers
 * the typed String result on the main thread. Each subscription goes to the inherited
 * addDisposable. Success calls onTipGiven, an ApiException shows its message, and any other error
 * shows the empty state.
 */
package com.milenex.android.weixiangbao.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

import com.milenex.android.weixiangbao.api.ApiClient;
import com.milenex.android.weixiangbao.api.ApiException;
import com.milenex.android.weixiangbao.api.ResultFunction;
import com.milenex.android.weixiangbao.callback.AmountCallback;
import com.milenex.android.weixiangbao.mvp.base.BasePresenter;
import com.milenex.android.weixiangbao.mvp.view.ProgressView;

import java.lang.ref.WeakReference;

public class TipPresenter extends BasePresenter implements AmountCallback {
  /**
   * Weak reference; callbacks skip all view calls once it returns null.
   */
  private WeakReference<ProgressView> viewRef;
  public TipPresenter(ProgressView view) {
    viewRef = new WeakReference<>(view);
  }
  /**
   * Gives amount as a tip for the order behind a loading indicator.
   */
  @Override
  public void giveThankPrice(String orderId, float amount) {
    // The reference is read directly while the view calls this method; the callbacks below run
    // later and recheck it.
    viewRef.get().showLoading();
    ApiClient.getInstance().getApiService().giveThankPrice(orderId, amount)
        .map(new ResultFunction<String>())
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new Observer<String>() {

          @Override
          public void onNext(String result) {
            ProgressView view = viewRef.get();
            // The early return skips every view call once the reference is cleared, including
            // hiding the loading indicator.
            if (view == null) return;
            view.hideLoading();
            // amount is the parameter captured by this callback, not a value read from the reply.
            // For example, entering 12.5 shows 12.5 beside whatever result string came back.
            view.onTipGiven(result, amount);
          }

          @Override
          public void onSubscribe(Disposable d) {
            // Registers the subscription with the inherited addDisposable before any reply
            // arrives.
            addDisposable(d);
          }

          @Override
          public void onComplete() {

          }

          @Override
          public void onError(Throwable e) {
            ProgressView view = viewRef.get();
            if (view == null) return;
            view.hideLoading();
            // ApiException text is shown; any other failure shows the empty state.
            if (e instanceof ApiException) {
              view.showMessage(e.getMessage());
              return;
            }

            view.showEmpty();
          }
        });
  }
}
