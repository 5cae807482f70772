package com.milenex.android.weixiangbao.mvp.view;

import com.milenex.android.weixiangbao.mvp.base.LoadView;

/**
 * Text-only view with four text slots plus finishLoading and retry; it carries no data object.
 */
public interface TextStateView extends LoadView {

    /**
     * 提示
     *
     * @param message 提示
     */
    void showMessage(String message);


    /**
     * 标题
     *
     * @param title 标题
     */
    void showTitle(String title);


    /**
     * 副标题
     *
     * @param subTitle 副标题
     */
    void showSubtitle(String subTitle);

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
