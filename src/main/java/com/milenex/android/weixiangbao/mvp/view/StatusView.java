package com.milenex.android.weixiangbao.mvp.view;

import com.milenex.android.weixiangbao.mvp.base.LoadView;

/**
 * Register view with a message, onSmsCodeSent, onRegistered, a subtitle, hideEmpty and a retry
 * state.
 */
public interface StatusView extends LoadView {

    /**
     * 提示
     *
     * @param message 提示
     */
    void showMessage(String message);

    /**
     * 验证码已发送
     *
     * @param message 内容
     */
    void onSmsCodeSent(String message);

    /**
     * 内容
     *
     * @param subTitle 内容
     */
    void showSubtitle(String subTitle);

    /**
     * 注册成功
     */
    void onRegistered();

    /**
     * 隐藏空布局
     */
    void hideEmpty();

    /**
     * 重试
     */
    void showRetry();

}
