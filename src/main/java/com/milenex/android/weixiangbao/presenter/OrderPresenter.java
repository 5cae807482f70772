/*
 * Drives an order detail screen. It loads the order's in-service detail and its price info, and
 * sends three actions on the order: cash on delivery, rating and cancelling. Every request runs on
 * the IO scheduler, delivers its callbacks on the Android main thread and registers its Disposable
 * through addDisposable. The two loads show no loading indicator. The three actions call
 * showLoading before subscribing and hideLoading in both onNext and onError, and their onComplete
 * is empty. Each callback reads the weakly held OrderDetailView again and does nothing once it has
 * been collected.
 */
package com.milenex.android.weixiangbao.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

import com.milenex.android.weixiangbao.api.ApiClient;
import com.milenex.android.weixiangbao.api.ApiException;
import com.milenex.android.weixiangbao.api.ResultFunction;
import com.milenex.android.weixiangbao.api.BaseBean2ResultFunction;
import com.milenex.android.weixiangbao.bean.mail.PriceInfo;
import com.milenex.android.weixiangbao.bean.order.OrderDetail;
import com.milenex.android.weixiangbao.callback.RecordCallback;
import com.milenex.android.weixiangbao.mvp.base.BasePresenter;
import com.milenex.android.weixiangbao.mvp.view.OrderDetailView;

import java.lang.ref.WeakReference;

public class OrderPresenter extends BasePresenter implements RecordCallback {

  /**
   * Weak, so pending requests do not keep the screen alive after it is released.
   */
  private WeakReference<OrderDetailView> viewRef;

  public OrderPresenter(OrderDetailView view) {
    viewRef = new WeakReference<>(view);
  }

  /**
   * Loads the detail for orderId without a loading indicator; completion is forwarded to onComplete.
   */
  @Override
  public void loadInServiceInfo(String orderId) {
    // BaseBean2ResultFunction maps the reply into an OrderDetail before it reaches onNext.
    ApiClient.getInstance().getApiService().getInServiceInfo(orderId)
        .map(new BaseBean2ResultFunction<OrderDetail>())
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new Observer<OrderDetail>() {
          @Override
          public void onNext(OrderDetail orderDetail) {
            OrderDetailView view = viewRef.get();
            if (view == null) return;
            view.showOrderDetail(orderDetail);
          }

          @Override
          public void onSubscribe(Disposable d) {
            addDisposable(d);
          }

          @Override
          public void onComplete() {
            OrderDetailView view = viewRef.get();
            if (view == null) return;
            view.onComplete();
          }

          @Override
          public void onError(Throwable e) {
            OrderDetailView view = viewRef.get();
            if (view == null) return;
            // An ApiException message is shown as text; any other error only calls finishLoading,
            // with no message.
            if (e instanceof ApiException) {
              view.showMessage(e.getMessage());
              return;
            }

            view.finishLoading();
          }
        });
  }

  /**
   * Switches the order to cash on delivery behind a loading indicator; the reply goes to the view.
   */
  @Override
  public void cashDelivery(String orderId) {
    // Must come before subscribe, because onNext and onError each call hideLoading and onComplete
    // does not.
    viewRef.get().showLoading();
    ApiClient.getInstance().getApiService().cashDelivery(orderId)
        .map(new ResultFunction<String>())
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new Observer<String>() {
          @Override
          public void onNext(String s) {
            OrderDetailView view = viewRef.get();
            if (view == null) return;
            view.hideLoading();
            view.onCashDeliveryChosen(s);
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
            OrderDetailView view = viewRef.get();
            if (view == null) return;
            view.hideLoading();
            if (e instanceof ApiException) {
              view.showSubtitle(e.getMessage());
              return;
            }
            // Failures other than ApiException, such as network errors, offer a retry instead of a
            // message.
            view.showRetry();
          }
        });
  }

  /**
   * Sends the rating star unchanged with orderId. Nothing here limits it, so zero or negative counts reach the
   * server as given.
   */
  @Override
  public void evaluateOrder(String orderId, int star) {
    // Follows the same indicator pattern as cashDelivery: shown here and hidden in onNext or
    // onError.
    viewRef.get().showLoading();
    ApiClient.getInstance().getApiService()
        .evaluateOrder(orderId, star)
        .map(new ResultFunction<String>())
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new Observer<String>() {
          @Override
          public void onNext(String s) {
            OrderDetailView view = viewRef.get();
            if (view == null) return;
            view.hideLoading();
            // The reply string from ResultFunction is shown as the detail text.
            view.showDetail(s);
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
            OrderDetailView view = viewRef.get();
            if (view == null) return;
            view.hideLoading();
            if (e instanceof ApiException) {
              view.showNote(e.getMessage());
              return;
            }

            // Failures other than ApiException end in showDone, with no message.
            view.showDone();
          }
        });
  }

  /**
   * Fetches price info for orderId without showing a loading indicator, so neither callback hides
   * one.
   */
  @Override
  public void loadPriceDetail(String orderId) {
    // BaseBean2ResultFunction maps the reply into a PriceInfo.
    ApiClient.getInstance().getApiService()
        .getPriceDetail(orderId)
        .map(new BaseBean2ResultFunction<PriceInfo>())
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new Observer<PriceInfo>() {
          @Override
          public void onNext(PriceInfo info) {
            OrderDetailView view = viewRef.get();
            if (view == null) return;
            view.showPriceInfo(info);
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
            OrderDetailView view = viewRef.get();
            if (view == null) return;

            if (e instanceof ApiException) {
              view.showStatus(e.getMessage());
              return;
            }

            // A failure other than ApiException shows the empty state instead of a message.
            view.showEmpty();
          }
        });
  }

  /**
   * Cancels the order behind a loading indicator; the reply string is passed to onOrderCancelled.
   */
  @Override
  public void cancelOrder(String orderId) {
    // The indicator is shown before subscribing. It is cleared in onNext or onError only while the
    // view is still present.
    viewRef.get().showLoading();
    ApiClient.getInstance().getApiService()
        .cancelOrder(orderId)
        .map(new ResultFunction<String>())
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new Observer<String>() {
          @Override
          public void onNext(String s) {
            OrderDetailView view = viewRef.get();
            // The same check as in the other callbacks, written as a guarded block rather than an
            // early return.
            if (view != null) {
              view.hideLoading();
              view.onOrderCancelled(s);
            }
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
            OrderDetailView view = viewRef.get();
            if (view == null) return;

            view.hideLoading();
            // Each action routes ApiException text to its own view method: showSubtitle for
            // cash on delivery, showNote for rating, showStatus for price and showHint for cancelling.
            if (e instanceof ApiException) {
              view.showHint(e.getMessage());
              return;
            }

            // For failures other than ApiException, only the empty state is hidden; no message or
            // retry is offered.
            view.hideEmpty();
          }
        });
  }
}
