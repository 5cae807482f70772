package com.milenex.android.weixiangbao.mvp.view;

import com.milenex.android.weixiangbao.bean.UserKey;
import com.milenex.android.weixiangbao.mvp.base.LoadView;

/**
 * User key view. Besides the key itself, it offers onSmsCodeSent, a subtitle and a show/hide pair
 * for the empty layout, all on top of LoadView.
 */
public interface UserKeyView extends LoadView {

    /**
     * 展示UserKey
     *
     * @param userKey userKey
     */
    void showUserKey(UserKey userKey);

    /**
     * 提示信息
     *
     * @param message 信息
     */
    void showMessage(String message);

    /**
     * 验证码已发送
     *
     * @param message 提示
     */
    void onSmsCodeSent(String message);

    /**
     * 副标题
     *
     * @param subTitle 副标题
     */
    void showSubtitle(String subTitle);

    /**
     * 显示空布局
     */
    void showEmpty();

    /**
     * 隐藏空布局
     */
    void hideEmpty();
}
