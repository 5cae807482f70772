package com.milenex.android.weixiangbao.mvp.view;

import com.milenex.android.weixiangbao.bean.personal.EnsureMoney;
import com.milenex.android.weixiangbao.mvp.base.LoadView;

/**
 * Ensure money view with one EnsureMoney object, title and subtitle text, showLoadError and a
 * no-argument retry state.
 */
public interface EnsureMoneyView extends LoadView {

    /**
     * 保证金
     *
     * @param ensureMoney 保证金
     */
    void showEnsureMoney(EnsureMoney ensureMoney);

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
     * 加载失败
     */
    void showLoadError();

    /**
     * 重试
     */
    void showRetry();

}
