package com.milenex.android.weixiangbao.presenter;

import a.a.g_2;

import com.milenex.android.weixiangbao.api.ApiClient;
import com.milenex.android.weixiangbao.api.ApiException;
import com.milenex.android.weixiangbao.api.ResponseTransformer;
import com.milenex.android.weixiangbao.bean.personal.CouponList;
import com.milenex.android.weixiangbao.mvp.CouponContract;
import com.milenex.android.weixiangbao.mvp.base.BasePresenter;
import com.milenex.android.weixiangbao.mvp.view.CouponView;

import java.lang.ref.WeakReference;

/**
 * Loads the coupon list page by page.
 *
 */
public class CouponPresenter extends BasePresenter implements CouponContract {

    /**
     * Next page to request, starting at 1. It is reset to 1 on refresh and advanced only after a
     * successful load while the view is still attached. A failed load leaves it unchanged, so a
     * retry asks for the same page.
     */
    private WeakReference<CouponView> view;
    private long page = 1;

    public CouponPresenter(CouponView view) {
        this.view = new WeakReference<>(view);
    }

    @Override
    public void onFlagChanged(final boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        }
        // The page size 15 here must match the 15 compared below, or the has-more flag is wrong.
        ApiClient.getInstance().getService().getCoupons(page, 15L)
                .b(new ResponseTransformer())
                .b(((a.a.h.a_2) null).b())
                .a(((a.a.a.b.a_2) null).a())
                .a(new g_2() {
                    @Override
                    public void a(a.a.b.b_2 d) {
                        CouponPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void a_(Object o) {
                        CouponList result = (CouponList) o;
                        handleCoupons(result);
                    }

                    public void handleCoupons(CouponList result) {
                        CouponView target = view.get();
                        if (null != target) {
                            // Example: page 1 returns 15 coupons, so page becomes 2 and more may
                            // follow. A later page with 7 coupons means the end. A last page of
                            // exactly 15 needs one more request that returns fewer.
                            page++;
                            // fewer items than a full page means there is nothing more to load
                            if (result.getData().size() < 15L) {
                                target.showCoupons(result.getData(), isRefresh, false);
                            } else {
                                target.showCoupons(result.getData(), isRefresh, true);
                            }
                        }
                    }

                    @Override
                    public void a(Throwable e) {
                        CouponView target = view.get();
                        if (null != target) {
                            if (e instanceof ApiException) {
                                target.showCouponsError(e.getMessage());
                            } else {
                                // isRefresh lets the view tell a failed refresh from a failed
                                // load-more. The ApiException path does not pass it.
                                target.showCouponsFailed(isRefresh);
                            }
                        }
                    }

                    @Override
                    public void j_() {
                        CouponView target = view.get();
                        if (null != target) {
                            target.onCouponsComplete();
                        }
                    }
                });
    }
}
