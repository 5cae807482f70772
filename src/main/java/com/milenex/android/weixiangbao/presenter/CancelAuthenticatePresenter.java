/*
 * Sends the cancel-authentication request, unwraps the reply with ResultFunction on the io
 * scheduler and hands the text to a MessageTextView on the main thread. The view is held weakly.
 * The request side assumes it is present, while each callback re-reads it and skips its work once
 * it is gone.
 */
package com.milenex.android.weixiangbao.presenter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.milenex.android.weixiangbao.api.ApiClient;
import com.milenex.android.weixiangbao.api.ApiException;
import com.milenex.android.weixiangbao.api.ResultFunction;
import com.milenex.android.weixiangbao.callback.CancelAuthenticateCallback;
import com.milenex.android.weixiangbao.mvp.base.BasePresenter;
import com.milenex.android.weixiangbao.mvp.view.MessageTextView;

import java.lang.ref.WeakReference;

/**
 * Cancels the real-name authentication and reports the reply to a weakly held MessageTextView.
 */
public class CancelAuthenticatePresenter extends BasePresenter implements CancelAuthenticateCallback {

    private WeakReference<MessageTextView> viewRef;

    public CancelAuthenticatePresenter(MessageTextView view) {
        viewRef = new WeakReference<>(view);
    }

    @Override
    public void cancelAuthenticate() {
        // Loading is shown before the request; success and failure both hide it if the view is
        // still alive.
        viewRef.get().showLoading();
        ApiClient.getInstance().getApiService().cancelAuthenticate().map(new ResultFunction())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
            // Not an Observer method. onNext forwards to it after the cast, because the raw
            // Observer delivers Object.
            public void onSuccess(String s) {
                MessageTextView view = viewRef.get();
                if (view != null) {
                    view.hideLoading();
                    view.onAuthenticationCancelled(s);
                }
            }

            @Override
            public void onNext(Object o) {
                // The raw Observer receives Object, so the reply is cast to String here before it
                // reaches the view.
                onSuccess((String) o);
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Tracked by BasePresenter together with the presenter's other subscriptions.
                addDisposable(d);
            }

            @Override
            public void onError(Throwable e) {
                MessageTextView view = viewRef.get();
                if (view != null) {
                    view.hideLoading();
                    // An ApiException message becomes the title; any other failure shows the empty
                    // state.
                    if (e instanceof ApiException) {
                        view.showTitle(e.getMessage());
                    } else {
                        view.showEmpty();
                    }
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
