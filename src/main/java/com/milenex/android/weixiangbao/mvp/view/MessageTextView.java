package com.milenex.android.weixiangbao.mvp.view;

import com.milenex.android.weixiangbao.mvp.base.LoadView;

/**
 * Cancel-authentication view: onAuthenticationCancelled, a title and the empty layout.
 */
public interface MessageTextView extends LoadView {

    /**
     * 认证已取消
     *
     * @param message 提示
     */
    void onAuthenticationCancelled(String message);

    /**
     * 内容
     *
     * @param title 内容
     */
    void showTitle(String title);

    /**
     * 空布局
     */
    void showEmpty();
}
