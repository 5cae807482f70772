/*
 * Runs the requests of the order payment screen against a weakly held AlipayView. They pay from
 * the wallet, load the order price, load the Alipay payment data and check an Alipay payment. Each
 * method first shows loading, which needs a live view, then runs its request on the io scheduler
 * and handles the result on the main thread. Every callback that still finds the view hides
 * loading. payWallet and loadAlipayPrice map their response, while loadOrderPrice and checkAlipay
 * receive the raw ResponseBody and close it. The observers are raw types, so onNext takes Object
 * and casts it before forwarding to a typed onSuccess helper.
 */
package com.milenex.android.weixiangbao.presenter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.milenex.android.weixiangbao.api.ApiClient;
import com.milenex.android.weixiangbao.api.ApiException;
import com.milenex.android.weixiangbao.api.BaseBean2ResultFunction;
import com.milenex.android.weixiangbao.api.ResultFunction;
import com.milenex.android.weixiangbao.bean.pay.AlipayInfo;
import com.milenex.android.weixiangbao.callback.PaymentCallback;
import com.milenex.android.weixiangbao.mvp.base.BasePresenter;
import com.milenex.android.weixiangbao.mvp.view.AlipayView;

import java.lang.ref.WeakReference;

import okhttp3.ResponseBody;

/**
 * Presenter for the order payment screen. Each callback method starts one request and reports
 * back to a weakly held AlipayView.
 */
public class PaymentPresenter extends BasePresenter implements PaymentCallback {

    /**
     * Weak so requests in flight do not keep the screen alive; each callback reads it again and
     * skips its work once it has been cleared.
     */
    private WeakReference<AlipayView> viewRef;

    public PaymentPresenter(AlipayView view) {
        viewRef = new WeakReference<>(view);
    }

    /**
     * Pays orderId from the wallet. The String produced by ResultFunction becomes the title on
     * success.
     */
    @Override
    public void payWallet(String orderId) {
        // Loading is shown first, and every later path that still finds the view hides it again
        // before showing anything else.
        viewRef.get().showLoading();
        ApiClient.getInstance().getApiService().payWallet(orderId)
                .map(new ResultFunction())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    public void onSuccess(String s) {
                        AlipayView view = viewRef.get();
                        if (view != null) {
                            view.hideLoading();
                            view.showTitle(s);
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        // The cast relies on ResultFunction producing a String.
                        onSuccess((String) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        AlipayView view = viewRef.get();
                        if (view != null) {
                            view.hideLoading();
                            // An ApiException message goes to the subtitle; any other failure
                            // shows the empty state.
                            if (e instanceof ApiException) {
                                view.showSubtitle(e.getMessage());
                            } else {
                                view.showEmpty();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Shows loading, requests the order price and hides loading again. The response content is
     * never read, so this method gives the view no price.
     */
    @Override
    public void loadOrderPrice(String orderId) {
        viewRef.get().showLoading();
        // There is no ResultFunction step here, so success gets the raw ResponseBody and only
        // closes it; the request finishing is the whole result.
        ApiClient.getInstance().getApiService().getOrderPrice(orderId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    public void onSuccess(ResponseBody responseBody) {
                        // The body is closed before the view check, so it is released even when
                        // the view is already gone.
                        responseBody.close();
                        AlipayView view = viewRef.get();
                        if (view != null) {
                            view.hideLoading();
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        onSuccess((ResponseBody) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        AlipayView view = viewRef.get();
                        if (view != null) {
                            view.hideLoading();
                            // Either kind of failure only hides the loading indicator; nothing
                            // else on the view changes.
                            if (e instanceof ApiException) {

                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void loadAlipayPrice(String orderId) {
        viewRef.get().showLoading();
        // Mapped with BaseBean2ResultFunction, so success receives an AlipayInfo object rather
        // than a string.
        ApiClient.getInstance().getApiService().getAlipayPrice(orderId).map(new BaseBean2ResultFunction())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            public void onSuccess(AlipayInfo info) {
                AlipayView view = viewRef.get();
                if (view != null) {
                    view.hideLoading();
                    view.showAlipayInfo(info);
                }
            }

            @Override
            public void onNext(Object o) {
                onSuccess((AlipayInfo) o);
            }

            @Override
            public void onError(Throwable e) {
                AlipayView view = viewRef.get();
                if (view != null) {
                    view.hideLoading();
                    if (e instanceof ApiException) {
                        // An ApiException shows its text as a message; any other failure shows the
                        // empty state.
                        view.showMessage(e.getMessage());
                    } else {
                        view.showEmpty();
                    }
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Checks the Alipay payment of orderId. Success calls onPaid, an ApiException shows its text
     * through showDetail, and any other failure calls showDone.
     */
    @Override
    public void checkAlipay(String orderId) {
        viewRef.get().showLoading();
        // As in loadOrderPrice, the raw ResponseBody is only closed. Success moves the view to the retry
        // state, and a failure other than ApiException moves it to the done state.
        ApiClient.getInstance().getApiService().checkAlipay(orderId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    public void onSuccess(ResponseBody responseBody) {
                        // As in loadOrderPrice, the body is closed before the null check, so it is
                        // released on every successful path.
                        responseBody.close();
                        AlipayView view = viewRef.get();
                        if (view != null) {
                            view.hideLoading();
                            view.onPaid();
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        onSuccess((ResponseBody) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        AlipayView view = viewRef.get();
                        if (view != null) {
                            view.hideLoading();
                            if (e instanceof ApiException) {
                                view.showDetail(e.getMessage());
                            } else {
                                // A failure other than ApiException ends in showDone and shows no
                                // error text.
                                view.showDone();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
