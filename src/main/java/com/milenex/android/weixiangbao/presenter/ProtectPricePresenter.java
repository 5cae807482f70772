/*
 * Requests the protect price for a given price and shows it on a ProtectPriceView, wrapping the
 * request in the view's loading indicator. The call runs on an RxJava IO thread and reports back
 * on the Android main thread. There the view is read through a weak reference and skipped if it
 * has been collected.
 */
package com.milenex.android.weixiangbao.presenter;

import io.reactivex.Observer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import com.milenex.android.weixiangbao.api.ApiClient;
import com.milenex.android.weixiangbao.api.ApiException;
import com.milenex.android.weixiangbao.api.BaseBean2ResultFunction;
import com.milenex.android.weixiangbao.bean.order.ProtectPrice;
import com.milenex.android.weixiangbao.callback.ScaleCallback;
import com.milenex.android.weixiangbao.mvp.base.BasePresenter;
import com.milenex.android.weixiangbao.mvp.view.ProtectPriceView;

import java.lang.ref.WeakReference;

public class ProtectPricePresenter extends BasePresenter implements ScaleCallback {
    /**
     * Held weakly so an in-flight request does not keep the view alive.
     */
    private WeakReference<ProtectPriceView> viewRef;

    public ProtectPricePresenter(ProtectPriceView view) {
        viewRef = new WeakReference<>(view);
    }

    /**
     * The float goes unchanged to getProtectPrice, with no range check here.
     */
    @Override
    public void loadProtectPrice(float price) {
        // Loading starts before the request; onNext and onError both hide it before showing
        // anything.
        viewRef.get().showLoading();
        ApiClient.getInstance().getApiService()
                .getProtectPrice(price)
                .map(new BaseBean2ResultFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ProtectPrice>() {
                    @Override
                    public void onNext(ProtectPrice price) {
                        ProtectPriceView protectPriceView = viewRef.get();
                        if (protectPriceView != null) {
                            protectPriceView.hideLoading();
                            protectPriceView.showProtectPrice(price);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ProtectPriceView protectPriceView = viewRef.get();
                        if (protectPriceView != null) {
                            protectPriceView.hideLoading();
                            // The ApiException message is shown to the user, while other
                            // throwables get a retry prompt instead of a message.
                            if (e instanceof ApiException) {
                                protectPriceView.showMessage(e.getMessage());
                            } else {
                                protectPriceView.showRetry();
                            }
                        }
                    }

                    // Registers the subscription with BasePresenter through addDisposable.
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
