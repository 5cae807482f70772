package com.milenex.android.weixiangbao.mvp.view;

import com.milenex.android.weixiangbao.bean.personal.BankCardInfo;
import com.milenex.android.weixiangbao.mvp.base.LoadView;

/**
 * Bank card view. It can show the empty layout and a retry state but has no hideEmpty.
 */
public interface BankCardView extends LoadView {

    /**
     * 银行卡信息
     *
     * @param bankCardInfo 银行卡信息
     */
    void showBankCard(BankCardInfo bankCardInfo);

    /**
     * 提示
     *
     * @param message 提示
     */
    void showMessage(String message);

    /**
     * 银行卡已添加
     *
     * @param message 提示
     */
    void onBankCardAdded(String message);

    /**
     * 副标题
     *
     * @param subTitle 副标题
     */
    void showSubtitle(String subTitle);

    /**
     * 空布局
     */
    void showEmpty();

    /**
     * 重试
     */
    void showRetry();
}
