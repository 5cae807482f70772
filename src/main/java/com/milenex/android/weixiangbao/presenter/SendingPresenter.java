/*
 * Handles actions on a sending order for an OrderPriceView. It confirms receipt with orderId and
 * collectCode, loads more order info, refuses the order and sends the callCollecterIsNoContact
 * request. Each method builds one RxJava chain on the shared API service. The request runs on the
 * io scheduler, the response is mapped with BaseBean2ResultFunction or ResultFunction, and the
 * view is called back on the Android main thread. Three of the four methods show a loading
 * indicator first and hide it on both success and error; loadSendingMore shows none. The view is
 * held weakly and rechecked in every callback, and no other state is kept.
 */
package com.milenex.android.weixiangbao.presenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.milenex.android.weixiangbao.api.ApiClient;
import com.milenex.android.weixiangbao.api.ApiException;
import com.milenex.android.weixiangbao.api.BaseBean2ResultFunction;
import com.milenex.android.weixiangbao.api.ResultFunction;
import com.milenex.android.weixiangbao.bean.delivery.OrderPriceDetail;
import com.milenex.android.weixiangbao.bean.delivery.SendingMore;
import com.milenex.android.weixiangbao.callback.ProfileCallback;
import com.milenex.android.weixiangbao.mvp.base.BasePresenter;
import com.milenex.android.weixiangbao.mvp.view.OrderPriceView;

import java.lang.ref.WeakReference;

public class SendingPresenter extends BasePresenter implements ProfileCallback {

    /**
     * Cleared once the view is collected, after which callbacks do nothing. Methods that call
     * showLoading first read it unchecked and need it to be non-null at call time.
     */
    private WeakReference<OrderPriceView> viewRef;

    public SendingPresenter(OrderPriceView view) {
        viewRef = new WeakReference<>(view);
    }

    @Override
    public void confirmReceipt(String orderId, String collectCode) {
        // Runs on the caller's thread before subscribe, so the indicator is visible before
        // onSuccess or onError can hide it.
        viewRef.get().showLoading();

        // orderId and collectCode are forwarded unchanged. BaseBean2ResultFunction maps the
        // response into an OrderPriceDetail.
        ApiClient.getInstance().getApiService().confirmReceipt(orderId, collectCode)
                .map(new BaseBean2ResultFunction<OrderPriceDetail>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OrderPriceDetail>() {
                    @Override
                    public void onNext(OrderPriceDetail productInfo) {
                        onSuccess(productInfo);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    // This is not an override. It is reached only through onNext. hideLoading runs
                    // before the price detail is shown.
                    public void onSuccess(OrderPriceDetail productInfo) {
                        OrderPriceView view = viewRef.get();
                        if (view != null) {
                            view.hideLoading();
                            view.showOrderPrice(productInfo);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        OrderPriceView view = viewRef.get();
                        if (view != null) {
                            view.hideLoading();
                            // An ApiException has its message passed to showNote; any other
                            // Throwable leads to showCount.
                            if (e instanceof ApiException) {
                                view.showNote(e.getMessage());
                            } else {
                                view.showCount();
                            }
                        }
                    }

                    // Left empty because the result and loading state are fully handled in
                    // onSuccess.
                    @Override
                    public void onComplete() { }
                });
    }

    @Override
    public void loadSendingMore(String orderId) {
        // No loading indicator is used for this call. Completion reaches the view only through
        // the observer's onComplete, and only when no error occurred.
        ApiClient.getInstance().getApiService().getSendingMoreOrder(orderId)
                .map(new BaseBean2ResultFunction<SendingMore>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SendingMore>() {
                    @Override
                    public void onNext(SendingMore moreInfo) {
                        onSuccess(moreInfo);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    // The mapped SendingMore is passed straight to showSendingMore, with no
                    // loading state to clear.
                    public void onSuccess(SendingMore moreInfo) {
                        OrderPriceView view = viewRef.get();
                        if (view != null) {
                            view.showSendingMore(moreInfo);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        OrderPriceView view = viewRef.get();
                        if (view != null) {
                            // An ApiException has its message passed to showTitle; any other
                            // Throwable leads to showEmpty. No loading state is touched.
                            if (e instanceof ApiException) {
                                view.showTitle(e.getMessage());
                            } else {
                                view.showEmpty();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        OrderPriceView view = viewRef.get();
                        if (view != null) {
                            view.onComplete();
                        }
                    }
                });
    }

    @Override
    public void refuseOrder(String orderId) {
        // The view must be held here, since get() is not checked before showLoading.
        viewRef.get().showLoading();

        // orderId is passed to refusedOrders as is. The returned string is shown through
        // onOrderRefused.
        ApiClient.getInstance().getApiService().refusedOrders(orderId)
                .map(new ResultFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(String s) {
                        onSuccess(s);
                    }

                    public void onSuccess(String message) {
                        OrderPriceView view = viewRef.get();
                        if (view != null) {
                            view.hideLoading();
                            view.onOrderRefused(message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        OrderPriceView view = viewRef.get();
                        if (view != null) {
                            view.hideLoading();
                            // This error routing differs from DeliveryPresenter.refuseOrder: an
                            // ApiException has its message passed to showCode, and any other
                            // Throwable leads to showTotal. Both follow hideLoading.
                            if (e instanceof ApiException) {
                                view.showCode(e.getMessage());
                            } else {
                                view.showTotal();
                            }
                        }
                    }

                    @Override
                    public void onComplete() { }
                });
    }

    @Override
    public void callCollecterIsNoContact(String orderId) {
        // The view must still be held here. orderId is sent unchanged, and the returned string is
        // shown through onCollecterNoContactReported.
        viewRef.get().showLoading();

        ApiClient.getInstance().getApiService().callCollecterIsNoContact(orderId)
                .map(new ResultFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(String s) {
                        onSuccess(s);
                    }

                    public void onSuccess(String message) {
                        OrderPriceView view = viewRef.get();
                        if (view != null) {
                            view.hideLoading();
                            view.onCollecterNoContactReported(message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        OrderPriceView view = viewRef.get();
                        if (view != null) {
                            view.hideLoading();
                            // hideLoading has run first. An ApiException has its message passed to
                            // showDetail; any other Throwable leads to hideEmpty.
                            if (e instanceof ApiException) {
                                view.showDetail(e.getMessage());
                            } else {
                                view.hideEmpty();
                            }
                        }
                    }

                    @Override
                    public void onComplete() { }
                });
    }
}
