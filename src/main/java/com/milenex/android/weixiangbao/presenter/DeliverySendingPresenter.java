/*
 * Drives a delivery order list and one per-order action for a DeliveryListRefreshView held weakly.
 * loadOrders requests the current page of type-2 orders with a coordinate, maps the reply with
 * BaseBean2ResultFunction, and on the main thread advances page and reports whether more may
 * follow. callCollecterIsNoContact shows a loading dialog, sends the order id, then shows the
 * String reply as a title or the failure as a subtitle. Both chains register their subscriptions
 * through addDisposable and touch the view only while it is still referenced.
 */
package com.milenex.android.weixiangbao.presenter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.milenex.android.weixiangbao.api.ApiClient;
import com.milenex.android.weixiangbao.api.ApiException;
import com.milenex.android.weixiangbao.api.ResultFunction;
import com.milenex.android.weixiangbao.api.BaseBean2ResultFunction;
import com.milenex.android.weixiangbao.bean.delivery.DeliveryOrderList;
import com.milenex.android.weixiangbao.callback.DeliverySendingCallback;
import com.milenex.android.weixiangbao.mvp.base.BasePresenter;
import com.milenex.android.weixiangbao.mvp.view.DeliveryListRefreshView;

import java.lang.ref.WeakReference;

/**
 * Loads delivery orders of type 2 and processes a single order.
 *
 */
public class DeliverySendingPresenter extends BasePresenter implements DeliverySendingCallback {

    /**
     * Next page of type-2 orders, 1-based. It is reset on refresh and advanced only after a
     * successful load with a live view.
     */
    private WeakReference<DeliveryListRefreshView> view;
    /**
     * Shared by every loadOrders call. It changes only on a refresh and in handleList, so two
     * calls made before any reply both request the same page.
     */
    private long page = 1;

    public DeliverySendingPresenter(DeliveryListRefreshView view) {
        this.view = new WeakReference<>(view);
    }

    @Override
    public void loadOrders(final boolean isRefresh, String coordinate) {
        if (isRefresh) {
            page = 1;
        }
        // The type argument is always 2 here, and the page size 15 must match the check in
        // handleList.
        ApiClient.getInstance().getApiService().getDriverOrders(page, 15L, 2, coordinate)
                .map(new BaseBean2ResultFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Qualified with the outer class because addDisposable belongs to the
                        // presenter, not to the anonymous observer.
                        DeliverySendingPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void onNext(Object o) {
                        // The raw Observer delivers Object. The cast relies on
                        // BaseBean2ResultFunction yielding a DeliveryOrderList for this request.
                        DeliveryOrderList result = (DeliveryOrderList) o;
                        handleList(result);
                    }

                    // Not part of Observer. It is a helper that only onNext calls, after the cast.
                    public void handleList(DeliveryOrderList result) {
                        DeliveryListRefreshView target = view.get();
                        if (null != target) {
                            // Example: a full page of 15 moves page on and reports more. 4 items
                            // report the end. An exactly full final page needs one more request
                            // that returns fewer.
                            page++;
                            if (result.getData().size() < 15L) {
                                target.showDeliveryOrders(result.getData(), isRefresh, false);
                            } else {
                                target.showDeliveryOrders(result.getData(), isRefresh, true);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DeliveryListRefreshView target = view.get();
                        if (null != target) {
                            if (e instanceof ApiException) {
                                target.showMessage(e.getMessage());
                            } else {
                                // isRefresh tells the view whether a refresh or a load-more
                                // failed. The ApiException path does not pass it.
                                target.onLoadFailed(isRefresh);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        DeliveryListRefreshView target = view.get();
                        if (null != target) {
                            // Reached only after a successful load, since RxJava delivers either
                            // onError or onComplete, never both.
                            target.onLoadComplete();
                        }
                    }
                });
    }

    /**
     * orderId is final but only used to build the request. None of the callbacks refer to it.
     */
    @Override
    public void callCollecterIsNoContact(final String orderId) {
        // Assumes the view is attached when processing starts. The callbacks check again because
        // they run later.
        view.get().showLoadingDialog();
        // ResultFunction is used here, so the success value is a String message rather than a
        // bean.
        ApiClient.getInstance().getApiService().callCollecterIsNoContact(orderId)
                .map(new ResultFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        DeliverySendingPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void onNext(Object o) {
                        String message = (String) o;
                        handleResult(message);
                    }

                    public void handleResult(String message) {
                        DeliveryListRefreshView target = view.get();
                        if (null != target) {
                            // Loading is closed on success and on error. The empty onComplete means
                            // nothing else closes it.
                            target.hideLoadingDialog();
                            // The server's reply text is shown as the title. The order list itself
                            // is not reloaded here.
                            target.showTitle(message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DeliveryListRefreshView target = view.get();
                        if (null != target) {
                            target.hideLoadingDialog();
                            // ApiException text goes to the subtitle here, whereas loadOrders uses
                            // showMessage. Other failures call hideEmpty.
                            if (e instanceof ApiException) {
                                target.showSubtitle(e.getMessage());
                            } else {
                                target.hideEmpty();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
