/*
 * Requests the coupon list for a single id and passes only the available coupons on to the view.
 * BaseBean2ResultFunction unwraps the call into a UseCouponList, the request runs on the io
 * scheduler, and results are delivered on the Android main thread. No loading indicator is shown.
 * Each callback checks the weak view reference first, so results that arrive after the view is
 * gone are dropped. The subscription is registered with BasePresenter through addDisposable when
 * it starts.
 */
package com.milenex.android.weixiangbao.presenter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.milenex.android.weixiangbao.api.ApiClient;
import com.milenex.android.weixiangbao.api.ApiException;
import com.milenex.android.weixiangbao.api.BaseBean2ResultFunction;
import com.milenex.android.weixiangbao.bean.mail.UseCouponList;
import com.milenex.android.weixiangbao.callback.UseCouponCallback;
import com.milenex.android.weixiangbao.mvp.base.BasePresenter;
import com.milenex.android.weixiangbao.mvp.view.CouponUseView;

import java.lang.ref.WeakReference;

/**
 * Loads the usable coupons for the id given to loadCoupons and passes them to a CouponUseView
 * that is held only weakly.
 */
public class UseCouponPresenter extends BasePresenter implements UseCouponCallback {

    /**
     * Weak so the pending request does not keep the view alive; callbacks null-check get() before
     * use.
     */
    private WeakReference<CouponUseView> mViewRef;

    public UseCouponPresenter(CouponUseView CouponUseView) {
        mViewRef = new WeakReference<>(CouponUseView);
    }

    @Override
    public void loadCoupons(String orderId) {

        // orderId is passed straight into the request, with no checks in this presenter.
        ApiClient.getInstance().getApiService().getUseCouponList(orderId)
                .map(new BaseBean2ResultFunction())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<UseCouponList>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Registered at subscribe time, before any result can arrive.
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(UseCouponList useCouponList) {
                        handleCoupons(useCouponList);
                    }

                    private void handleCoupons(UseCouponList useCouponList) {

                        CouponUseView couponUseView = mViewRef.get();
                        if (couponUseView != null) {
                            // Only the result of getAvailable() reaches the view; the rest of the
                            // UseCouponList is not used here.
                            couponUseView.showCoupons(useCouponList.getAvailable());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        CouponUseView couponUseView = mViewRef.get();
                        if (couponUseView != null) {
                            // An ApiException's text is shown as a message; any other Throwable
                            // shows the empty state.
                            if (throwable instanceof ApiException) {
                                couponUseView.showMessage(throwable.getMessage());
                            } else {
                                couponUseView.showEmpty();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                        CouponUseView couponUseView = mViewRef.get();
                        if (couponUseView != null) {
                            // Called only when the stream ends normally, never after onError.
                            couponUseView.onComplete();
                        }
                    }
                });
    }
}
