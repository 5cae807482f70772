package com.milenex.android.weixiangbao.mvp.view;

import com.milenex.android.weixiangbao.bean.delivery.OrderPriceDetail;
import com.milenex.android.weixiangbao.bean.delivery.SendingMore;
import com.milenex.android.weixiangbao.mvp.base.LoadView;

/**
 * Order price view. The price detail and the sending info arrive as objects, and four more strings
 * fill separate text slots.
 */
public interface OrderPriceView extends LoadView {

    /**
     * 订单价格详情
     *
     * @param orderPriceDetail 详情
     */
    void showOrderPrice(OrderPriceDetail orderPriceDetail);

    /**
     * 送货信息
     *
     * @param sendingMore 送货信息
     */
    void showSendingMore(SendingMore sendingMore);

    /**
     * 内容
     *
     * @param title 内容
     */
    void showTitle(String title);

    /**
     * 已报告联系不上收件人
     *
     * @param message 内容
     */
    void onCollecterNoContactReported(String message);

    /**
     * 内容
     *
     * @param detail 内容
     */
    void showDetail(String detail);

    /**
     * 内容
     *
     * @param note 内容
     */
    void showNote(String note);

    /**
     * 已拒单
     *
     * @param message 内容
     */
    void onOrderRefused(String message);

    /**
     * 内容
     *
     * @param code 内容
     */
    void showCode(String code);

    /**
     * 显示空布局
     */
    void showEmpty();

    /**
     * 隐藏空布局
     */
    void hideEmpty();

    /**
     * This and showTotal take no argument, so both must render from state the view already holds.
     */
    void showCount();

    void showTotal();
}
