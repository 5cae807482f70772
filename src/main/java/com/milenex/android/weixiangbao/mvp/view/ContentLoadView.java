package com.milenex.android.weixiangbao.mvp.view;

import com.milenex.android.weixiangbao.bean.personal.Content;
import com.milenex.android.weixiangbao.mvp.base.LoadView;

/**
 * 内容和加载状态
 */

public interface ContentLoadView extends LoadView {

    /**
     * 展示内容
     *
     * @param content 内容
     */
    void showContent(Content content);

    /**
     * 提示信息
     *
     * @param message 信息
     */
    void showMessage(String message);

    /**
     * Ends the loading state; takes no data, so content and messages arrive only through the two
     * methods above.
     */
    void finishLoading();

}
