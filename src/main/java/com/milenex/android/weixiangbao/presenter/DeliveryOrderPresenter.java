/*
 * Backs a delivery-order list with three requests: paged loading of receivable orders filtered by
 * a type and a coordinate, grabbing one order, and fetching the area list. Each request runs on
 * the io scheduler, is observed on the main thread, registers its Disposable with BasePresenter
 * and reports to a weakly held DeliveryListView. Only loadOrders uses the page counter. robOrder
 * and loadAreaList open a loading dialog before their request and close it in the success handler
 * or in onError.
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
import com.milenex.android.weixiangbao.bean.address.ProvinceList;
import com.milenex.android.weixiangbao.bean.delivery.DeliveryOrderList;
import com.milenex.android.weixiangbao.callback.DeliveryOrderCallback;
import com.milenex.android.weixiangbao.mvp.base.BasePresenter;
import com.milenex.android.weixiangbao.mvp.view.DeliveryListView;

import java.lang.ref.WeakReference;

/**
 * The logic behind the delivery order list
 *
 */
public class DeliveryOrderPresenter extends BasePresenter implements DeliveryOrderCallback {

    /**
     * Weakly held view; every callback reads it again and skips its work when it is null.
     */
    private WeakReference<DeliveryListView> view;
    /**
     * Next page for loadOrders, starting at 1; reset by a refresh and raised after each page that
     * reaches a live view.
     */
    private long page = 1;

    public DeliveryOrderPresenter(DeliveryListView view) {
        this.view = new WeakReference<>(view);
    }

    @Override
    public void loadOrders(final boolean isRefresh, int type, String coordinate) {
        // A refresh restarts from page 1; the flag is passed on to
        // showDeliveryOrders and onLoadFailed.
        if (isRefresh) {
            page = 1;
        }
        // Fifteen orders per page; type and coordinate go to the API unchanged, and the same 15 is
        // the threshold in handleList.
        ApiClient.getInstance().getApiService().startReceiptOrders(page, 15L, type, coordinate)
                .map(new BaseBean2ResultFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        DeliveryOrderPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void onNext(Object o) {
                        DeliveryOrderList result = (DeliveryOrderList) o;
                        handleList(result);
                    }

                    public void handleList(DeliveryOrderList result) {
                        DeliveryListView target = view.get();
                        if (null != target) {
                            // Advances only on success with a live view, so after an error the
                            // next call asks for the same page. E.g. pages 1 and 2 loaded leaves
                            // page at 3.
                            page++;
                            // A short page, say 9 orders, tells the view there is nothing more; a
                            // full 15 tells it more may follow.
                            if (result.getData().size() < 15L) {
                                target.showDeliveryOrders(result.getData(), isRefresh, false);
                            } else {
                                target.showDeliveryOrders(result.getData(), isRefresh, true);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DeliveryListView target = view.get();
                        if (null != target) {
                            if (e instanceof ApiException) {
                                target.showMessage(e.getMessage());
                            } else {
                                target.onLoadFailed(isRefresh);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        DeliveryListView target = view.get();
                        if (null != target) {
                            // This view's completion hook is onLoadComplete, not onComplete as in
                            // the other presenters.
                            target.onLoadComplete();
                        }
                    }
                });
    }

    @Override
    public void robOrder(String orderId, String coordinate) {
        // The view is used here without a null check, so this call expects it to be alive.
        view.get().showLoadingDialog();
        // ResultFunction is used here instead of BaseBean2ResultFunction, so the success value is
        // cast to String below.
        ApiClient.getInstance().getApiService().robOrder(orderId, coordinate)
                .map(new ResultFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        DeliveryOrderPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void onNext(Object o) {
                        String message = (String) o;
                        handleResult(message);
                    }

                    public void handleResult(String message) {
                        DeliveryListView target = view.get();
                        if (null != target) {
                            // Loading is closed on both success and error. The empty onComplete leaves
                            // these as the only places that close it.
                            target.hideLoadingDialog();
                            // The string from the server is handed to the view as the outcome of
                            // grabbing the order.
                            target.onOrderRobbed(message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DeliveryListView target = view.get();
                        if (null != target) {
                            target.hideLoadingDialog();
                            // API errors show their message through showSubtitle; any other
                            // failure falls back to showEmpty.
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

    @Override
    public void loadAreaList() {
        // Same dialog pairing as robOrder: opened here, closed in handleProvinces or onError.
        view.get().showLoadingDialog();
        ApiClient.getInstance().getApiService().getAreaList()
                .map(new BaseBean2ResultFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        DeliveryOrderPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void onNext(Object o) {
                        ProvinceList result = (ProvinceList) o;
                        handleProvinces(result);
                    }

                    public void handleProvinces(ProvinceList result) {
                        DeliveryListView target = view.get();
                        if (null != target) {
                            target.hideLoadingDialog();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DeliveryListView target = view.get();
                        if (null != target) {
                            // Any failure, ApiException or not, only closes the dialog; no message
                            // reaches the view.
                            target.hideLoadingDialog();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
