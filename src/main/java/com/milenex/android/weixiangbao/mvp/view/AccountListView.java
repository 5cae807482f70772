package com.milenex.android.weixiangbao.mvp.view;

import com.milenex.android.weixiangbao.bean.personal.AccountDetail;
import com.milenex.android.weixiangbao.mvp.base.ErrorView;

import java.util.List;

/**
 * Paged account-detail list on ErrorView. Per the docs, clear marks a refresh and isEnd marks the
 * end of load-more.
 */
public interface AccountListView extends ErrorView {
    /**
     * 账目列表
     *
     * @param accountDetailList 账目列表
     * @param clear             刷新
     * @param isEnd             加载更多
     */
    void showAccountDetails(List<AccountDetail> accountDetailList, boolean clear, boolean isEnd);

    /**
     * 提示消息
     *
     * @param message 提示
     */
    void showMessage(String message);

    /**
     * 刷新
     */
    void onLoadFailed(boolean isRefresh);
}
