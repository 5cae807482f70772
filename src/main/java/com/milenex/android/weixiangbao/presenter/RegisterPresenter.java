/*
 * Drives the sign-up screen's two requests, sending an SMS code and registering, each shown behind
 * a loading indicator. Every call gets an ApiService from the ApiClient singleton, maps the reply
 * through ResultFunction, runs the request on an Rx io() thread and delivers callbacks on the
 * Android main thread. Each subscription is handed to the inherited addDisposable. Every callback
 * rereads the weak view reference and does nothing once the view is gone. Success goes to the
 * view's onSmsCodeSent or onRegistered, and failures are split by whether they are an
 * ApiException.
 */
package com.milenex.android.weixiangbao.presenter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.milenex.android.weixiangbao.api.ApiClient;
import com.milenex.android.weixiangbao.api.ApiException;
import com.milenex.android.weixiangbao.api.ResultFunction;
import com.milenex.android.weixiangbao.callback.RegisterCallback;
import com.milenex.android.weixiangbao.mvp.base.BasePresenter;
import com.milenex.android.weixiangbao.mvp.view.StatusView;

import java.lang.ref.WeakReference;

/**
 * Requests an SMS code and registers a user, reporting both to a weakly held StatusView.
 */
public class RegisterPresenter extends BasePresenter implements RegisterCallback {

    /**
     * Held weakly so a pending request does not keep the view alive; it can read null once the
     * view has been collected.
     */
    private WeakReference<StatusView> viewRef;

    public RegisterPresenter(StatusView view) {
        viewRef = new WeakReference<>(view);
    }

    @Override
    public void sendSmsCode(String phone) {
        viewRef.get().showLoading();
        // The phone string goes to sendSmsCode exactly as given; no format check happens in this
        // presenter.
        ApiClient.getInstance().getApiService().sendSmsCode(phone).map(new ResultFunction())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer() {
            // Not an Observer method: onNext forwards each mapped reply here as a String, so this
            // runs once per emitted value.
            public void onSuccess(String s) {
                StatusView view = viewRef.get();
                if (view != null) {
                    view.hideLoading();
                    view.onSmsCodeSent(s);
                }
            }

            @Override
            public void onNext(Object o) {
                onSuccess((String) o);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onError(Throwable e) {
                StatusView view = viewRef.get();
                if (view != null) {
                    view.hideLoading();
                    // An ApiException's text is shown as a subtitle here, while the same kind of
                    // failure after register is shown through showMessage.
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
            public void onComplete() {

            }
        });
    }

    @Override
    public void register(String phone, String code, String password, String truePassword, String invitationCode) {
        // The indicator is shown before subscribing, so it is up before the io() thread can start
        // the request.
        viewRef.get().showLoading();
        // All five values are strings and are passed to userRegister in this order. Swapping two
        // of them still compiles, so keep this order matched to the parameters.
        ApiClient.getInstance().getApiService()
                .userRegister(phone, code, password, truePassword, invitationCode)
                .map(new ResultFunction())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    // Reached only through onNext; the reply string s is not passed on, because
                    // onRegistered takes no argument.
                    public void onSuccess(String s) {
                        StatusView view = viewRef.get();
                        if (view != null) {
                            view.hideLoading();
                            view.onRegistered();
                        }
                    }

                    // Only this request reports completion to the view; the handler in sendSmsCode
                    // is empty.
                    @Override
                    public void onComplete() {
                        StatusView view = viewRef.get();
                        if (view != null) {
                            view.onComplete();
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        onSuccess((String) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        StatusView view = viewRef.get();
                        if (view != null) {
                            view.hideLoading();
                            // Unlike sendSmsCode, a failure that is not an ApiException calls
                            // hideEmpty here rather than offering a retry.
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
