package com.milenex.android.weixiangbao.mvp.view;

import com.milenex.android.weixiangbao.bean.personal.Content;
import com.milenex.android.weixiangbao.mvp.base.LoadView;

/**
 * Declares the same methods as ContentLoadView, as a separate type.
 */
public interface ContentView extends LoadView {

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
     * 加载失败
     */
    void showLoadError();

}
