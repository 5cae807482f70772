package com.milenex.android.weixiangbao.mvp.view;

import com.milenex.android.weixiangbao.mvp.base.LoadView;

/**
 * Text-only view with a message, a title and the empty layout; it has no hideEmpty to undo the
 * empty state.
 */
public interface SimpleTextView extends LoadView {

    /**
     * 昵称已修改
     *
     * @param message 信息
     */
    void onNickNameUpdated(String message);

    /**
     * 标题
     *
     * @param title 标题
     */
    void showTitle(String title);

    /**
     * 显示空布局
     */
    void showEmpty();
}
