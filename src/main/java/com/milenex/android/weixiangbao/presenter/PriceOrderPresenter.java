package com.milenex.android.weixiangbao.presenter;

import a.a.g_2;

import com.milenex.android.weixiangbao.api.ApiClient;
import com.milenex.android.weixiangbao.api.ApiException;
import com.milenex.android.weixiangbao.api.ResponseTransformer;
import com.milenex.android.weixiangbao.bean.mail.PriceInfo;
import com.milenex.android.weixiangbao.bean.order.OrderInfo;
import com.milenex.android.weixiangbao.mvp.PriceOrderContract;
import com.milenex.android.weixiangbao.mvp.base.BasePresenter;
import com.milenex.android.weixiangbao.mvp.view.PriceOrderView;

import java.lang.ref.WeakReference;

/**
 * Loads price information and creates orders.
 *
 */
public class PriceOrderPresenter extends BasePresenter implements PriceOrderContract {

    /**
     * Held weakly so an in-flight request does not keep the view alive. Each callback re-reads it
     * and skips all work once it has been cleared.
     */
    private WeakReference<PriceOrderView> view;

    public PriceOrderPresenter(PriceOrderView view) {
        this.view = new WeakReference<>(view);
    }

    @Override
    public void onAmountSubmitted(String token, String brand, float amount) {
        // Fetches the price for the given brand and amount. No loading indicator is shown, so only
        // the result, the error or onPriceComplete reach the view.
        ApiClient.getInstance().getService().getSubmittedPrice(token, brand, amount)
                .b(new ResponseTransformer())
                .b(a.a.h.a_2.b())
                .a(a.a.a.b.a_2.a())
                .a(new g_2() {
                    @Override
                    public void a(a.a.b.b_2 d) {
                        PriceOrderPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void a_(Object o) {
                        // The cast must match what getSubmittedPrice emits after
                        // ResponseTransformer. Any other type throws ClassCastException here.
                        PriceInfo result = (PriceInfo) o;
                        handlePriceInfo(result);
                    }

                    public void handlePriceInfo(PriceInfo result) {
                        PriceOrderView target = view.get();
                        if (null != target) {
                            target.showPrice(result);
                        }
                    }

                    @Override
                    public void a(Throwable e) {
                        PriceOrderView target = view.get();
                        if (null != target) {
                            // An ApiException's message is shown as is. Every other throwable
                            // falls back to the generic showPriceFailed.
                            if (e instanceof ApiException) {
                                target.showPriceError(e.getMessage());
                            } else {
                                target.showPriceFailed();
                            }
                        }
                    }

                    @Override
                    public void j_() {
                        PriceOrderView target = view.get();
                        if (null != target) {
                            target.onPriceComplete();
                        }
                    }
                });
    }

    @Override
    public void onAmountConfirmed(String orderId, String token, float amount) {
        // Re-prices an existing order by its id. The result goes to the confirmed-price views, not
        // showPrice.
        ApiClient.getInstance().getService().getConfirmedPrice(orderId, token, amount)
                .b(new ResponseTransformer())
                .b(a.a.h.a_2.b())
                .a(a.a.a.b.a_2.a())
                .a(new g_2() {
                    @Override
                    public void a(a.a.b.b_2 d) {
                        PriceOrderPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void a_(Object o) {
                        PriceInfo result = (PriceInfo) o;
                        handleNewPriceInfo(result);
                    }

                    public void handleNewPriceInfo(PriceInfo result) {
                        PriceOrderView target = view.get();
                        if (null != target) {
                            target.showConfirmedPrice(result);
                        }
                    }

                    @Override
                    public void a(Throwable e) {
                        PriceOrderView target = view.get();
                        if (null != target) {
                            if (e instanceof ApiException) {
                                target.showConfirmedPriceError(e.getMessage());
                            } else {
                                target.showConfirmedPriceFailed();
                            }
                        }
                    }

                    @Override
                    public void j_() {
                        PriceOrderView target = view.get();
                        if (null != target) {
                            // Both price requests report completion through the same
                            // onPriceComplete. The view cannot tell from it which of the two
                            // finished.
                            target.onPriceComplete();
                        }
                    }
                });
    }

    @Override
    public void onTransferRequest(final String mailNo, int exType, String brandType, String orderNo) {
        // Assumes the view is attached when the order is created. The callbacks below check again
        // because they run later.
        view.get().showLoading();
        ApiClient.getInstance().getService().createOrder(mailNo, exType, brandType, orderNo)
                .b(new ResponseTransformer())
                .b(a.a.h.a_2.b())
                .a(a.a.a.b.a_2.a())
                .a(new g_2() {
                    @Override
                    public void a(a.a.b.b_2 d) {
                        PriceOrderPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void a_(Object o) {
                        final OrderInfo result = (OrderInfo) o;
                        handleOrderInfo(result);
                    }

                    public void handleOrderInfo(OrderInfo result) {
                        PriceOrderView target = view.get();
                        if (null != target) {
                            // The loading indicator is closed on success and on error. The empty
                            // j_ leaves these as the only places that close it.
                            target.hideLoading();
                            target.showOrder(result);
                        }
                    }

                    @Override
                    public void a(Throwable e) {
                        PriceOrderView target = view.get();
                        if (null != target) {
                            target.hideLoading();
                            if (e instanceof ApiException) {
                                target.showOrderError(e.getMessage());
                            } else {
                                target.showOrderFailed();
                            }
                        }
                    }

                    @Override
                    public void j_() {

                    }
                });
    }
}
