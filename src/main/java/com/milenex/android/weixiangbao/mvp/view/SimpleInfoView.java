package com.milenex.android.weixiangbao.mvp.view;

import com.milenex.android.weixiangbao.mvp.base.LoadView;

/**
 * Same three methods as SimpleTextView and MessageTextView, as a distinct type.
 */
public interface SimpleInfoView extends LoadView {

    /**
     * 订单已取消
     *
     * @param message 提示
     */
    void onOrderCancelled(String message);

    /**
     * 标题
     *
     * @param title 标题
     */
    void showTitle(String title);

    /**
     * 空布局
     */
    void showEmpty();

}
