package com.milenex.android.weixiangbao.mvp.view;

import com.milenex.android.weixiangbao.bean.personal.Income;
import com.milenex.android.weixiangbao.mvp.base.LoadView;

/**
 * Income view with one Income object, onWithdrawApplied, a subtitle, finishLoading and a
 * retry state.
 */
public interface IncomeView extends LoadView {

    /**
     * 收入
     *
     * @param income 收入
     */
    void showIncome(Income income);

    /**
     * 提示
     *
     * @param message 提示
     */
    void showMessage(String message);

    /**
     * 提现已申请
     *
     * @param message 提示
     */
    void onWithdrawApplied(String message);

    /**
     * 副标题
     *
     * @param subTitle 副标题
     */
    void showSubtitle(String subTitle);

    /**
     * 加载结束
     */
    void finishLoading();


    /**
     * 重试
     */
    void showRetry();

}
