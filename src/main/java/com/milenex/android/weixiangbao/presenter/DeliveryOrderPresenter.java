package com.milenex.android.weixiangbao.presenter;

import a.a.g_2;

import com.milenex.android.weixiangbao.api.ApiClient;
import com.milenex.android.weixiangbao.api.ApiException;
import com.milenex.android.weixiangbao.api.MessageTransformer;
import com.milenex.android.weixiangbao.api.ResponseTransformer;
import com.milenex.android.weixiangbao.bean.address.ProvinceList;
import com.milenex.android.weixiangbao.bean.delivery.DeliveryOrderList;
import com.milenex.android.weixiangbao.mvp.DeliveryOrderContract;
import com.milenex.android.weixiangbao.mvp.base.BasePresenter;
import com.milenex.android.weixiangbao.mvp.view.DeliveryOrderView;

import java.lang.ref.WeakReference;

/**
 * The logic behind the delivery order list
 *
 */
public class DeliveryOrderPresenter extends BasePresenter implements DeliveryOrderContract {

    /**
     * Next page to load, 1-based. It advances only on a successful load with a live view, so a
     * failed request is retried with the same page.
     */
    private WeakReference<DeliveryOrderView> view;
    private long page = 1;

    public DeliveryOrderPresenter(DeliveryOrderView view) {
        this.view = new WeakReference<>(view);
    }

    @Override
    public void onPayStatus(final boolean isPaid, int type, String token) {
        // isPaid acts as the refresh flag: true restarts from page 1 and is passed on to
        // showOrders and showOrdersFailed.
        if (isPaid) {
            page = 1;
        }
        // The page size 15 must stay in step with the 15 used in handleList.
        ApiClient.getInstance().getService().getDeliveryOrders(page, 15L, type, token)
                .b(new ResponseTransformer())
                .b(((a.a.h.a_2) null).b())
                .a(((a.a.a.b.a_2) null).a())
                .a(new g_2() {
                    @Override
                    public void a(a.a.b.b_2 d) {
                        DeliveryOrderPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void a_(Object o) {
                        DeliveryOrderList result = (DeliveryOrderList) o;
                        handleList(result);
                    }

                    public void handleList(DeliveryOrderList result) {
                        DeliveryOrderView target = view.get();
                        if (null != target) {
                            // Example: 15 orders on page 1 move page to 2 and report more
                            // available. 9 orders report the end. An exactly full last page costs
                            // one extra request that comes back short.
                            page++;
                            if (result.getData().size() < 15L) {
                                target.showOrders(result.getData(), isPaid, false);
                            } else {
                                target.showOrders(result.getData(), isPaid, true);
                            }
                        }
                    }

                    @Override
                    public void a(Throwable e) {
                        DeliveryOrderView target = view.get();
                        if (null != target) {
                            if (e instanceof ApiException) {
                                target.showOrdersError(e.getMessage());
                            } else {
                                target.showOrdersFailed(isPaid);
                            }
                        }
                    }

                    @Override
                    public void j_() {
                        DeliveryOrderView target = view.get();
                        if (null != target) {
                            target.onOrdersComplete();
                        }
                    }
                });
    }

    @Override
    public void onPayResult(String token, String payStyle) {
        // Assumes the view is attached when the update starts. The callbacks re-check because they
        // run later.
        view.get().showLoading();
        // MessageTransformer is used here instead of ResponseTransformer, so the success value is
        // cast to String below.
        ApiClient.getInstance().getService().updateDeliveryOrder(token, payStyle)
                .b(new MessageTransformer())
                .b(a.a.h.a_2.b())
                .a(a.a.a.b.a_2.a())
                .a(new g_2() {
                    @Override
                    public void a(a.a.b.b_2 d) {
                        DeliveryOrderPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void a_(Object o) {
                        String message = (String) o;
                        handleResult(message);
                    }

                    public void handleResult(String message) {
                        DeliveryOrderView target = view.get();
                        if (null != target) {
                            // Loading is closed on both success and error. The empty j_ leaves
                            // these as the only places that close it.
                            target.hideLoading();
                            target.showUpdateResult(message);
                        }
                    }

                    @Override
                    public void a(Throwable e) {
                        DeliveryOrderView target = view.get();
                        if (null != target) {
                            target.hideLoading();
                            if (e instanceof ApiException) {
                                target.showUpdateError(e.getMessage());
                            } else {
                                target.showUpdateFailed();
                            }
                        }
                    }

                    @Override
                    public void j_() {

                    }
                });
    }

    @Override
    public void onPayStart() {
        // Assumes the view is attached at call time.
        view.get().showLoading();
        ApiClient.getInstance().getService().getProvinces()
                .b(new ResponseTransformer())
                .b(a.a.h.a_2.b())
                .a(a.a.a.b.a_2.a())
                .a(new g_2() {
                    @Override
                    public void a(a.a.b.b_2 d) {
                        DeliveryOrderPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void a_(Object o) {
                        ProvinceList result = (ProvinceList) o;
                        handleProvinces(result);
                    }

                    // Success and error end the same way for the view: only the loading indicator
                    // is hidden.
                    public void handleProvinces(ProvinceList result) {
                        DeliveryOrderView target = view.get();
                        if (null != target) {
                            target.hideLoading();
                        }
                    }

                    @Override
                    public void a(Throwable e) {
                        DeliveryOrderView target = view.get();
                        if (null != target) {
                            target.hideLoading();
                        }
                    }

                    @Override
                    public void j_() {

                    }
                });
    }
}
