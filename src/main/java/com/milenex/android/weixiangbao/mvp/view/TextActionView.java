package com.milenex.android.weixiangbao.mvp.view;

import com.milenex.android.weixiangbao.mvp.base.LoadView;

/**
 * Text view with onSmsCodeSent, onPasswordUpdated, title and detail and a show/hide pair for the
 * empty layout; it carries no data object.
 */
public interface TextActionView extends LoadView {

    /**
     * 验证码已发送
     *
     * @param message 信息
     */
    void onSmsCodeSent(String message);

    /**
     * 内容
     *
     * @param title title
     */
    void showTitle(String title);

    /**
     * 密码已修改
     *
     * @param message 提示
     */
    void onPasswordUpdated(String message);

    /**
     * 内容
     *
     * @param detail detail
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

}
