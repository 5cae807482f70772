package com.milenex.android.weixiangbao.presenter;

import a.a.g_2;
import a.a.b.b_2;

import com.milenex.android.weixiangbao.api.ApiClient;
import com.milenex.android.weixiangbao.api.ApiException;
import com.milenex.android.weixiangbao.api.ResultFunction;
import com.milenex.android.weixiangbao.callback.ReloadCallback;
import com.milenex.android.weixiangbao.mvp.base.BasePresenter;
import com.milenex.android.weixiangbao.mvp.view.SimpleActionView;

import java.lang.ref.WeakReference;

/**
 * Reloads the account text into a weakly held SimpleActionView.
 */
public class AccountPresenterImpl extends BasePresenter implements ReloadCallback {

    private WeakReference<SimpleActionView> viewRef;

    public AccountPresenterImpl(SimpleActionView view) {
        viewRef = new WeakReference<>(view);
    }

    @Override
    public void onReload() {
        // Loading is shown before the request; success and failure both hide it while the view is
        // still alive.
        viewRef.get().showLoading();
        ApiClient.getInstance().getApiService().getAccountText().b(new ResultFunction())
                .b(a.a.h.a_2.b()).a(a.a.a.b.a_2.a()).a(new g_2() {
            public void onSuccess(String s) {
                SimpleActionView view = viewRef.get();
                if (view != null) {
                    view.hideLoading();
                    view.showMessage(s);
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
                SimpleActionView view = viewRef.get();
                if (view != null) {
                    view.hideLoading();
                    // An ApiException message becomes the title; any other failure only hides the
                    // empty state.
                    if (e instanceof ApiException) {
                        view.showTitle(e.getMessage());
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
}
