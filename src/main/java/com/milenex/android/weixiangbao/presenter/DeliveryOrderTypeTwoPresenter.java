package com.milenex.android.weixiangbao.presenter;

import a.a.g_2;

import com.milenex.android.weixiangbao.api.ApiClient;
import com.milenex.android.weixiangbao.api.ApiException;
import com.milenex.android.weixiangbao.api.MessageTransformer;
import com.milenex.android.weixiangbao.api.ResponseTransformer;
import com.milenex.android.weixiangbao.bean.delivery.DeliveryOrderList;
import com.milenex.android.weixiangbao.mvp.DeliveryOrderTypeTwoContract;
import com.milenex.android.weixiangbao.mvp.base.BasePresenter;
import com.milenex.android.weixiangbao.mvp.view.DeliveryOrderTypeTwoView;

import java.lang.ref.WeakReference;

/**
 * Loads delivery orders of type 2 and processes a single order.
 *
 */
public class DeliveryOrderTypeTwoPresenter extends BasePresenter implements DeliveryOrderTypeTwoContract {

    /**
     * Next page of type-2 orders, 1-based. It is reset on refresh and advanced only after a
     * successful load with a live view.
     */
    private WeakReference<DeliveryOrderTypeTwoView> view;
    private long page = 1;

    public DeliveryOrderTypeTwoPresenter(DeliveryOrderTypeTwoView view) {
        this.view = new WeakReference<>(view);
    }

    @Override
    public void onShareResult(final boolean isRefresh, String flag) {
        if (isRefresh) {
            page = 1;
        }
        // The type argument is always 2 here, and the page size 15 must match the check in
        // handleList.
        ApiClient.getInstance().getService().getDeliveryOrdersOfType(page, 15L, 2, flag)
                .b(new ResponseTransformer())
                .b(((a.a.h.a_2) null).b())
                .a(((a.a.a.b.a_2) null).a())
                .a(new g_2() {
                    @Override
                    public void a(a.a.b.b_2 d) {
                        DeliveryOrderTypeTwoPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void a_(Object o) {
                        DeliveryOrderList result = (DeliveryOrderList) o;
                        handleList(result);
                    }

                    public void handleList(DeliveryOrderList result) {
                        DeliveryOrderTypeTwoView target = view.get();
                        if (null != target) {
                            // Example: a full page of 15 moves page on and reports more. 4 items
                            // report the end. An exactly full final page needs one more request
                            // that returns fewer.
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
                        DeliveryOrderTypeTwoView target = view.get();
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
                        DeliveryOrderTypeTwoView target = view.get();
                        if (null != target) {
                            target.onOrdersComplete();
                        }
                    }
                });
    }

    @Override
    public void onShareTo(final String token) {
        // Assumes the view is attached when processing starts. The callbacks check again because
        // they run later.
        view.get().showLoading();
        // MessageTransformer is used here, so the success value is a String message rather than a
        // bean.
        ApiClient.getInstance().getService().processTypeTwoOrder(token)
                .b(new MessageTransformer())
                .b(a.a.h.a_2.b())
                .a(a.a.a.b.a_2.a())
                .a(new g_2() {
                    @Override
                    public void a(a.a.b.b_2 d) {
                        DeliveryOrderTypeTwoPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void a_(Object o) {
                        String message = (String) o;
                        handleResult(message);
                    }

                    public void handleResult(String message) {
                        DeliveryOrderTypeTwoView target = view.get();
                        if (null != target) {
                            // Loading is closed on success and on error. The empty j_ means
                            // nothing else closes it.
                            target.hideLoading();
                            target.showProcessResult(message);
                        }
                    }

                    @Override
                    public void a(Throwable e) {
                        DeliveryOrderTypeTwoView target = view.get();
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
