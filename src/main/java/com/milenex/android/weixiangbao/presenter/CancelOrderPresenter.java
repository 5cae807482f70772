/*
 * Cancels an order by id. cancelOrder shows loading, sends the request on the io scheduler,
 * unwraps the reply with ResultFunction and delivers it on the main thread. The observer registers
 * its subscription through addDisposable. It then either passes the reply text to onOrderCancelled
 * or, on failure, shows the ApiException message as a title or shows the empty state. Loading is
 * hidden on both outcomes as long as the view is still referenced.
 */
package com.milenex.android.weixiangbao.presenter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.milenex.android.weixiangbao.api.ApiClient;
import com.milenex.android.weixiangbao.api.ApiException;
import com.milenex.android.weixiangbao.api.ResultFunction;
import com.milenex.android.weixiangbao.callback.CancelOrderCallback;
import com.milenex.android.weixiangbao.mvp.base.BasePresenter;
import com.milenex.android.weixiangbao.mvp.view.SimpleInfoView;

import java.lang.ref.WeakReference;

/**
 * Sends the string given to onError through the update request and reports the reply on a
 * SimpleInfoView that is held only weakly.
 */
public class CancelOrderPresenter extends BasePresenter implements CancelOrderCallback {

    /**
     * Weak so the request does not keep the view alive. The handlers re-read it and skip the
     * update once it has been cleared.
     */
    private WeakReference<SimpleInfoView> mViewRef;

    public CancelOrderPresenter(SimpleInfoView homePayView) {
        mViewRef = new WeakReference<>(homePayView);
    }

    /**
     * orderId is forwarded unchanged to the service. This method does not check it, so a null or
     * empty id reaches the request as given.
     */
    @Override
    public void cancelOrder(String orderId) {

        // The view must still be referenced here, because this dereference has no null check,
        // unlike the handlers.
        mViewRef.get().showLoading();
        // The reply is a String unwrapped by ResultFunction and shown as a message.
        ApiClient.getInstance().getApiService().cancelOrder(orderId)
                .map(new ResultFunction())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Registering with BasePresenter groups this request with the presenter's
                        // other subscriptions.
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(String s) {
                        // Because the observer is typed as Observer<String>, the reply arrives
                        // already as a String and needs no cast.
                        handleSuccess(s);
                    }

                    private void handleSuccess(String s) {

                        SimpleInfoView simpleInfoView = mViewRef.get();
                        if (simpleInfoView != null) {
                            // Loading is hidden before the reply is shown, in the same order as in
                            // onError.
                            simpleInfoView.hideLoading();
                            simpleInfoView.onOrderCancelled(s);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        SimpleInfoView simpleInfoView = mViewRef.get();
                        if (simpleInfoView != null) {
                            simpleInfoView.hideLoading();
                            // ApiException text goes to the title. Other failures show the empty
                            // state.
                            if (e instanceof ApiException) {
                                simpleInfoView.showTitle(e.getMessage());
                            } else {
                                simpleInfoView.showEmpty();
                            }
                        }
                    }

                    // Left empty because both outcome handlers above already hide the loading
                    // indicator.
                    @Override
                    public void onComplete() {

                    }
                });
    }
}
