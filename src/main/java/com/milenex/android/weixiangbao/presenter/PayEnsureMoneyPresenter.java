/*
 * Starts an Alipay or a WeChat recharge for an amount and queries the pay result of an order. Each
 * method shows loading on a weakly held PaymentView before its request and hides it in whichever
 * of onNext or onError finds the view still alive. All three chains do the network work on the io
 * scheduler, deliver on the main thread and register their handles through addDisposable. Results
 * are mapped by BaseBean2ResultFunction or ResultFunction. An ApiException is routed to a method
 * that shows its text, and any other failure to a fallback state. The presenter keeps no state
 * besides the view reference.
 */
package com.milenex.android.weixiangbao.presenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.milenex.android.weixiangbao.api.ApiClient;
import com.milenex.android.weixiangbao.api.ApiException;
import com.milenex.android.weixiangbao.api.BaseBean2ResultFunction;
import com.milenex.android.weixiangbao.api.ResultFunction;
import com.milenex.android.weixiangbao.bean.pay.AlipayInfo;
import com.milenex.android.weixiangbao.bean.pay.WebchatInfo;
import com.milenex.android.weixiangbao.callback.MoneyCallback;
import com.milenex.android.weixiangbao.mvp.base.BasePresenter;
import com.milenex.android.weixiangbao.mvp.view.PaymentView;

import java.lang.ref.WeakReference;

public class PayEnsureMoneyPresenter extends BasePresenter implements MoneyCallback {

    /**
     * Weak so a payment request in flight does not keep the view alive; callbacks skip a collected
     * view.
     */
    private WeakReference<PaymentView> viewRef;

    public PayEnsureMoneyPresenter(PaymentView view) {
        viewRef = new WeakReference<>(view);
    }

    /**
     * On success the AlipayInfo produced by BaseBean2ResultFunction goes to showAlipayInfo. An
     * ApiException shows its text, and any other failure shows the empty state. The second
     * argument 9 is the same as in rechargeByWechat here and differs from the 2 that
     * RechargePresenter sends for the same calls.
     */
    @Override
    public void rechargeByAlipay(float money) {
        // Requires the view to still be referenced; showLoading is called with no null check.
        // Every outcome callback calls hideLoading first, which is why onComplete is empty.
        viewRef.get().showLoading();
        // The amount is passed unchanged as a float, with no rounding or range check here. The
        // Alipay call passes 2 as the last argument, where rechargeByWechat passes 1.
        ApiClient.getInstance().getApiService().rechargeByAlipay(money, 9, "", 2)
                .map(new BaseBean2ResultFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AlipayInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(AlipayInfo info) {
                        // Read again at delivery time because the screen may have been collected
                        // while the request ran. When it is null the result is dropped and
                        // hideLoading is not called.
                        PaymentView view = viewRef.get();
                        if (view != null) {
                            view.hideLoading();
                            view.showAlipayInfo(info);
                        }
                    }

                    // Nothing runs here; hideLoading is reached only through onNext or onError.
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        PaymentView view = viewRef.get();
                        if (view != null) {
                            view.hideLoading();
                            if (e instanceof ApiException) {
                                view.showMessage(e.getMessage());
                            } else {
                                view.showEmpty();
                            }
                        }
                    }
                });
    }

    @Override
    public void rechargeByWechat(float money) {
        // Requires the view to still be referenced; hideLoading runs in both onNext and onError.
        viewRef.get().showLoading();
        // Same chain as rechargeByAlipay except for the last argument, 1 instead of 2, and the
        // WebchatInfo result type.
        ApiClient.getInstance().getApiService().rechargeByWechat(money, 9, "", 1)
                .map(new BaseBean2ResultFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WebchatInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(WebchatInfo info) {
                        PaymentView view = viewRef.get();
                        if (view != null) {
                            view.hideLoading();
                            // This is the only path that hands WebchatInfo to the view, and it
                            // runs after loading is hidden.
                            view.showWebchatInfo(info);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        PaymentView view = viewRef.get();
                        if (view != null) {
                            view.hideLoading();
                            if (e instanceof ApiException) {
                                // API errors here go to showTitle, not to the showMessage that
                                // rechargeByAlipay uses; other failures to showEmpty, as there.
                                view.showTitle(e.getMessage());
                            } else {
                                view.showEmpty();
                            }
                        }
                    }
                });
    }

    /**
     * Queries the pay state of orderNum for payType. The String from ResultFunction goes to
     * onPaid. On failure loading is hidden first, and then the error decides between showDetail
     * and showRetry.
     */
    @Override
    public void queryEncodeOrder(String orderNum, int payType) {
        // There is no null check here, so the view must still be alive when this method is called.
        // Only the callbacks below check it, because they run later.
        viewRef.get().showLoading();
        // Maps through ResultFunction, so success delivers a plain String, which is shown as the
        // subtitle.
        ApiClient.getInstance().getApiService().queryEncodeOrder(orderNum, payType)
                .map(new ResultFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(String s) {
                        PaymentView view = viewRef.get();
                        if (view != null) {
                            view.hideLoading();
                            // The String from ResultFunction is passed to onPaid unchanged.
                            view.onPaid(s);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        PaymentView view = viewRef.get();
                        if (view != null) {
                            view.hideLoading();
                            if (e instanceof ApiException) {
                                // ApiException text goes to showDetail; any other failure offers
                                // showRetry instead.
                                view.showDetail(e.getMessage());
                            } else {
                                // showRetry receives no text, so only an ApiException puts a
                                // message on screen in this method.
                                view.showRetry();
                            }
                        }
                    }
                });
    }
}
