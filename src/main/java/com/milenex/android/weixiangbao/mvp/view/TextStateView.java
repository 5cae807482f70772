package com.milenex.android.weixiangbao.mvp.view;

import com.milenex.android.weixiangbao.mvp.base.LoadView;

/**
 * Text-only view with two text slots, the code-sent and reset results, finishLoading and retry.
 */
public interface TextStateView extends LoadView {

    /**
     * 密码已重置
     *
     * @param message 提示
     */
    void onPasswordReset(String message);


    /**
     * 标题
     *
     * @param title 标题
     */
    void showTitle(String title);


    /**
     * 验证码已发送
     *
     * @param message 提示
     */
    void onSmsCodeSent(String message);

    /**
     * 加载结束
     */
    void finishLoading();


    /**
     * 详情
     */
    void showDetail(String detail);


    /**
     * 重试
     */
    void showRetry();

}
