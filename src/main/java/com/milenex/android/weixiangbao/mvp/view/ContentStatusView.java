package com.milenex.android.weixiangbao.mvp.view;

import com.milenex.android.weixiangbao.bean.personal.Content;
import com.milenex.android.weixiangbao.mvp.base.LoadView;

/**
 * Same as ContentView, but with a retry state in place of finishLoading.
 */
public interface ContentStatusView extends LoadView {

    /**
     * 内容
     *
     * @param content 内容
     */
    void showContent(Content content);

    /**
     * 提示
     *
     * @param message 提示
     */
    void showMessage(String message);

    /**
     * 重试
     */
    void showRetry();

}
