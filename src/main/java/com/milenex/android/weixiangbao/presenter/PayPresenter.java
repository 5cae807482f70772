package com.milenex.android.weixiangbao.presenter;

import a.a.g_2;
import a.a.b.b_2;

import com.milenex.android.weixiangbao.api.ApiClient;
import com.milenex.android.weixiangbao.api.ApiException;
import com.milenex.android.weixiangbao.api.BaseBean2ResultFunction;
import com.milenex.android.weixiangbao.api.ResultFunction;
import com.milenex.android.weixiangbao.bean.pay.AlipayInfo;
import com.milenex.android.weixiangbao.bean.pay.WebchatInfo;
import com.milenex.android.weixiangbao.callback.RateCallback;
import com.milenex.android.weixiangbao.mvp.base.BasePresenter;
import com.milenex.android.weixiangbao.mvp.view.PayResultView;

import java.lang.ref.WeakReference;

/**
 * Fetches the information for each of two payment requests and sets a level, reporting every
 * result on a PayResultView that is held only weakly.
 */
public class PayPresenter extends BasePresenter implements RateCallback {

    /**
     * Weak so pending requests do not keep the view alive. Each handler re-reads it and drops the
     * result once it has been cleared.
     */
    private WeakReference<PayResultView> mViewRef;

    public PayPresenter(PayResultView beginMvpView) {
        mViewRef = new WeakReference<>(beginMvpView);
    }


    @Override
    public void onRateSet(float s) {
        // The view must still be referenced here, because this dereference has no null check,
        // unlike the handlers.
        mViewRef.get().showLoading();
        // getAlipayInfo and getWebchatInfo take the same first three arguments and differ only in
        // the last one: 2 here and 1 below.
        ApiClient.getInstance().getApiService().getAlipayInfo(s, 2, "", 2)
                .b(new BaseBean2ResultFunction())
                .b(a.a.h.a_2.b())
                .a(a.a.a.b.a_2.a())
                .a(new g_2<AlipayInfo>() {

                    @Override
                    public void a(b_2 disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void a_(AlipayInfo alipayInfo) {
                        handleAlipay(alipayInfo);
                    }

                    private void handleAlipay(AlipayInfo alipayInfo) {
                        PayResultView payResultView = mViewRef.get();
                        if (payResultView != null) {

                            // Loading is hidden before the info is handed over, in this handler
                            // and in the Throwable one, so j_ stays empty.
                            payResultView.hideLoading();
                            payResultView.showAlipayInfo(alipayInfo);
                        }
                    }

                    @Override
                    public void a(Throwable throwable) {

                        PayResultView payResultView = mViewRef.get();
                        if (payResultView != null) {
                            payResultView.hideLoading();
                            if (throwable instanceof ApiException) {
                                // ApiException text is shown as a message.
                                payResultView.showMessage(throwable.getMessage());
                            } else {
                                payResultView.hideLoading3();
                            }
                        }
                    }

                    @Override
                    public void j_() {


                    }
                });
    }

    @Override
    public void onRateAdjusted(float s) {
        // Same precondition as onRateSet: the view must still be referenced when this runs.
        mViewRef.get().showLoading();
        ApiClient.getInstance().getApiService().getWebchatInfo(s, 2, "", 1)
                .b(new BaseBean2ResultFunction())
                .b(a.a.h.a_2.b())
                .a(a.a.a.b.a_2.a())
                .a(new g_2<WebchatInfo>() {

                    @Override
                    public void a(b_2 disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void a_(WebchatInfo webchatInfo) {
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
                    public void a(Throwable throwable) {
                        PayResultView payResultView = mViewRef.get();
                        if (payResultView != null) {
                            payResultView.hideLoading();
                            if (throwable instanceof ApiException) {
                                payResultView.showTitle(throwable.getMessage());
                            } else {
                                payResultView.showPaying();
                            }
                        }

                    }

                    @Override
                    public void j_() {

                    }
                });
    }

    /**
     * Unlike the two payment requests, this one goes through ResultFunction and yields a String
     * that is shown as the subtitle.
     */
    @Override
    public void onLevelSet(String s, int level) {

        // The view must still be referenced here, because this line has no null check.
        mViewRef.get().showLoading();
        ApiClient.getInstance().getApiService().setLevel(s, level)
                .b(new ResultFunction())
                .b(a.a.h.a_2.b())
                .a(a.a.a.b.a_2.a())
                .a(new g_2<String>() {
                    @Override
                    public void a(b_2 d) {
                        addDisposable(d);
                    }

                    @Override
                    public void a_(String s) {
                        handleLevel(s);
                    }

                    private void handleLevel(String s) {

                        PayResultView payResultView = mViewRef.get();
                        if (payResultView != null) {
                            payResultView.hideLoading();
                            payResultView.showSubtitle(s);
                        }


                    }

                    @Override
                    public void a(Throwable e) {
                        PayResultView payResultView = mViewRef.get();
                        if (payResultView != null) {
                            payResultView.hideLoading();
                            if (e instanceof ApiException) {
                                // ApiException text is shown as the detail.
                                payResultView.showDetail(e.getMessage());
                            } else {
                                payResultView.showPayDone();
                            }
                        }
                    }

                    @Override
                    public void j_() {
                    }
                });
    }


}
