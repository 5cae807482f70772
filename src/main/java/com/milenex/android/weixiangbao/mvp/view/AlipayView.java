package com.milenex.android.weixiangbao.mvp.view;

import com.milenex.android.weixiangbao.bean.pay.AlipayInfo;
import com.milenex.android.weixiangbao.mvp.base.LoadView;

/**
 * Alipay-only view with the same text slots and empty-layout pair as PaymentView, plus showDone.
 * onPaid and done take no argument, so the view owns what each state displays.
 */
public interface AlipayView extends LoadView {

    /**
     * 支付信息
     *
     * @param alipayInfo 支付信息
     */
    void showAlipayInfo(AlipayInfo alipayInfo);

    /**
     * 提示文字
     *
     * @param message 提示文字
     */
    void showMessage(String message);

    /**
     * 标题
     *
     * @param title 标题
     */
    void showTitle(String title);

    /**
     * 副标题
     *
     * @param subTitle 副标题
     */
    void showSubtitle(String subTitle);

    /**
     * 详情
     *
     * @param detail 详情
     */
    void showDetail(String detail);

    /**
     * 显示空布局
     */
    void showEmpty();

    /**
     * 隐藏空布局
     */
    void hideEmpty();

    /**
     * 支付成功
     */
    void onPaid();

    /**
     * 完成
     */
    void showDone();
}
