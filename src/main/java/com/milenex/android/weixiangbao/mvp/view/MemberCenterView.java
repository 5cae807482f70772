package com.milenex.android.weixiangbao.mvp.view;

import com.milenex.android.weixiangbao.bean.personal.MemberCenter;
import com.milenex.android.weixiangbao.mvp.base.LoadView;

/**
 * Member center view. Title, subtitle and detail arrive as separate strings, not read from the
 * MemberCenter object.
 */
public interface MemberCenterView extends LoadView {

    /**
     * 展示内容
     *
     *
     * @param memberCenter 会员中心
     */
    void showMemberCenter(MemberCenter memberCenter);

    /**
     * 展示内容
     *
     * @param title 标题
     */
    void showTitle(String title);

    /**
     * 展示内容
     *
     * @param subTitle 副标题
     */
    void showSubtitle(String subTitle);

    /**
     * 展示内容
     *
     * @param detail 详情
     */
    void showDetail(String detail);

    /**
     * Shows the empty layout; paired with hideEmpty below.
     */
    void showEmpty();

    /**
     * Hides the layout shown by showEmpty.
     */
    void hideEmpty();
}
