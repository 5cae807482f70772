/*
 * Runs two independent API calls, each in its own RxJava chain that works on the io scheduler and
 * delivers results on the Android main thread. Both public methods show the loading indicator
 * synchronously before subscribing. Each outcome handler hides it again, so the indicator is
 * cleared by either a value or an error. Failures are split by type: an ApiException's message
 * goes to the view as text, and any other Throwable triggers a fallback state that differs per
 * call, empty for the lookup and retry for the add. Each subscription is handed to BasePresenter
 * through addDisposable.
 */
package com.milenex.android.weixiangbao.presenter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.milenex.android.weixiangbao.api.ApiClient;
import com.milenex.android.weixiangbao.api.ApiException;
import com.milenex.android.weixiangbao.api.BaseBean2ResultFunction;
import com.milenex.android.weixiangbao.api.ResultFunction;
import com.milenex.android.weixiangbao.bean.personal.BankCardInfo;
import com.milenex.android.weixiangbao.callback.BankCardCallback;
import com.milenex.android.weixiangbao.mvp.base.BasePresenter;
import com.milenex.android.weixiangbao.mvp.view.BankCardView;

import java.lang.ref.WeakReference;

/**
 * Looks up bank card info and adds a card from its JSON, reporting both results on a
 * BankCardView that is held only weakly.
 */
public class BankCardPresenter extends BasePresenter implements BankCardCallback {

    /**
     * Weak so a pending request does not keep the view alive; the result callbacks check get() for
     * null before use.
     */
    private WeakReference<BankCardView> mViewRef;

    public BankCardPresenter(BankCardView bankCardView) {
        mViewRef = new WeakReference<>(bankCardView);
    }

    @Override
    public void loadBankBelong(String bankCardNum) {


        // Runs on the caller's thread before the request starts, and get() is not null-checked
        // here, so the view must still be referenced when loadBankBelong is invoked.
        mViewRef.get().showLoading();
        // The lookup is unwrapped by BaseBean2ResultFunction into BankCardInfo. The card add
        // below uses ResultFunction and yields a String.
        ApiClient.getInstance().getApiService().getBankBelong(bankCardNum)
                .map(new BaseBean2ResultFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BankCardInfo>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Tracked by BasePresenter from the moment the request is subscribed.
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(BankCardInfo bankCardInfo) {
                        handleBankCard(bankCardInfo);
                    }

                    private void handleBankCard(BankCardInfo bankCardInfo) {
                        BankCardView bankCardView = mViewRef.get();
                        if (bankCardView != null) {
                            // Loading is hidden before the card is shown, in both outcome
                            // handlers, so onComplete is left empty.
                            bankCardView.hideLoading();
                            // The lookup result is passed to the view as returned, with no checks
                            // on its fields here.
                            bankCardView.showBankCard(bankCardInfo);

                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        BankCardView bankCardView = mViewRef.get();
                        if (bankCardView != null) {
                            bankCardView.hideLoading();
                            // An ApiException's text is shown to the user; any other Throwable
                            // leaves the view in its empty state.
                            if (throwable instanceof ApiException) {
                                bankCardView.showMessage(throwable.getMessage());
                            } else {
                                bankCardView.showEmpty();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void addBankCard(String bankJson) {
        // Same precondition as loadBankBelong: the view must still be referenced when this runs.
        mViewRef.get().showLoading();
        // bankJson is sent as given, with no parsing or validation in this presenter.
        ApiClient.getInstance().getApiService().addBankCard(bankJson)
                .map(new ResultFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(String id) {
                        // The emitted String is called id here but is passed on as the message
                        // argument of onBankCardAdded.
                        handleAdded(id);
                    }

                    private void handleAdded(String message) {

                        BankCardView bankCardView = mViewRef.get();
                        if (bankCardView != null) {
                            bankCardView.hideLoading();
                            bankCardView.onBankCardAdded(message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        BankCardView bankCardView = mViewRef.get();
                        if (bankCardView != null) {
                            bankCardView.hideLoading();
                            // Unlike the lookup, an ApiException's text goes to showSubtitle, and
                            // other failures offer a retry instead of the empty state.
                            if (e instanceof ApiException) {
                                bankCardView.showSubtitle(e.getMessage());
                            } else {
                                bankCardView.showRetry();
                            }
                        }
                    }

                    // Nothing to do here because handleAdded or onError has already hidden the
                    // indicator.
                    @Override
                    public void onComplete() {

                    }
                });
    }
}
