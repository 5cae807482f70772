package com.milenex.android.weixiangbao.mvp.view;

import com.milenex.android.weixiangbao.mvp.base.LoadView;

/**
 * Progress view. showProgress pairs a message with a float progress value.
 */
public interface ProgressView extends LoadView {

    /**
     * 显示内容
     * @param message 内容
     */
    void showMessage(String message);

    /**显示进度
     * @param message  内容
     * @param progress 进度
     */
    void showProgress(String message, float progress);

    /**
     * 空布局
     */
    void showEmpty();

}
