package com.milenex.android.weixiangbao.mvp.view;

import com.milenex.android.weixiangbao.bean.pay.AlipayInfo;
import com.milenex.android.weixiangbao.bean.pay.WebchatInfo;
import com.milenex.android.weixiangbao.mvp.base.LoadView;

/**
 * Payment view that can receive both Alipay and Webchat info objects, with onPaid, title and
 * detail text. showRetry takes no argument, so the view decides what the retry state shows.
 */
public interface PaymentView extends LoadView {

    /**
     * 支付宝信息
     *
     * @param alipayInfo 支付宝信息
     */
    void showAlipayInfo(AlipayInfo alipayInfo);

    /**
     * 微信信息
     *
     * @param webchatInfo 微信信息
     */
    void showWebchatInfo(WebchatInfo webchatInfo);

    /**
     * 信息
     *
     * @param message 信息
     */
    void showMessage(String message);

    /**
     * 标题
     *
     * @param title 标题
     */
    void showTitle(String title);

    /**
     * 支付成功
     *
     * @param message 提示
     */
    void onPaid(String message);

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
     * 重试
     */
    void showRetry();
}
