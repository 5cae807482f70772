package com.milenex.android.weixiangbao.mvp.view;

import com.milenex.android.weixiangbao.bean.personal.AccountDetail;
import com.milenex.android.weixiangbao.mvp.base.ErrorView;

import java.util.List;

/**
 * Same paging contract as AccountListView, but the first flag is named refresh here instead of
 * clear. Its position, not its name, decides what it means.
 */
public interface AccountListRefreshView extends ErrorView {
    /**
     * 账目列表
     *
     * @param accountDetails 账目列表
     * @param refresh        刷新
     * @param isEnd          底部
     */
    void showAccountDetails(List<AccountDetail> accountDetails, boolean refresh, boolean isEnd);

    /**
     * 错误
     *
     * @param message 错误
     */
    void showMessage(String message);
    /**
     * 刷新
     */
    void onLoadFailed(boolean isRefresh);
}
