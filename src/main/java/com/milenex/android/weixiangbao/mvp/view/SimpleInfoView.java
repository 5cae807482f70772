package com.milenex.android.weixiangbao.mvp.view;

import com.milenex.android.weixiangbao.mvp.base.LoadView;

/**
 * Cancel-order view: onOrderCancelled, a title and the empty layout.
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
