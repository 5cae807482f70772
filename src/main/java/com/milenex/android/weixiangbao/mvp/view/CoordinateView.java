package com.milenex.android.weixiangbao.mvp.view;

import com.milenex.android.weixiangbao.bean.mail.Coordinate;
import com.milenex.android.weixiangbao.bean.mail.DictInfo;
import com.milenex.android.weixiangbao.mvp.base.ErrorView;

/**
 * Coordinate view on ErrorView. showCoordinate and showNewCoordinate take the same Coordinate
 * type, so the method, not the type, marks which one is meant. It declares no showMessage.
 */
public interface CoordinateView extends ErrorView {

    /**
     * 坐标
     *
     * @param coordinate 坐标
     */
    void showCoordinate(Coordinate coordinate);

    /**
     * 字典信息
     *
     * @param dictInfo 字典信息
     */
    void showDictInfo(DictInfo dictInfo);

    /**
     * 新坐标
     *
     * @param coordinate 坐标
     */
    void showNewCoordinate(Coordinate coordinate);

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
     * 详情
     */
    void showDetail(String detail);

    /**
     * 隐藏空布局
     */
    void hideEmpty();

    /**
     * 备注
     */
    void showNote(String note);

    /**
     * 显示空布局
     */
    void showEmpty();
}
