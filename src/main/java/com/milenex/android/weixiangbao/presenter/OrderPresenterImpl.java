package com.milenex.android.weixiangbao.presenter;

import a.a.g_2;
import a.a.b.b_2;

import com.milenex.android.weixiangbao.api.ApiClient;
import com.milenex.android.weixiangbao.api.ApiException;
import com.milenex.android.weixiangbao.api.ResultFunction;
import com.milenex.android.weixiangbao.callback.CardCallback;
import com.milenex.android.weixiangbao.mvp.base.BasePresenter;
import com.milenex.android.weixiangbao.mvp.view.StatusView;

import java.lang.ref.WeakReference;

/**
 * Fetches a title and saves a bank card, reporting both to a weakly held StatusView.
 */
public class OrderPresenterImpl extends BasePresenter implements CardCallback {

    private WeakReference<StatusView> viewRef;

    public OrderPresenterImpl(StatusView view) {
        viewRef = new WeakReference<>(view);
    }

    @Override
    public void onTitleSet(String title) {
        viewRef.get().showLoading();
        ApiClient.getInstance().getApiService().fetchTitle(title).b(new ResultFunction())
                .b(a.a.h.a_2.b()).a(a.a.a.b.a_2.a()).a(new g_2() {
            public void onSuccess(String s) {
                StatusView view = viewRef.get();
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
                StatusView view = viewRef.get();
                if (view != null) {
                    view.hideLoading();
                    if (e instanceof ApiException) {
                        view.showSubtitle(e.getMessage());
                    } else {
                        // A failure other than ApiException offers the retry state instead of a
                        // message.
                        view.showRetry();
                    }
                }
            }

            @Override
            public void j_() {

            }
        });
    }

    @Override
    public void onCardSaved(String cardBank, String bankCardNumber, String bankDeriveType, String openWay, String cardHolder) {
        viewRef.get().showLoading();
        // All five values are strings and are passed to saveBankCard in this order. Swapping two
        // of them still compiles, so keep this order matched to the parameters.
        ApiClient.getInstance().getApiService()
                .saveBankCard(cardBank, bankCardNumber, bankDeriveType, openWay, cardHolder)
                .b(new ResultFunction())
                .b(a.a.h.a_2.b())
                .a(a.a.a.b.a_2.a())
                .a(new g_2() {
                    public void onSuccess(String s) {
                        StatusView view = viewRef.get();
                        if (view != null) {
                            view.hideLoading();
                            view.showEmpty();
                        }
                    }

                    // Only this request reports completion to the view; the handler in onTitleSet
                    // is empty.
                    @Override
                    public void j_() {
                        StatusView view = viewRef.get();
                        if (view != null) {
                            view.onComplete();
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
                        StatusView view = viewRef.get();
                        if (view != null) {
                            view.hideLoading();
                            if (e instanceof ApiException) {
                                view.showMessage(e.getMessage());
                            } else {
                                view.hideEmpty();
                            }
                        }
                    }
                });
    }
}
