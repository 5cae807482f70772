/*
 * Serves a change-password screen with two independent requests. sendSmsCode calls getUserPhone
 * and passes the String reply to onSmsCodeSent. updatePassword sends the code and the password
 * entered twice, and passes its reply to onPasswordUpdated. Both run on the io scheduler, deliver
 * on the main thread and register their subscription with addDisposable. The weak view reference
 * is the only state, and each callback reads it again before using the view.
 */
package com.milenex.android.weixiangbao.presenter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.milenex.android.weixiangbao.api.ApiClient;
import com.milenex.android.weixiangbao.api.ApiException;
import com.milenex.android.weixiangbao.api.ResultFunction;
import com.milenex.android.weixiangbao.callback.ModifyPwdCallback;
import com.milenex.android.weixiangbao.mvp.base.BasePresenter;
import com.milenex.android.weixiangbao.mvp.view.TextActionView;

import java.lang.ref.WeakReference;

/**
 * Runs two requests: an SMS code to the user's phone and a password change. Each toggles loading on a
 * weakly held view.
 */
public class ModifyPwdPresenter extends BasePresenter implements ModifyPwdCallback {
    private WeakReference<TextActionView> viewRef;

    /**
     * Holds the view weakly, so the caller must keep it alive.
     */
    public ModifyPwdPresenter(TextActionView textActionView) {
        viewRef = new WeakReference<>(textActionView);
    }

    @Override
    public void sendSmsCode() {
        // Loading is hidden again only by the result and error callbacks below. onComplete leaves
        // it as it is.
        viewRef.get().showLoading();
        // The request takes no argument; ResultFunction maps the reply to a String before it
        // reaches onNext.
        ApiClient.getInstance().getApiService().getUserPhone()
                .map(new ResultFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onNext(String s) {
                        // Delegates to onMessage, which does the null check and the view update.
                        onMessage(s);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered so the presenter's disposal can cancel the request.
                        addDisposable(d);
                    }

                    // This is not an Observer method and is reached only from onNext, on the main
                    // thread.
                    public void onMessage(String message) {
                        TextActionView textActionView = viewRef.get();
                        // The view may have been collected while the request ran. The message is
                        // then dropped.
                        if (textActionView != null) {
                            textActionView.hideLoading();
                            textActionView.onSmsCodeSent(message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Read again in case the view was collected; if so, the error is dropped.
                        TextActionView textActionView = viewRef.get();
                        if (textActionView != null) {
                            textActionView.hideLoading();
                            // ApiException messages are shown as the title. Other failures show
                            // the empty state.
                            if (e instanceof ApiException) {
                                textActionView.showTitle(e.getMessage());
                            } else {
                                textActionView.showEmpty();
                            }
                        }
                    }

                    // Empty because the result and error callbacks already hide loading.
                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void updatePassword(String code, String password, String truePassword) {
        // code, password and truePassword are passed through unchanged in that order.
        viewRef.get().showLoading();
        // ResultFunction maps the reply to a String, and onNext forwards it to onSubtitle.
        ApiClient.getInstance().getApiService().updatePassword(code, password, truePassword)
                .map(new ResultFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onNext(String s) {
                        onSubtitle(s);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    // Hides loading before passing the reply to onPasswordUpdated. If the view has
                    // been collected, the reply is dropped.
                    public void onSubtitle(String subtitle) {
                        TextActionView textActionView = viewRef.get();
                        if (textActionView != null) {
                            textActionView.hideLoading();
                            textActionView.onPasswordUpdated(subtitle);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        TextActionView textActionView = viewRef.get();
                        if (textActionView != null) {
                            textActionView.hideLoading();
                            // Unlike sendSmsCode, this path routes an ApiException to showDetail and
                            // other failures to hideEmpty.
                            if (e instanceof ApiException) {
                                textActionView.showDetail(e.getMessage());
                            } else {
                                textActionView.hideEmpty();
                            }
                        }
                    }

                    // Nothing left to do, since onSubtitle and onError already hide loading.
                    @Override
                    public void onComplete() {
                    }
                });
    }
}
