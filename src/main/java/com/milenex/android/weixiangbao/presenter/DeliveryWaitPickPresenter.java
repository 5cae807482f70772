/*
 * Serves a paged list of type-1 delivery orders and a per-order action for a
 * DeliveryListPagingView that is held weakly. loadOrders sends the current page and a coordinate,
 * unwraps the reply with BaseBean2ResultFunction, and on the main thread advances page and reports
 * whether more may follow. callSenderIsNoContact shows a loading dialog, submits the order id,
 * then shows the String reply as a title, or an error as a subtitle or the empty state. Every
 * subscription goes through addDisposable, and each callback reaches the view only while it is
 * still referenced.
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
import com.milenex.android.weixiangbao.callback.DeliveryWaitPickCallback;
import com.milenex.android.weixiangbao.mvp.base.BasePresenter;
import com.milenex.android.weixiangbao.mvp.view.DeliveryListPagingView;

import java.lang.ref.WeakReference;

/**
 * Loads delivery orders of type 1 and processes a single order.
 *
 */
public class DeliveryWaitPickPresenter extends BasePresenter implements DeliveryWaitPickCallback {

    /**
     * Next page of type-1 orders, 1-based. It is reset on refresh and advanced only after a
     * successful load with a live view.
     */
    private WeakReference<DeliveryListPagingView> view;
    /**
     * Read by every loadOrders call and changed only by a refresh or by handleList, so loads
     * started before a reply arrives all ask for the same page.
     */
    private long page = 1;

    public DeliveryWaitPickPresenter(DeliveryListPagingView view) {
        this.view = new WeakReference<>(view);
    }

    /**
     * coordinate goes unchanged into getDriverOrders. It is not validated or kept, so successive
     * loads may send different coordinates.
     */
    @Override
    public void loadOrders(final boolean isRefresh, String coordinate) {
        if (isRefresh) {
            page = 1;
        }
        // The type argument is always 1 here, and the page size 15 must match the check in
        // handleList.
        ApiClient.getInstance().getApiService().getDriverOrders(page, 15L, 1, coordinate)
                .map(new BaseBean2ResultFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The outer-class qualifier is needed because addDisposable belongs to the
                        // presenter, not to this anonymous observer.
                        DeliveryWaitPickPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void onNext(Object o) {
                        // With a raw Observer the value arrives as Object. The cast depends on
                        // BaseBean2ResultFunction producing a DeliveryOrderList for this call.
                        DeliveryOrderList result = (DeliveryOrderList) o;
                        handleList(result);
                    }

                    // A plain helper on the observer, not an Observer callback. Only onNext calls
                    // it.
                    public void handleList(DeliveryOrderList result) {
                        DeliveryListPagingView target = view.get();
                        if (null != target) {
                            // Example: 15 orders move page from 1 to 2 and report more. 11 orders
                            // report the end. A final page of exactly 15 costs one extra short
                            // request.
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
                        DeliveryListPagingView target = view.get();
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
                        DeliveryListPagingView target = view.get();
                        if (null != target) {
                            // Runs only after a successful load, because RxJava ends a stream with
                            // onError or onComplete but never both.
                            target.onLoadComplete();
                        }
                    }
                });
    }

    /**
     * orderId is used only to build the request. None of the callbacks read it.
     */
    @Override
    public void callSenderIsNoContact(String orderId) {
        // Assumes the view is attached when processing starts. The callbacks re-check because they
        // run later.
        view.get().showLoadingDialog();
        // ResultFunction is used here, so the success value is cast to String below.
        ApiClient.getInstance().getApiService().callSenderIsNoContact(orderId)
                .map(new ResultFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        DeliveryWaitPickPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void onNext(Object o) {
                        String message = (String) o;
                        handleResult(message);
                    }

                    public void handleResult(String message) {
                        DeliveryListPagingView target = view.get();
                        if (null != target) {
                            // Loading is hidden on both success and error. With onComplete empty, these
                            // two paths are the only ones that close it.
                            target.hideLoadingDialog();
                            // The reply text is shown as the title. The order list is not reloaded
                            // afterwards.
                            target.showTitle(message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DeliveryListPagingView target = view.get();
                        if (null != target) {
                            target.hideLoadingDialog();
                            // ApiException text goes to showSubtitle, unlike loadOrders, which
                            // uses showMessage. Any other failure shows the empty state.
                            if (e instanceof ApiException) {
                                target.showSubtitle(e.getMessage());
                            } else {
                                target.showEmpty();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
