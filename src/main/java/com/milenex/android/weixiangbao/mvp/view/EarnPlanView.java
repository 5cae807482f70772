package com.milenex.android.weixiangbao.mvp.view;

import com.milenex.android.weixiangbao.bean.personal.EarnMoneyPlan;
import com.milenex.android.weixiangbao.mvp.base.LoadView;

/**
 * Earn plan view with one EarnMoneyPlan object, a message and showLoadError.
 */
public interface EarnPlanView extends LoadView {

    /**
     * 赚钱计划
     *
     * @param moneyPlan 赚钱计划
     */
    void showEarnMoneyPlan(EarnMoneyPlan moneyPlan);

    /**
     * 提示
     *
     * @param message 提示
     */
    void showMessage(String message);

    /**
     * 加载失败
     */
    void showLoadError();

}
