package com.milenex.android.weixiangbao.mvp.view;

import com.milenex.android.weixiangbao.bean.personal.AccountDetail;
import com.milenex.android.weixiangbao.mvp.base.ErrorView;

import java.util.List;

/**
 * A third account list type with the same methods. isEnd true is documented here as load-more
 * finished.
 */
public interface AccountListPagingView extends ErrorView {
    /**
     * 详情列表
     *
     * @param accountDetails 详情
     * @param clear          刷新
     * @param isEnd          加载更多结束
     */
    void showAccountDetails(List<AccountDetail> accountDetails, boolean clear, boolean isEnd);

    /**
     * 显示信息
     *
     * @param message 信息
     */
    void showMessage(String message);

    /**
     * 刷新
     *
     * @param isRefresh 是否刷新
     */
    void onLoadFailed(boolean isRefresh);

}
