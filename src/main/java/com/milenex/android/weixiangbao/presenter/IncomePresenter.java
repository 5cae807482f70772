/*
 * Loads the withdraw page into an IncomeView and submits withdrawal requests for a given amount.
 * Both requests run on an RxJava IO thread and report back on the Android main thread. The view is
 * read through a weak reference and skipped if it has been collected. The page load maps its
 * result with BaseBean2ResultFunction and tells the view when it completes. The withdrawal uses
 * ResultFunction, delivers a String and wraps its call in the view's loading indicator.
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
import com.milenex.android.weixiangbao.bean.personal.Income;
import com.milenex.android.weixiangbao.callback.ProgressCallback;
import com.milenex.android.weixiangbao.mvp.base.BasePresenter;
import com.milenex.android.weixiangbao.mvp.view.IncomeView;

import java.lang.ref.WeakReference;

public class IncomePresenter extends BasePresenter implements ProgressCallback {
    /**
     * Held weakly so pending requests do not keep the view alive; each callback null-checks get().
     */
    private WeakReference<IncomeView> viewRef;

    public IncomePresenter(IncomeView view) {
        viewRef = new WeakReference<>(view);
    }

    /**
     * Shows no loading indicator; the view learns the outcome through showIncome, an error call,
     * or onComplete.
     */
    @Override
    public void loadWithdrawPage() {
        ApiClient.getInstance().getApiService()
                .getWithdrawPage()
                .map(new BaseBean2ResultFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Income>() {
                    @Override
                    public void onNext(Income income) {
                        IncomeView incomeView = viewRef.get();
                        if (incomeView != null) {
                            incomeView.showIncome(income);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        IncomeView incomeView = viewRef.get();
                        if (incomeView != null) {
                            // An ApiException message is shown to the user, and other throwables
                            // only end loading.
                            if (e instanceof ApiException) {
                                incomeView.showMessage(e.getMessage());
                            } else {
                                incomeView.finishLoading();
                            }
                        }
                    }

                    // Registers the subscription with BasePresenter through addDisposable;
                    // applyWithdraw does the same.
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    // Reached when the page stream ends without error, after showIncome; an error
                    // skips it, since RxJava delivers onError or onComplete but not both.
                    @Override
                    public void onComplete() {
                        IncomeView incomeView = viewRef.get();
                        if (incomeView != null) {
                            incomeView.onComplete();
                        }
                    }
                });
    }

    /**
     * The amount goes unchanged to applyWithdraw, with no check here, so any value, including
     * zero, reaches the server as given.
     */
    @Override
    public void applyWithdraw(float money) {
        // showLoading is called before subscribing; onNext and onError both call hideLoading
        // first, so the indicator is cleared on either outcome that reaches them.
        viewRef.get().showLoading();
        ApiClient.getInstance().getApiService()
                .applyWithdraw(money)
                .map(new ResultFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    // The returned string is the server's message, shown as the title.
                    @Override
                    public void onNext(String income) {
                        IncomeView incomeView = viewRef.get();
                        if (incomeView != null) {
                            incomeView.hideLoading();
                            incomeView.onWithdrawApplied(income);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        IncomeView incomeView = viewRef.get();
                        if (incomeView != null) {
                            incomeView.hideLoading();
                            // Unlike the page load, a non-ApiException failure here offers a retry
                            // rather than just ending loading.
                            if (e instanceof ApiException) {
                                incomeView.showSubtitle(e.getMessage());
                            } else {
                                incomeView.showRetry();
                            }
                        }
                    }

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
