/*
 * Callback contract for a province picker: it receives the whole ProvinceList in one call, shows a
 * text message, and gets finishLoading when loading ends.
 */
package com.milenex.android.weixiangbao.mvp.view;

import com.milenex.android.weixiangbao.bean.address.ProvinceList;
import com.milenex.android.weixiangbao.mvp.base.LoadView;

/**
 * Takes the same ProvinceList type as ProvinceView and ProvinceEditView, but declares no
 * empty-layout, retry or save callbacks.
 */
public interface ProvinceSelectView extends LoadView {

    /**
     * 省份列表
     *
     * @param provinceList 省份列表
     */
    void showProvinces(ProvinceList provinceList);

    /**
     * 信息
     *
     * @param message 信息
     */
    void showMessage(String message);

    /**
     * 加载结束
     */
    void finishLoading();
}
