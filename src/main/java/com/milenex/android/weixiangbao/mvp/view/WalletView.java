package com.milenex.android.weixiangbao.mvp.view;

import com.milenex.android.weixiangbao.bean.personal.MyWallet;
import com.milenex.android.weixiangbao.mvp.base.LoadView;

/**
 * 钱包中心
 */
public interface WalletView extends LoadView {

    /**
     * 展示钱包中心数据
     *
     * @param wallet 钱包数据
     */
    void showWallet(MyWallet wallet);

    /**
     * 提示信息
     *
     * @param message 提示信息
     */
    void showMessage(String message);

    /**
     * 空布局
     */
    void showEmpty();
}
