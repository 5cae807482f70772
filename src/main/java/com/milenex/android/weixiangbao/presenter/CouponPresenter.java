/*
 * Loads coupons for a list view fifteen at a time, keeping the next page to request in the page
 * field. A refresh resets page to 1 before the request, and each successful response raises it, so
 * the next non-refresh call asks for the following page. The size of each response decides whether
 * the view is told more pages may exist. Results, errors and completion reach a weakly held view
 * on the main thread and are dropped if it is gone.
 */
package com.milenex.android.weixiangbao.presenter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.milenex.android.weixiangbao.api.ApiClient;
import com.milenex.android.weixiangbao.api.ApiException;
import com.milenex.android.weixiangbao.api.BaseBean2ResultFunction;
import com.milenex.android.weixiangbao.bean.personal.CouponList;
import com.milenex.android.weixiangbao.callback.FlagCallback;
import com.milenex.android.weixiangbao.mvp.base.BasePresenter;
import com.milenex.android.weixiangbao.mvp.view.CouponListView;

import java.lang.ref.WeakReference;

/**
 * Loads the coupon list page by page.
 *
 */
public class CouponPresenter extends BasePresenter implements FlagCallback {

    private WeakReference<CouponListView> view;
    /**
     * Next page to request, starting at 1; read when a request starts and raised only when a
     * response reaches a live view.
     */
    private long page = 1;

    public CouponPresenter(CouponListView view) {
        this.view = new WeakReference<>(view);
    }

    @Override
    public void loadCoupons(final boolean isRefresh) {
        // E.g. after pages 1 and 2 have loaded, page is 3; a refresh puts it back to 1 so the list
        // starts over.
        if (isRefresh) {
            page = 1;
        }
        // 15L is the page size; the same constant is the threshold in handleCoupons, so both must
        // change together.
        ApiClient.getInstance().getApiService().getCouponsList(page, 15L)
                .map(new BaseBean2ResultFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        CouponPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void onNext(Object o) {
                        CouponList result = (CouponList) o;
                        handleCoupons(result);
                    }

                    public void handleCoupons(CouponList result) {
                        CouponListView target = view.get();
                        if (null != target) {
                            // An error leaves page unchanged, so the next call asks for the same
                            // page again.
                            page++;
                            // fewer items than a full page means there is nothing more to load
                            if (result.getData().size() < 15L) {
                                // E.g. 7 items: 7 < 15, so hasMore is false; exactly 15 reports
                                // true, and the end is only seen when a later page comes back
                                // shorter.
                                target.showCoupons(result.getData(), isRefresh, false);
                            } else {
                                target.showCoupons(result.getData(), isRefresh, true);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        CouponListView target = view.get();
                        if (null != target) {
                            if (e instanceof ApiException) {
                                target.showMessage(e.getMessage());
                            } else {
                                // isRefresh is passed on so the view can tell a failed refresh
                                // from a failed next-page load.
                                target.onLoadFailed(isRefresh);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        CouponListView target = view.get();
                        if (null != target) {
                            target.onComplete();
                        }
                    }
                });
    }
}
