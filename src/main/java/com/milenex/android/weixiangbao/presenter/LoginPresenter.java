/*
 * Logs a user in and requests SMS codes, reporting each step to a UserKeyView held only weakly.
 * Both requests show loading before subscribing, run on the IO scheduler, deliver callbacks on the
 * Android main thread and hand their Disposable to the base class so unsubscribe can cancel them.
 * Each result or error callback hides loading before it shows the user key, the SMS reply, a
 * message or an empty state. The two flows report failures differently: login uses showMessage or
 * showEmpty, while the SMS request uses showSubtitle or hideEmpty.
 */
package com.milenex.android.weixiangbao.presenter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.milenex.android.weixiangbao.api.ApiClient;
import com.milenex.android.weixiangbao.api.ApiException;
import com.milenex.android.weixiangbao.api.BaseBean2ResultFunction;
import com.milenex.android.weixiangbao.api.ResultFunction;
import com.milenex.android.weixiangbao.bean.UserKey;
import com.milenex.android.weixiangbao.callback.LoginCallback;
import com.milenex.android.weixiangbao.mvp.base.BasePresenter;
import com.milenex.android.weixiangbao.mvp.view.UserKeyView;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

/**
 * Drives the login form through two requests: the form submit, and the SMS code request in sendSmsCode.
 */
public class LoginPresenter extends BasePresenter implements LoginCallback {
    /**
     * Weak so a pending login does not hold a closed screen; callbacks re-read it and skip a view
     * that is gone.
     */
    private WeakReference<UserKeyView> viewRef;

    public LoginPresenter(UserKeyView userKeyView) {
        viewRef = new WeakReference<>(userKeyView);
    }

    @Override
    public void login(String phone, String password, String code, int loginType, String registrationId) {
        // Loading appears before the request is built; the one-second delay below holds a
        // successful reply back, so on success loading stays visible for at least that long before
        // onUserKey hides it.
        viewRef.get().showLoading();
        // The form fields are passed in this order to userLogin. This is the only chain here that
        // also passes 1 with TimeUnit.SECONDS.
        ApiClient.getInstance().getApiService().userLogin(phone, password, code, loginType, registrationId)
                .delay(1L, TimeUnit.SECONDS)
                .map(new BaseBean2ResultFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserKey>() {

                    @Override
                    public void onNext(UserKey userKey) {
                        onUserKey(userKey);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    // Hides loading before handing over the key, so loading is gone by the time
                    // the key is shown.
                    public void onUserKey(UserKey userKey) {
                        UserKeyView userKeyView = viewRef.get();
                        if (userKeyView != null) {
                            userKeyView.hideLoading();
                            userKeyView.showUserKey(userKey);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        UserKeyView userKeyView = viewRef.get();
                        if (userKeyView != null) {
                            userKeyView.hideLoading();
                            // Only an ApiException's message is shown; every other throwable falls
                            // back to the empty state, and onComplete will not follow.
                            if (e instanceof ApiException) {
                                userKeyView.showMessage(e.getMessage());
                            } else {
                                userKeyView.showEmpty();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Reached only after onUserKey, since RxJava ends a stream with either
                        // onComplete or onError, never both.
                        UserKeyView userKeyView = viewRef.get();
                        if (userKeyView != null) {
                            userKeyView.onComplete();
                        }
                    }
                });
    }

    /**
     * Asks the server to send an SMS code to phone. The reply is shown as a title.
     */
    @Override
    public void sendSmsCode(String phone) {
        // Pairs with the hideLoading calls in the result and error callbacks. onComplete here
        // does nothing.
        viewRef.get().showLoading();
        // ResultFunction, not BaseBean2ResultFunction, maps this reply, which reaches onNext as a
        // String.
        ApiClient.getInstance().getApiService().sendSmsCode(phone)
                .map(new ResultFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onNext(String s) {
                        onTitle(s);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    // Passes the mapped String to onSmsCodeSent once loading is hidden.
                    public void onTitle(String title) {
                        UserKeyView userKeyView = viewRef.get();
                        if (userKeyView != null) {
                            userKeyView.hideLoading();
                            userKeyView.onSmsCodeSent(title);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        UserKeyView userKeyView = viewRef.get();
                        if (userKeyView != null) {
                            userKeyView.hideLoading();
                            // Failures show a subtitle here rather than the message used by login;
                            // a non-API failure only hides the empty state.
                            if (e instanceof ApiException) {
                                userKeyView.showSubtitle(e.getMessage());
                            } else {
                                userKeyView.hideEmpty();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
