package com.milenex.android.weixiangbao.mvp.view;

import com.milenex.android.weixiangbao.bean.address.ProvinceList;
import com.milenex.android.weixiangbao.mvp.base.LoadView;

/**
 * Province view with onAddressSaved, a subtitle and an empty-layout pair. ProvinceSelectView
 * and ProvinceEditView take the same ProvinceList.
 */
public interface ProvinceView extends LoadView {

    /**
     * 省份列表
     *
     * @param provinceList 省份列表
     */
    void showProvinces(ProvinceList provinceList);

    /**
     * 显示信息
     *
     * @param message 信息
     */
    void showMessage(String message);

    /**
     * 显示信息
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
     * 显示空布局
     */
    void showEmpty();

    /**
     * 隐藏空布局
     */
    void hideEmpty();
}
