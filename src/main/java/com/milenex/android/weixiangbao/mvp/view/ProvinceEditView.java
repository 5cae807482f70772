package com.milenex.android.weixiangbao.mvp.view;

import com.milenex.android.weixiangbao.bean.address.ProvinceList;
import com.milenex.android.weixiangbao.mvp.base.LoadView;

/**
 * Province edit view. Same ProvinceList as ProvinceView, two results, two text slots, retry
 * and done states, and showEmpty without a matching hideEmpty.
 */
public interface ProvinceEditView extends LoadView {

    /**
     * 省份列表
     *
     * @param provinceList 地址信息
     */
    void showProvinces(ProvinceList provinceList);

    /**
     * 提示
     *
     * @param message 提示
     */
    void showMessage(String message);

    /**
     * 地址已删除
     *
     * @param message 提示
     */
    void onAddressDeleted(String message);

    /**
     * 副标题
     *
     * @param subTitle 副标题
     */
    void showSubtitle(String subTitle);

    /**
     * 地址已保存
     *
     * @param message 提示
     */
    void onAddressSaved(String message);

    /**
     * 备注
     *
     * @param note 备注
     */
    void showNote(String note);

    /**
     * 重试
     */
    void showRetry();

    /**
     * 完成
     */
    void showDone();

    /**
     * 空布局
     */
    void showEmpty();
}
