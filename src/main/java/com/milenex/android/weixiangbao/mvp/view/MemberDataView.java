package com.milenex.android.weixiangbao.mvp.view;

import com.milenex.android.weixiangbao.bean.personal.IndexMessage;
import com.milenex.android.weixiangbao.bean.personal.MemberData;
import com.milenex.android.weixiangbao.mvp.base.LoadView;

import java.util.List;

/**
 * Member data view. It combines a paged message list, with clear and isEnd as in the order lists,
 * with a single MemberData object and refresh control.
 */
public interface MemberDataView extends LoadView {

    /**
     * 消息列表
     *
     * @param messages 消息列表
     * @param clear    刷新
     * @param isEnd    加载
     */
    void showMessages(List<IndexMessage> messages, boolean clear, boolean isEnd);

    /**
     * 会员详情
     *
     * @param memberData 会员详情
     */
    void showMemberData(MemberData memberData);

    /**
     * 刷新
     */
    void onLoadFailed(boolean isRefresh);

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
     * 分享邀请链接
     *
     * @param url 邀请链接
     */
    void shareInviteUrl(String url);

    /**
     * 显示空布局
     */
    void showEmpty();

    /**
     * 会员信息加载完成
     */
    void onMemberLoaded();

    /**
     * 消息列表加载完成
     */
    void onMessagesLoaded();

    /**
     * This and showTotal take no argument, so their figures must come from state the view already
     * holds.
     */
    void showCount();

    void showTotal();
}
