/*
 * Sends a single logout request. Loading is shown on a weakly held SimpleActionView, the call runs
 * on the io scheduler and the result is reported on the main thread. The subscription is
 * registered with addDisposable, so the presenter's disposal can cancel it.
 */
package com.milenex.android.weixiangbao.presenter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.milenex.android.weixiangbao.api.ApiClient;
import com.milenex.android.weixiangbao.api.ApiException;
import com.milenex.android.weixiangbao.api.ResultFunction;
import com.milenex.android.weixiangbao.callback.LogoutCallback;
import com.milenex.android.weixiangbao.mvp.base.BasePresenter;
import com.milenex.android.weixiangbao.mvp.view.SimpleActionView;

import java.lang.ref.WeakReference;

/**
 * Logs the user out and reports the reply to a weakly held SimpleActionView.
 */
public class LogoutPresenter extends BasePresenter implements LogoutCallback {

    private WeakReference<SimpleActionView> viewRef;

    public LogoutPresenter(SimpleActionView view) {
        viewRef = new WeakReference<>(view);
    }

    @Override
    public void logout() {
        // Loading is shown before the request; success and failure both hide it while the view is
        // still alive.
        viewRef.get().showLoading();
        // The untyped ResultFunction and Observer pass each item as an Object. onNext casts it to
        // String and forwards it to onSuccess.
        ApiClient.getInstance().getApiService().logout().map(new ResultFunction())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
            // This is not an Observer method and is reached only through onNext. If the view has
            // been collected, the reply is dropped.
            public void onSuccess(String s) {
                SimpleActionView view = viewRef.get();
                if (view != null) {
                    view.hideLoading();
                    view.onLoggedOut(s);
                }
            }

            @Override
            public void onNext(Object o) {
                onSuccess((String) o);
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Lets the presenter's disposal cancel the pending logout.
                addDisposable(d);
            }

            @Override
            public void onError(Throwable e) {
                // Read again because the view may be gone by the time the error arrives.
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
            public void onComplete() {

            }
        });
    }
}
