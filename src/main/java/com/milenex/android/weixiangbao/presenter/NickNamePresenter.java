/*
 * Sends one nickname update. Loading is shown on a weakly held SimpleTextView, the request runs on
 * the io scheduler, and the String reply or the error is reported on the main thread. The
 * subscription is passed to addDisposable, so the presenter's disposal can cancel it.
 */
package com.milenex.android.weixiangbao.presenter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.milenex.android.weixiangbao.api.ApiClient;
import com.milenex.android.weixiangbao.api.ApiException;
import com.milenex.android.weixiangbao.api.ResultFunction;
import com.milenex.android.weixiangbao.callback.NickNameCallback;
import com.milenex.android.weixiangbao.mvp.base.BasePresenter;
import com.milenex.android.weixiangbao.mvp.view.SimpleTextView;

import java.lang.ref.WeakReference;

/**
 * Submits a new nickname and reports the server's reply or failure to a weakly held view.
 */
public class NickNamePresenter extends BasePresenter implements NickNameCallback {
    private WeakReference<SimpleTextView> viewRef;

    /**
     * Only a weak reference is stored, so the caller must keep the view alive.
     */
    public NickNamePresenter(SimpleTextView simpleTextView) {
        viewRef = new WeakReference<>(simpleTextView);
    }

    /**
     * Requires a live view, because showLoading is called on viewRef.get() without a null check.
     */
    @Override
    public void updateNickName(String nickName) {
        // Loading starts here and ends in whichever of the result or error callbacks runs.
        // Completion does nothing.
        viewRef.get().showLoading();
        // The nickname is sent unchanged, and ResultFunction maps the reply to the String given to
        // onNext.
        ApiClient.getInstance().getApiService().updateNickName(nickName)
                .map(new ResultFunction())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onNext(String s) {
                        // Delegates to onMessage, which is not an Observer method and runs only
                        // from here.
                        onMessage(s);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Lets unsubscribe release this request.
                        addDisposable(d);
                    }

                    public void onMessage(String message) {
                        SimpleTextView simpleTextView = viewRef.get();
                        if (simpleTextView != null) {
                            simpleTextView.hideLoading();
                            simpleTextView.onNickNameUpdated(message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Read again because the view may be gone when the error arrives; in that
                        // case nothing is shown.
                        SimpleTextView simpleTextView = viewRef.get();
                        if (simpleTextView != null) {
                            simpleTextView.hideLoading();
                            // ApiException text is shown as a title. Any other error shows the
                            // empty state.
                            if (e instanceof ApiException) {
                                simpleTextView.showTitle(e.getMessage());
                            } else {
                                simpleTextView.showEmpty();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
