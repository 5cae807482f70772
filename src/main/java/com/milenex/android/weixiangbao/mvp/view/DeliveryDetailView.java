package com.milenex.android.weixiangbao.mvp.view;

import com.milenex.android.weixiangbao.bean.delivery.EstimateIncome;
import com.milenex.android.weixiangbao.bean.delivery.NextOrderAddressList;
import com.milenex.android.weixiangbao.bean.delivery.PickMore;
import com.milenex.android.weixiangbao.bean.personal.PictureInfo;
import com.milenex.android.weixiangbao.mvp.base.LoadView;

/**
 * Delivery detail view. It takes four data objects, six text slots and two results, plus a show/hide
 * pair for the empty layout. MyDataView and PictureView take the same PictureInfo type.
 */
public interface DeliveryDetailView extends LoadView {

    /**
     * 订单预期收益详情
     *
     * @param estimateIncome 收益
     */
    void showEstimateIncome(EstimateIncome estimateIncome);

    /**
     * 带单列表
     *
     * @param nextOrderAddresses 带单列表
     */
    void showNextOrderAddresses(NextOrderAddressList nextOrderAddresses);

    /**
     * 取货信息
     *
     * @param pickMore 取货信息
     */
    void showPickMore(PickMore pickMore);

    /**
     * 图片信息
     *
     * @param pictureInfo 图片信息
     */
    void showPictureInfo(PictureInfo pictureInfo);

    /**
     * 展示内容
     *
     * @param title 标题
     */
    void showTitle(String title);

    /**
     * 已拒单
     *
     * @param message 提示
     */
    void onOrderRefused(String message);

    /**
     * 展示内容
     *
     * @param detail 详情
     */
    void showDetail(String detail);

    /**
     * 已报告联系不上寄件人
     *
     * @param message 内容
     */
    void onSenderNoContactReported(String message);

    /**
     * 展示内容
     *
     * @param status 内容
     */
    void showStatus(String status);

    /**
     * 展示内容
     *
     * @param code 内容
     */
    void showCode(String code);

    /**
     * 展示内容
     *
     * @param hint 内容
     */
    void showHint(String hint);

    /**
     * 展示内容
     *
     * @param label 内容
     */
    void showLabel(String label);

    /**
     * 展示内容
     *
     * @param extra 内容
     */
    void showExtra(String extra);

    /**
     * 显示空布局
     */
    void showEmpty();

    /**
     * 错误
     *
     * @param msg 错误信息
     */
    void showError(String msg);

    /**
     * 隐藏空布局
     */
    void hideEmpty();

    /**
     * This and the four methods below take no argument, so the count, total, amount, date or time
     * they show must already be held by the implementing view.
     */
    void showCount();

    void showTotal();

    void showAmount();

    void showDate();

    void showTime();
}
