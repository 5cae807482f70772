package com.milenex.android.weixiangbao.presenter;

import a.a.g_2;
import a.a.b.b_2;

import com.milenex.android.weixiangbao.api.ApiClient;
import com.milenex.android.weixiangbao.api.ApiException;
import com.milenex.android.weixiangbao.api.BaseBean2ResultFunction;
import com.milenex.android.weixiangbao.api.ResultFunction;
import com.milenex.android.weixiangbao.bean.pay.AlipayInfo;
import com.milenex.android.weixiangbao.callback.OrderCallback;
import com.milenex.android.weixiangbao.mvp.base.BasePresenter;
import com.milenex.android.weixiangbao.mvp.view.AlipayView;

import java.lang.ref.WeakReference;

import okhttp3.ResponseBody;

/**
 * Presenter for the Alipay withdraw screen. Each callback method starts one request and reports
 * back to a weakly held AlipayView.
 */
public class WithdrawPresenterImpl extends BasePresenter implements OrderCallback {

    private WeakReference<AlipayView> viewRef;

    public WithdrawPresenterImpl(AlipayView view) {
        viewRef = new WeakReference<>(view);
    }

    @Override
    public void onMove(String text) {
        // Loading is shown first, and every later path that still finds the view hides it again
        // before showing anything else.
        viewRef.get().showLoading();
        ApiClient.getInstance().getApiService().queryAlipayResult(text)
                .b(new ResultFunction())
                .b(a.a.h.a_2.b())
                .a(a.a.a.b.a_2.a())
                .a(new g_2() {
                    public void onSuccess(String s) {
                        AlipayView view = viewRef.get();
                        if (view != null) {
                            view.hideLoading();
                            view.showTitle(s);
                        }
                    }

                    @Override
                    public void a_(Object o) {
                        onSuccess((String) o);
                    }

                    @Override
                    public void a(b_2 d) {
                        addDisposable(d);
                    }

                    @Override
                    public void a(Throwable e) {
                        AlipayView view = viewRef.get();
                        if (view != null) {
                            view.hideLoading();
                            // An ApiException message goes to the subtitle; any other failure only
                            // hides the empty state.
                            if (e instanceof ApiException) {
                                view.showSubtitle(e.getMessage());
                            } else {
                                view.hideEmpty();
                            }
                        }
                    }

                    @Override
                    public void j_() {

                    }
                });
    }

    @Override
    public void onDelete(String text) {
        viewRef.get().showLoading();
        // There is no ResultFunction step here, so success gets the raw ResponseBody and nothing
        // in it is read; the request finishing is the whole result.
        ApiClient.getInstance().getApiService().submitAlipayResult(text)
                .b(a.a.h.a_2.b())
                .a(a.a.a.b.a_2.a())
                .a(new g_2() {
                    public void onSuccess(ResponseBody responseBody) {
                        AlipayView view = viewRef.get();
                        if (view != null) {
                            view.hideLoading();
                        }
                    }

                    @Override
                    public void a_(Object o) {
                        onSuccess((ResponseBody) o);
                    }

                    @Override
                    public void a(b_2 d) {
                        addDisposable(d);
                    }

                    @Override
                    public void a(Throwable e) {
                        AlipayView view = viewRef.get();
                        if (view != null) {
                            view.hideLoading();
                            // Either kind of failure only hides the loading indicator; nothing
                            // else on the view changes.
                            if (e instanceof ApiException) {

                            }
                        }
                    }

                    @Override
                    public void j_() {

                    }
                });
    }

    @Override
    public void onRename(String text) {
        viewRef.get().showLoading();
        // Mapped with BaseBean2ResultFunction, so success receives an AlipayInfo object rather
        // than a string.
        ApiClient.getInstance().getApiService().getAlipayInfo(text).b(new BaseBean2ResultFunction())
                .b(a.a.h.a_2.b()).a(a.a.a.b.a_2.a()).a(new g_2() {
            @Override
            public void a(b_2 d) {
                addDisposable(d);
            }

            public void onSuccess(AlipayInfo info) {
                AlipayView view = viewRef.get();
                if (view != null) {
                    view.hideLoading();
                    view.showAlipayInfo(info);
                }
            }

            @Override
            public void a_(Object o) {
                onSuccess((AlipayInfo) o);
            }

            @Override
            public void a(Throwable e) {
                AlipayView view = viewRef.get();
                if (view != null) {
                    view.hideLoading();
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
    public void onCopy(String text) {
        viewRef.get().showLoading();
        // As in onDelete, the raw ResponseBody is not read. Success moves the view to the retry
        // state, and a failure other than ApiException moves it to the done state.
        ApiClient.getInstance().getApiService().confirmAlipayOrder(text)
                .b(a.a.h.a_2.b())
                .a(a.a.a.b.a_2.a())
                .a(new g_2() {
                    public void onSuccess(ResponseBody responseBody) {
                        AlipayView view = viewRef.get();
                        if (view != null) {
                            view.hideLoading();
                            view.showRetry();
                        }
                    }

                    @Override
                    public void a_(Object o) {
                        onSuccess((ResponseBody) o);
                    }

                    @Override
                    public void a(b_2 d) {
                        addDisposable(d);
                    }

                    @Override
                    public void a(Throwable e) {
                        AlipayView view = viewRef.get();
                        if (view != null) {
                            view.hideLoading();
                            if (e instanceof ApiException) {
                                view.showDetail(e.getMessage());
                            } else {
                                view.showDone();
                            }
                        }
                    }

                    @Override
                    public void j_() {

                    }
                });
    }
}
