/*
 * Drives the payment code screen through three independent requests that report to a weakly held
 * PayEncodeView. They repeatedly query the order's pay state, create the pay code, and confirm
 * receipt, which returns the order price. The pay-state query waits five seconds after any error
 * and tries again until an attempt yields a value. Its handle is kept in a field so that
 * stopPayStatePoll can cancel it, while the other two requests register their handles through
 * addDisposable. Every chain runs the request on the io scheduler and delivers on the main thread.
 * The observers are raw types, so each onNext casts its value to the type that the mapping step
 * produces.
 */
package com.milenex.android.weixiangbao.presenter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import com.milenex.android.weixiangbao.api.ApiClient;
import com.milenex.android.weixiangbao.api.BaseBean2ResultFunction;
import com.milenex.android.weixiangbao.api.ApiException;
import com.milenex.android.weixiangbao.api.ResultFunction;
import com.milenex.android.weixiangbao.bean.delivery.OrderPriceDetail;
import com.milenex.android.weixiangbao.bean.payment.PayEncode;
import com.milenex.android.weixiangbao.callback.BindCallback;
import com.milenex.android.weixiangbao.mvp.base.BasePresenter;
import com.milenex.android.weixiangbao.mvp.view.PayEncodeView;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

/**
 * Presenter for the payment code screen. It polls the pay state, fetches the pay code and loads
 * the order price, and passes results to a weakly held PayEncodeView.
 */
public class PaymentCodePresenter extends BasePresenter implements BindCallback {

    /**
     * Holds the handle of the pay-state poll only. It is kept apart from the shared disposables so
     * that stopPayStatePoll can end the poll without touching the other requests.
     */
    private Disposable disposable;
    private WeakReference<PayEncodeView> viewRef;

    public PaymentCodePresenter(PayEncodeView view) {
        // The weak reference keeps the presenter from holding the screen in memory. Every callback
        // reads it again and skips the view once it is gone.
        viewRef = new WeakReference<>(view);
    }

    /**
     * Every failed attempt, ApiException or not, becomes a 5 second timer and then a new
     * subscription to the query, so a request failure never reaches onError. Example: fail, fail,
     * succeed means the third attempt starts at least 10 seconds after the first failure, and its
     * result reaches onPaid.
     */
    @Override
    public void pollPayState(String orderNum, int payType) {
        ApiClient.getInstance().getApiService().queryEncodeOrder(orderNum, payType)
                .map(new ResultFunction())
                // retry every 5 seconds until the request succeeds
                .retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(Observable<Throwable> upstream) throws Exception {
                        return upstream
                                .flatMap(new Function<Throwable, ObservableSource<?>>() {
                                    @Override
                                    public ObservableSource<?> apply(Throwable throwable) throws Exception {
                                        // The timer's single emission is what triggers the
                                        // resubscription; the throwable itself is not looked at.
                                        return Observable.timer(5L, TimeUnit.SECONDS);
                                    }
                                });
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    // The String is not used, so any successful emission counts as paid.
                    public void onSuccess(String s) {
                        PayEncodeView view = viewRef.get();
                        if (view != null) {
                            view.onPaid();
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        // The cast relies on ResultFunction producing a String; any other type
                        // would throw ClassCastException here.
                        onSuccess((String) o);
                    }

                    // Request failures are retried by retryWhen above rather than delivered here,
                    // so this body stays empty.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Overwritten on each call, so a second poll replaces the stored handle of
                        // the first.
                        disposable = d;
                    }
                });
    }

    @Override
    public void stopPayStatePoll() {
        // Nulling the field after the first call makes repeat calls do nothing until a new poll
        // has started.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }

    /**
     * Creates the pay code for orderId with collectCode and payType, and BaseBean2ResultFunction
     * yields the PayEncode that showPayEncode receives. Unlike confirmReceipt, this method does
     * not show or hide a loading indicator.
     */
    @Override
    public void createAlipayEncode(String orderId, String collectCode, int payType) {
        ApiClient.getInstance().getApiService().createAlipayEncode(orderId, collectCode, payType)
                .map(new BaseBean2ResultFunction())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    public void onSuccess(PayEncode packet) {
                        PayEncodeView view = viewRef.get();
                        if (view != null) {
                            view.showPayEncode(packet);
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        // Cast to PayEncode, the type expected from BaseBean2ResultFunction for
                        // this request.
                        onSuccess((PayEncode) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        PayEncodeView view = viewRef.get();
                        if (view != null) {
                            // An ApiException carries text shown to the user as is; any other
                            // failure falls back to the empty state.
                            if (e instanceof ApiException) {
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
     * Confirms receipt of orderId with collectCode. On success the OrderPriceDetail from
     * BaseBean2ResultFunction goes to showOrderPrice.
     */
    @Override
    public void confirmReceipt(String orderId, String collectCode) {
        // Loading is shown before the request and hidden on both success and failure while the
        // view is still alive.
        viewRef.get().showLoading();
        ApiClient.getInstance().getApiService().confirmReceipt(orderId, collectCode).map(new BaseBean2ResultFunction())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer() {
            public void onSuccess(OrderPriceDetail detail) {
                PayEncodeView view = viewRef.get();
                if (view != null) {
                    view.hideLoading();
                    view.showOrderPrice(detail);
                }
            }

            @Override
            public void onNext(Object o) {
                onSuccess((OrderPriceDetail) o);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onError(Throwable e) {
                PayEncodeView view = viewRef.get();
                if (view != null) {
                    view.hideLoading();
                    // ApiException text goes to showTitle. Any other failure calls hideEmpty,
                    // which no other method in these presenters calls.
                    if (e instanceof ApiException) {
                        view.showTitle(e.getMessage());
                    } else {
                        view.hideEmpty();
                    }
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
