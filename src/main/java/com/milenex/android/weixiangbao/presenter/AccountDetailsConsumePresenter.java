/*
 * Loads one page of account details at a time for an AccountListView held through a weak
 * reference. loadDetails builds the request from pageNum, runs it on the io scheduler and delivers
 * the result on the main thread. There the observer advances pageNum and tells the view whether
 * another page may follow. Each subscription is registered through addDisposable. Failures are
 * split between an ApiException message and a generic load failure, and onComplete marks the end
 * of a successful load.
 */
package com.milenex.android.weixiangbao.presenter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.milenex.android.weixiangbao.api.ApiClient;
import com.milenex.android.weixiangbao.api.ApiException;
import com.milenex.android.weixiangbao.api.BaseBean2ResultFunction;
import com.milenex.android.weixiangbao.bean.personal.AccountDetailList;
import com.milenex.android.weixiangbao.callback.AccountDetailsConsumeCallback;
import com.milenex.android.weixiangbao.mvp.base.BasePresenter;
import com.milenex.android.weixiangbao.mvp.view.AccountListView;

import java.lang.ref.WeakReference;

/**
 * Pages through account details requested with 1 as the last argument, fifteen records at a time.
 */
public class AccountDetailsConsumePresenter extends BasePresenter implements AccountDetailsConsumeCallback {

    /**
     * Weak so a closed screen can be collected while a request is pending. Every callback re-reads
     * it and does nothing once it has been cleared.
     */
    private WeakReference<AccountListView> mViewRef;
    /**
     * Next page to request. It starts at 1, is reset to 1 by a true flag, and is advanced only
     * after a page arrives while the view is still referenced.
     */
    private long pageNum = 1;

    public AccountDetailsConsumePresenter(AccountListView AccountListView) {
        mViewRef = new WeakReference<>(AccountListView);
    }

    @Override
    public void loadDetails(boolean isRefresh) {
        // A true flag restarts from the first page. A false flag continues from wherever pageNum
        // was left.
        if (isRefresh) {
            pageNum = 1;
        }
        // The 15 here must match the size check below. The other two detail presenters send the
        // same request with 2 and 3 as the last argument.
        ApiClient.getInstance().getApiService().getUserAmount(pageNum, 15, 1)
                .map(new BaseBean2ResultFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AccountDetailList>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Registers the subscription with BasePresenter so it is tracked with the
                        // presenter's other requests.
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(AccountDetailList accountDetailList) {
                        handleSuccess(accountDetailList);
                    }

                    private void handleSuccess(AccountDetailList accountDetailList) {
                        AccountListView accountListView = mViewRef.get();
                        if (accountListView != null) {
                            // Example: a reset asks for page 1 and pageNum becomes 2. A page of 15
                            // passes true and a page of 9 passes false. A failure leaves pageNum
                            // unchanged, so the same page is asked for again.
                            pageNum++;
                            // A page shorter than the page size means there is nothing more to load
                            if (accountDetailList.getData().size() < 15) {

                                // The isRefresh given to loadDetails is forwarded unchanged. The
                                // observer captures it because the parameter is never reassigned.
                                accountListView.showAccountDetails(accountDetailList.getData(), isRefresh, false);
                            } else {
                                accountListView.showAccountDetails(accountDetailList.getData(), isRefresh, true);
                            }

                        }

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        AccountListView accountListView = mViewRef.get();
                        if (accountListView != null) {
                            // A server-side ApiException only shows its message and never calls
                            // onLoadFailed, so the view gets no refresh or load-more flag on that
                            // path.
                            if (throwable instanceof ApiException) {
                                accountListView.showMessage(throwable.getMessage());
                            } else {
                                accountListView.onLoadFailed(isRefresh);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        AccountListView accountListView = mViewRef.get();
                        if (accountListView != null) {
                            // RxJava ends a stream with either onError or onComplete, never both,
                            // so this runs only after a successful load. A failed load ends with
                            // showMessage or onLoadFailed instead.
                            accountListView.onLoadComplete();
                        }
                    }
                });
    }
}
