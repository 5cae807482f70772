package com.milenex.android.weixiangbao.mvp.view;

import com.milenex.android.weixiangbao.bean.personal.Coupon;
import com.milenex.android.weixiangbao.mvp.base.LoadView;

import java.util.List;

/**
 * Paged coupon list. It extends LoadView, unlike the order and account lists, which extend
 * ErrorView.
 */
public interface CouponListView extends LoadView {
    /**
     * 优惠券列表
     *
     * @param coupons 优惠券列表
     * @param clear   刷新
     * @param isEnd   加载更多结束
     */
    void showCoupons(List<Coupon> coupons, boolean clear, boolean isEnd);

    /**
     * 提示
     *
     * @param message 提示
     */
    void showMessage(String message);

    /**
     * 刷新
     */
    void onLoadFailed(boolean isRefresh);
}
