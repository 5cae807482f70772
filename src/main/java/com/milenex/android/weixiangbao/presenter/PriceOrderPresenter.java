/*
 * Serves an order screen with three requests: an express price quote and a carpool price quote for
 * a route and a price, and creating an order from a comment, a service status and two JSON
 * strings. Each request maps the response through BaseBean2ResultFunction, runs on the io
 * scheduler, is observed on the main thread and is registered with BasePresenter through
 * addDisposable. Callbacks reach an OrderInfoView through a weak reference and are skipped once
 * the view is collected. The two quotes show no loading state and end in onComplete, while
 * createOrder opens a loading indicator first and closes it in its success handler or in onError.
 */
package com.milenex.android.weixiangbao.presenter;

import io.reactivex.Observer;

import com.milenex.android.weixiangbao.api.ApiClient;
import com.milenex.android.weixiangbao.api.ApiException;
import com.milenex.android.weixiangbao.api.BaseBean2ResultFunction;
import com.milenex.android.weixiangbao.bean.mail.PriceInfo;
import com.milenex.android.weixiangbao.bean.order.OrderInfo;
import com.milenex.android.weixiangbao.callback.PriceOrderCallback;
import com.milenex.android.weixiangbao.mvp.base.BasePresenter;
import com.milenex.android.weixiangbao.mvp.view.OrderInfoView;

import java.lang.ref.WeakReference;

/**
 * Loads price information and creates orders.
 *
 */
public class PriceOrderPresenter extends BasePresenter implements PriceOrderCallback {

    /**
     * Weakly held screen, read again in every callback instead of being cached.
     */
    private WeakReference<OrderInfoView> view;

    public PriceOrderPresenter(OrderInfoView view) {
        this.view = new WeakReference<>(view);
    }

    @Override
    public void loadExpressPrice(String startCoordinate, String endCoordinate, float price) {
        // Fetches the express price for the route and price. No loading indicator is shown, so only
        // the result, the error or onComplete reach the view.
        ApiClient.getInstance().getApiService().getExpressPriceInfo(startCoordinate, endCoordinate, price)
                .map(new BaseBean2ResultFunction())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        // Registered with BasePresenter, like every subscription in this
                        // presenter.
                        PriceOrderPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void onNext(Object o) {
                        // The cast must match what getExpressPriceInfo emits after
                        // BaseBean2ResultFunction. Any other type throws ClassCastException here.
                        PriceInfo result = (PriceInfo) o;
                        handlePriceInfo(result);
                    }

                    public void handlePriceInfo(PriceInfo result) {
                        OrderInfoView target = view.get();
                        if (null != target) {
                            // The express quote goes to showPriceInfo; the carpool quote below
                            // uses showNewPriceInfo for the same PriceInfo type.
                            target.showPriceInfo(result);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        OrderInfoView target = view.get();
                        if (null != target) {
                            // An ApiException's message is shown as is. Every other throwable
                            // falls back to the generic showEmpty.
                            if (e instanceof ApiException) {
                                target.showMessage(e.getMessage());
                            } else {
                                target.showEmpty();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        OrderInfoView target = view.get();
                        if (null != target) {
                            target.onComplete();
                        }
                    }
                });
    }

    @Override
    public void loadCarpoolPrice(String startCoordinate, String endCoordinate, float price) {
        // Fetches the carpool price for the same route. The result goes to showNewPriceInfo, not
        // showPriceInfo.
        ApiClient.getInstance().getApiService().getCarpoolPriceInfo(startCoordinate, endCoordinate, price)
                .map(new BaseBean2ResultFunction())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        PriceOrderPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void onNext(Object o) {
                        // Same PriceInfo type as the express quote, so the view tells the two
                        // apart only by which show method is called.
                        PriceInfo result = (PriceInfo) o;
                        handleNewPriceInfo(result);
                    }

                    public void handleNewPriceInfo(PriceInfo result) {
                        OrderInfoView target = view.get();
                        if (null != target) {
                            target.showNewPriceInfo(result);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        OrderInfoView target = view.get();
                        if (null != target) {
                            // Carpool errors use showTitle or showRetry, while express errors use
                            // showMessage or showEmpty, so the view reacts differently to the two
                            // failures.
                            if (e instanceof ApiException) {
                                target.showTitle(e.getMessage());
                            } else {
                                target.showRetry();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        OrderInfoView target = view.get();
                        if (null != target) {
                            // Both price requests report completion through the same
                            // onComplete. The view cannot tell from it which of the two
                            // finished.
                            target.onComplete();
                        }
                    }
                });
    }

    @Override
    public void createOrder(final String comment, int serviceStatus, String orderItemJson, String orderAddressJson) {
        // The view is used here without the null check the callbacks use, so this call expects it
        // to be alive.
        view.get().showLoading();
        // All four arguments go to the API unchanged; this presenter neither parses nor checks the
        // two JSON strings.
        ApiClient.getInstance().getApiService().createOrder(comment, serviceStatus, orderItemJson, orderAddressJson)
                .map(new BaseBean2ResultFunction())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        PriceOrderPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void onNext(Object o) {
                        // OrderInfo is what the create call must yield after
                        // BaseBean2ResultFunction; any other type throws ClassCastException here.
                        final OrderInfo result = (OrderInfo) o;
                        handleOrderInfo(result);
                    }

                    public void handleOrderInfo(OrderInfo result) {
                        OrderInfoView target = view.get();
                        if (null != target) {
                            // The loading indicator is closed on success and on error. The empty
                            // onComplete leaves these as the only places that close it.
                            target.hideLoading();
                            target.showOrderInfo(result);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        OrderInfoView target = view.get();
                        if (null != target) {
                            target.hideLoading();
                            // API errors show their message through showSubtitle; any other
                            // failure calls showDone.
                            if (e instanceof ApiException) {
                                target.showSubtitle(e.getMessage());
                            } else {
                                target.showDone();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
