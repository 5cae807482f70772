package com.milenex.android.weixiangbao.mvp.view;

import com.milenex.android.weixiangbao.mvp.base.LoadView;

/**
 * This interface can only hide the empty layout, never show it.
 */
public interface SimpleActionView extends LoadView {

    /**
     * 已退出登录
     *
     * @param message 提示
     */
    void onLoggedOut(String message);

    /**
     * 内容
     *
     * @param title 内容
     */
    void showTitle(String title);

    /**
     * 隐藏空布局
     */
    void hideEmpty();

}
