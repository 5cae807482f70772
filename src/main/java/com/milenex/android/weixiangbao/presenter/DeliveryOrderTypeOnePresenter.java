package com.milenex.android.weixiangbao.presenter;

import a.a.g_2;

import com.milenex.android.weixiangbao.api.ApiClient;
import com.milenex.android.weixiangbao.api.ApiException;
import com.milenex.android.weixiangbao.api.MessageTransformer;
import com.milenex.android.weixiangbao.api.ResponseTransformer;
import com.milenex.android.weixiangbao.bean.delivery.DeliveryOrderList;
import com.milenex.android.weixiangbao.mvp.DeliveryOrderTypeOneContract;
import com.milenex.android.weixiangbao.mvp.base.BasePresenter;
import com.milenex.android.weixiangbao.mvp.view.DeliveryOrderTypeOneView;

import java.lang.ref.WeakReference;

/**
 * Loads delivery orders of type 1 and processes a single order.
 *
 */
public class DeliveryOrderTypeOnePresenter extends BasePresenter implements DeliveryOrderTypeOneContract {

    /**
     * Next page of type-1 orders, 1-based. It is reset on refresh and advanced only after a
     * successful load with a live view.
     */
    private WeakReference<DeliveryOrderTypeOneView> view;
    private long page = 1;

    public DeliveryOrderTypeOnePresenter(DeliveryOrderTypeOneView view) {
        this.view = new WeakReference<>(view);
    }

    @Override
    public void onReportResult(final boolean isRefresh, String token) {
        if (isRefresh) {
            page = 1;
        }
        // The type argument is always 1 here, and the page size 15 must match the check in
        // handleList.
        ApiClient.getInstance().getService().getDeliveryOrdersOfType(page, 15L, 1, token)
                .b(new ResponseTransformer())
                .b(((a.a.h.a_2) null).b())
                .a(((a.a.a.b.a_2) null).a())
                .a(new g_2() {
                    @Override
                    public void a(a.a.b.b_2 d) {
                        DeliveryOrderTypeOnePresenter.this.addDisposable(d);
                    }

                    @Override
                    public void a_(Object o) {
                        DeliveryOrderList result = (DeliveryOrderList) o;
                        handleList(result);
                    }

                    public void handleList(DeliveryOrderList result) {
                        DeliveryOrderTypeOneView target = view.get();
                        if (null != target) {
                            // Example: 15 orders move page from 1 to 2 and report more. 11 orders
                            // report the end. A final page of exactly 15 costs one extra short
                            // request.
                            page++;
                            if (result.getData().size() < 15L) {
                                target.showOrders(result.getData(), isRefresh, false);
                            } else {
                                target.showOrders(result.getData(), isRefresh, true);
                            }
                        }
                    }

                    @Override
                    public void a(Throwable e) {
                        DeliveryOrderTypeOneView target = view.get();
                        if (null != target) {
                            if (e instanceof ApiException) {
                                target.showOrdersError(e.getMessage());
                            } else {
                                // isRefresh tells the view whether a refresh or a load-more
                                // failed. The ApiException path does not pass it.
                                target.showOrdersFailed(isRefresh);
                            }
                        }
                    }

                    @Override
                    public void j_() {
                        DeliveryOrderTypeOneView target = view.get();
                        if (null != target) {
                            target.onOrdersComplete();
                        }
                    }
                });
    }

    @Override
    public void onReportTo(String token) {
        // Assumes the view is attached when processing starts. The callbacks re-check because they
        // run later.
        view.get().showLoading();
        // MessageTransformer is used here, so the success value is cast to String below.
        ApiClient.getInstance().getService().processTypeOneOrder(token)
                .b(new MessageTransformer())
                .b(a.a.h.a_2.b())
                .a(a.a.a.b.a_2.a())
                .a(new g_2() {
                    @Override
                    public void a(a.a.b.b_2 d) {
                        DeliveryOrderTypeOnePresenter.this.addDisposable(d);
                    }

                    @Override
                    public void a_(Object o) {
                        String message = (String) o;
                        handleResult(message);
                    }

                    public void handleResult(String message) {
                        DeliveryOrderTypeOneView target = view.get();
                        if (null != target) {
                            // Loading is hidden on both success and error. With j_ empty, these
                            // two paths are the only ones that close it.
                            target.hideLoading();
                            target.showProcessResult(message);
                        }
                    }

                    @Override
                    public void a(Throwable e) {
                        DeliveryOrderTypeOneView target = view.get();
                        if (null != target) {
                            target.hideLoading();
                            if (e instanceof ApiException) {
                                target.showProcessError(e.getMessage());
                            } else {
                                target.showProcessFailed();
                            }
                        }
                    }

                    @Override
                    public void j_() {

                    }
                });
    }
}
