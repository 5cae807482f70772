package com.milenex.android.weixiangbao.mvp.view;

import com.milenex.android.weixiangbao.bean.order.ProtectPrice;
import com.milenex.android.weixiangbao.mvp.base.LoadView;

/**
 * Protect price view with one ProtectPrice object, a message and a no-argument retry state.
 */
public interface ProtectPriceView extends LoadView {

    /**
     * 保价
     *
     * @param protectPrice 保价
     */
    void showProtectPrice(ProtectPrice protectPrice);

    /**
     * 信息
     *
     * @param message 信息
     */
    void showMessage(String message);

    /**
     * 重试
     */
    void showRetry();
}
