package com.milenex.android.weixiangbao.presenter;

import a.a.g_2;
import a.a.b.b_2;

import com.milenex.android.weixiangbao.api.ApiClient;
import com.milenex.android.weixiangbao.api.ApiException;
import com.milenex.android.weixiangbao.api.BaseBean2ResultFunction;
import com.milenex.android.weixiangbao.api.ResultFunction;
import com.milenex.android.weixiangbao.bean.personal.BankCardInfo;
import com.milenex.android.weixiangbao.callback.ValidateCallback;
import com.milenex.android.weixiangbao.mvp.base.BasePresenter;
import com.milenex.android.weixiangbao.mvp.view.BankCardView;

import java.lang.ref.WeakReference;

/**
 * Looks up bank card info and invalidates a card by its string, reporting both results on a
 * BankCardView that is held only weakly.
 */
public class BankCardPresenter extends BasePresenter implements ValidateCallback {

    /**
     * Weak so pending requests do not keep the view alive. Every handler re-reads it and drops the
     * result once it has been cleared.
     */
    private WeakReference<BankCardView> mViewRef;

    public BankCardPresenter(BankCardView bankCardView) {
        mViewRef = new WeakReference<>(bankCardView);
    }

    @Override
    public void onValidate(String s) {


        // The view must still be referenced here, because this line dereferences it without a null
        // check.
        mViewRef.get().showLoading();
        // The lookup is unwrapped by BaseBean2ResultFunction into BankCardInfo. The invalidation
        // below uses ResultFunction and yields a String.
        ApiClient.getInstance().getApiService().getBankCardInfo(s)
                .b(new BaseBean2ResultFunction())
                .b(a.a.h.a_2.b())
                .a(a.a.a.b.a_2.a())
                .a(new g_2<BankCardInfo>() {

                    @Override
                    public void a(b_2 disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void a_(BankCardInfo bankCardInfo) {
                        handleBankCard(bankCardInfo);
                    }

                    private void handleBankCard(BankCardInfo bankCardInfo) {
                        BankCardView bankCardView = mViewRef.get();
                        if (bankCardView != null) {
                            // Loading is hidden before the card is shown, in both outcome
                            // handlers, so j_ is left empty.
                            bankCardView.hideLoading();
                            bankCardView.showBankCard(bankCardInfo);

                        }
                    }

                    @Override
                    public void a(Throwable throwable) {
                        BankCardView bankCardView = mViewRef.get();
                        if (bankCardView != null) {
                            bankCardView.hideLoading();
                            // ApiException text is shown as a message. Other failures show the
                            // empty state.
                            if (throwable instanceof ApiException) {
                                bankCardView.showMessage(throwable.getMessage());
                            } else {
                                bankCardView.showEmpty();
                            }
                        }
                    }

                    @Override
                    public void j_() {

                    }
                });
    }

    @Override
    public void onInvalid(String s) {
        // Same precondition as onValidate: the view must still be referenced when this runs.
        mViewRef.get().showLoading();
        ApiClient.getInstance().getApiService().invalidateBankCard(s)
                .b(new ResultFunction())
                .b(a.a.h.a_2.b())
                .a(a.a.a.b.a_2.a())
                .a(new g_2<String>() {

                    @Override
                    public void a(b_2 d) {
                        addDisposable(d);
                    }

                    @Override
                    public void a_(String id) {
                        handleInvalid(id);
                    }

                    private void handleInvalid(String id) {

                        BankCardView bankCardView = mViewRef.get();
                        if (bankCardView != null) {
                            bankCardView.hideLoading();
                            bankCardView.showTitle(id);
                        }
                    }

                    @Override
                    public void a(Throwable e) {
                        BankCardView bankCardView = mViewRef.get();
                        if (bankCardView != null) {
                            bankCardView.hideLoading();
                            // ApiException text goes to the subtitle. Other failures offer a
                            // retry.
                            if (e instanceof ApiException) {
                                bankCardView.showSubtitle(e.getMessage());
                            } else {
                                bankCardView.showRetry();
                            }
                        }
                    }

                    @Override
                    public void j_() {

                    }
                });
    }
}
