package com.milenex.android.weixiangbao.mvp.view;

import com.milenex.android.weixiangbao.mvp.base.LoadView;

/**
 * Text view with three separate text slots (title, subtitle, detail) and a show/hide pair for the
 * empty layout; it carries no data object.
 */
public interface TextActionView extends LoadView {

    /**
     * 提示信息
     *
     * @param message 信息
     */
    void showMessage(String message);

    /**
     * 内容
     *
     * @param title title
     */
    void showTitle(String title);

    /**
     * 内容
     *
     * @param subTitle subTitle
     */
    void showSubtitle(String subTitle);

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
