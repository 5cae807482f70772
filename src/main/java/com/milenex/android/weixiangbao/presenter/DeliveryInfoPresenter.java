/*
 * Fetches the delivery home data once per loadDeliveryHome call and passes it to a
 * DeliveryInfoView. The request runs on an RxJava IO thread and its callbacks run on the Android
 * main thread. Each callback reads the view through a weak reference and skips the view if it has
 * been collected.
 */
package com.milenex.android.weixiangbao.presenter;

import io.reactivex.Observer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import com.milenex.android.weixiangbao.api.ApiClient;
import com.milenex.android.weixiangbao.api.ApiException;
import com.milenex.android.weixiangbao.api.BaseBean2ResultFunction;
import com.milenex.android.weixiangbao.bean.delivery.DeliveryInfo;
import com.milenex.android.weixiangbao.callback.RetryCallback;
import com.milenex.android.weixiangbao.mvp.base.BasePresenter;
import com.milenex.android.weixiangbao.mvp.view.DeliveryInfoView;

import java.lang.ref.WeakReference;

/**
 * Intro: 快递信息
 */

public class DeliveryInfoPresenter extends BasePresenter implements RetryCallback {
    /**
     * Held weakly so a pending request does not keep the view alive; get() returns null once the
     * view has been collected.
     */
    private WeakReference<DeliveryInfoView> viewRef;

    public DeliveryInfoPresenter(DeliveryInfoView view) {
        this.viewRef = new WeakReference<>(view);
    }

    @Override
    public void loadDeliveryHome() {
        // No loading indicator is shown here, so the view gets no call when the request starts,
        // only when data or an error arrives.
        ApiClient.getInstance().getApiService()
                .getDeliveryHome()
                .map(new BaseBean2ResultFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DeliveryInfo>() {
                    @Override
                    public void onNext(DeliveryInfo deliveryInfo) {
                        DeliveryInfoView deliveryInfoView = viewRef.get();
                        if (deliveryInfoView != null) {
                            deliveryInfoView.showDeliveryInfo(deliveryInfo);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DeliveryInfoView deliveryInfoView = viewRef.get();
                        if (deliveryInfoView != null) {
                            // An ApiException carries a message for the user, while any other
                            // throwable only ends the view's loading state and shows no message.
                            if (e instanceof ApiException) {
                                deliveryInfoView.showMessage(e.getMessage());
                            } else {
                                deliveryInfoView.finishLoading();
                            }
                        }
                    }

                    // Registers the subscription with BasePresenter through addDisposable as soon
                    // as it starts.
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
