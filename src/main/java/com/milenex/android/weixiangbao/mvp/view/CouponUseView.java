package com.milenex.android.weixiangbao.mvp.view;

import com.milenex.android.weixiangbao.bean.mail.UseCoupon;
import com.milenex.android.weixiangbao.mvp.base.LoadView;

import java.util.List;

/**
 * View for UseCoupon items. The whole list arrives in one call with no paging flags, plus a
 * message and the empty layout.
 */
public interface CouponUseView extends LoadView {

    /**
     * 优惠券
     *
     * @param List 优惠券列表
     */
    void showCoupons(List<UseCoupon> List);


    /**
     * 错误
     *
     * @param message 错误
     */
    void showMessage(String message);

    /**
     * 空布局
     */
    void showEmpty();

}
