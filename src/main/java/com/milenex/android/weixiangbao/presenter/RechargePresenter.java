/*
 * Starts Alipay and WeChat recharge requests for an amount and queries the pay result of an order.
 * Each method shows loading on a weakly held PayResultView first and hides it in whichever of
 * onNext or onError runs while the view is alive. Each chain does the network call on the io
 * scheduler, delivers on the main thread and registers its handle through addDisposable, so the
 * presenter keeps no per-request state. The typed observers receive the mapped value directly, and
 * each onNext hands it to a private helper that does the view check. An ApiException always shows
 * its text in some form. Other failures move the view to a state chosen by each method:
 * finishLoading, showPaying or showPayDone.
 */
package com.milenex.android.weixiangbao.presenter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.milenex.android.weixiangbao.api.ApiClient;
import com.milenex.android.weixiangbao.api.ApiException;
import com.milenex.android.weixiangbao.api.BaseBean2ResultFunction;
import com.milenex.android.weixiangbao.api.ResultFunction;
import com.milenex.android.weixiangbao.bean.pay.AlipayInfo;
import com.milenex.android.weixiangbao.bean.pay.WebchatInfo;
import com.milenex.android.weixiangbao.callback.RechargeCallback;
import com.milenex.android.weixiangbao.mvp.base.BasePresenter;
import com.milenex.android.weixiangbao.mvp.view.PayResultView;

import java.lang.ref.WeakReference;

/**
 * Fetches the information for an Alipay and a WeChat recharge and queries a payment, reporting every
 * result on a PayResultView that is held only weakly.
 */
public class RechargePresenter extends BasePresenter implements RechargeCallback {

    /**
     * Weak so pending requests do not keep the view alive. Each handler re-reads it and drops the
     * result once it has been cleared.
     */
    private WeakReference<PayResultView> mViewRef;

    public RechargePresenter(PayResultView beginMvpView) {
        mViewRef = new WeakReference<>(beginMvpView);
    }


    /**
     * Requests Alipay recharge data for money. The second argument is 2 here, where
     * PayEnsureMoneyPresenter sends 9 for the same call.
     */
    @Override
    public void rechargeByAlipay(float money) {
        // The view must still be referenced here, because this dereference has no null check,
        // unlike the handlers.
        mViewRef.get().showLoading();
        // rechargeByAlipay and rechargeByWechat take the same first three arguments and differ only in
        // the last one: 2 here and 1 below.
        ApiClient.getInstance().getApiService().rechargeByAlipay(money, 2, "", 2)
                .map(new BaseBean2ResultFunction())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<AlipayInfo>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(AlipayInfo alipayInfo) {
                        // Forwards to handleAlipay, a private helper of this anonymous observer,
                        // which holds the view check.
                        handleAlipay(alipayInfo);
                    }

                    private void handleAlipay(AlipayInfo alipayInfo) {
                        PayResultView payResultView = mViewRef.get();
                        if (payResultView != null) {

                            // Loading is hidden before the info is handed over, in this handler
                            // and in the Throwable one, so onComplete stays empty.
                            payResultView.hideLoading();
                            payResultView.showAlipayInfo(alipayInfo);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {

                        PayResultView payResultView = mViewRef.get();
                        if (payResultView != null) {
                            payResultView.hideLoading();
                            if (throwable instanceof ApiException) {
                                // ApiException text is shown as a message.
                                payResultView.showMessage(throwable.getMessage());
                            } else {
                                // After hideLoading, a failure other than ApiException calls
                                // finishLoading; this is the only handler in these presenters that
                                // does so.
                                payResultView.finishLoading();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {


                    }
                });
    }

    /**
     * Requests WeChat recharge data for money. The WebchatInfo from BaseBean2ResultFunction goes
     * to showWebchatInfo through handleWebchat.
     */
    @Override
    public void rechargeByWechat(float money) {
        // Same precondition as rechargeByAlipay: the view must still be referenced when this runs.
        mViewRef.get().showLoading();
        ApiClient.getInstance().getApiService().rechargeByWechat(money, 2, "", 1)
                .map(new BaseBean2ResultFunction())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<WebchatInfo>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(WebchatInfo webchatInfo) {
                        handleWebchat(webchatInfo);
                    }

                    private void handleWebchat(WebchatInfo webchatInfo) {
                        PayResultView payResultView = mViewRef.get();
                        if (payResultView != null) {
                            payResultView.hideLoading();
                            payResultView.showWebchatInfo(webchatInfo);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        PayResultView payResultView = mViewRef.get();
                        if (payResultView != null) {
                            payResultView.hideLoading();
                            if (throwable instanceof ApiException) {
                                // Here an ApiException goes to showTitle rather than to the
                                // showMessage used in rechargeByAlipay, and other failures call
                                // showPaying.
                                payResultView.showTitle(throwable.getMessage());
                            } else {
                                payResultView.showPaying();
                            }
                        }

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Unlike the two payment requests, this one goes through ResultFunction and yields a String
     * that is shown as the subtitle.
     */
    @Override
    public void queryEncodeOrder(String orderNum, int payType) {

        // The view must still be referenced here, because this line has no null check.
        mViewRef.get().showLoading();
        // Mapped by ResultFunction, so onNext gets the String that handleLevel passes on.
        ApiClient.getInstance().getApiService().queryEncodeOrder(orderNum, payType)
                .map(new ResultFunction())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(String s) {
                        handleLevel(s);
                    }

                    // Hides loading and passes the String unchanged to onPaid, but only when the
                    // view is still alive.
                    private void handleLevel(String s) {

                        PayResultView payResultView = mViewRef.get();
                        if (payResultView != null) {
                            payResultView.hideLoading();
                            payResultView.onPaid(s);
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        PayResultView payResultView = mViewRef.get();
                        if (payResultView != null) {
                            payResultView.hideLoading();
                            if (e instanceof ApiException) {
                                // ApiException text is shown as the detail.
                                payResultView.showDetail(e.getMessage());
                            } else {
                                // A failure other than ApiException calls showPayDone and shows no
                                // text.
                                payResultView.showPayDone();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


}
