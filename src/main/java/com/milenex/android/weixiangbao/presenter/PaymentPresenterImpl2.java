package com.milenex.android.weixiangbao.presenter;

import a.a.e_2;
import a.a.f_2;
import a.a.g_2;
import a.a.b.b_2;
import a.a.d.e;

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
public class PaymentPresenterImpl2 extends BasePresenter implements BindCallback {

    /**
     * Holds the handle of the pay-state poll only. It is kept apart from the shared disposables so
     * that onBind can end the poll without touching the other requests.
     */
    private b_2 disposable;
    private WeakReference<PayEncodeView> viewRef;

    public PaymentPresenterImpl2(PayEncodeView view) {
        // The weak reference keeps the presenter from holding the screen in memory. Every callback
        // reads it again and skips the view once it is gone.
        viewRef = new WeakReference<>(view);
    }

    @Override
    public void onBindWithCount(String token, int times) {
        ApiClient.getInstance().getApiService().queryPayState(token, times)
                .b(new ResultFunction())
                // retry every 5 seconds until the request succeeds
                .c(new e<e_2<Throwable>, f_2<?>>() {
                    @Override
                    public f_2<?> a(e_2<Throwable> upstream) throws Exception {
                        return upstream
                                .a(new e<Throwable, f_2<?>>() {
                                    @Override
                                    public f_2<?> a(Throwable throwable) throws Exception {
                                        return e_2.a(5L, TimeUnit.SECONDS);
                                    }
                                });
                    }
                })
                .b(a.a.h.a_2.b())
                .a(a.a.a.b.a_2.a())
                .a(new g_2() {
                    public void onSuccess(String s) {
                        PayEncodeView view = viewRef.get();
                        if (view != null) {
                            view.hideEmpty();
                        }
                    }

                    @Override
                    public void a_(Object o) {
                        onSuccess((String) o);
                    }

                    @Override
                    public void a(Throwable e) {

                    }

                    @Override
                    public void j_() {

                    }

                    @Override
                    public void a(b_2 d) {
                        // Overwritten on each call, so a second poll replaces the stored handle of
                        // the first.
                        disposable = d;
                    }
                });
    }

    @Override
    public void onBind() {
        // Nulling the field after the first call makes repeat calls do nothing until a new poll
        // has started.
        if (disposable != null && !disposable.b()) {
            disposable.a();
            disposable = null;
        }
    }

    @Override
    public void onBindFull(String pageName, String label, int algorithm) {
        ApiClient.getInstance().getApiService().getPayEncode(pageName, label, algorithm)
                .b(new BaseBean2ResultFunction())
                .b(a.a.h.a_2.b())
                .a(a.a.a.b.a_2.a())
                .a(new g_2() {
                    public void onSuccess(PayEncode packet) {
                        PayEncodeView view = viewRef.get();
                        if (view != null) {
                            view.showPayEncode(packet);
                        }
                    }

                    @Override
                    public void a_(Object o) {
                        onSuccess((PayEncode) o);
                    }

                    @Override
                    public void a(b_2 d) {
                        addDisposable(d);
                    }

                    @Override
                    public void a(Throwable e) {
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
                    public void j_() {

                    }
                });
    }

    @Override
    public void onBindWithText(String id, String payInfo) {
        // Loading is shown before the request and hidden on both success and failure while the
        // view is still alive.
        viewRef.get().showLoading();
        ApiClient.getInstance().getApiService().getOrderPriceDetail(id, payInfo).b(new BaseBean2ResultFunction())
                .b(a.a.h.a_2.b()).a(a.a.a.b.a_2.a()).a(new g_2() {
            public void onSuccess(OrderPriceDetail detail) {
                PayEncodeView view = viewRef.get();
                if (view != null) {
                    view.hideLoading();
                    view.showOrderPrice(detail);
                }
            }

            @Override
            public void a_(Object o) {
                onSuccess((OrderPriceDetail) o);
            }

            @Override
            public void a(b_2 d) {
                addDisposable(d);
            }

            @Override
            public void a(Throwable e) {
                PayEncodeView view = viewRef.get();
                if (view != null) {
                    view.hideLoading();
                    if (e instanceof ApiException) {
                        view.showTitle(e.getMessage());
                    } else {
                        view.showRetry();
                    }
                }
            }

            @Override
            public void j_() {

            }
        });
    }
}
