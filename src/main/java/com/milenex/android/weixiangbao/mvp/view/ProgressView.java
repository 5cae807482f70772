package com.milenex.android.weixiangbao.mvp.view;

import com.milenex.android.weixiangbao.mvp.base.LoadView;

/**
 * Tip view. onTipGiven pairs the server's message with the tip amount.
 */
public interface ProgressView extends LoadView {

    /**
     * 显示内容
     * @param message 内容
     */
    void showMessage(String message);

    /**小费已支付
     * @param message  内容
     * @param amount 金额
     */
    void onTipGiven(String message, float amount);

    /**
     * 空布局
     */
    void showEmpty();

}
