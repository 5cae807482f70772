package com.milenex.android.weixiangbao.mvp.view;

import com.milenex.android.weixiangbao.bean.personal.DriverCoordinate;
import com.milenex.android.weixiangbao.mvp.base.LoadView;

import java.util.List;

/**
 * 司机坐标
 */
public interface CoordinateListView extends LoadView {

    /**
     * 列表
     *
     * @param List 列表
     */
    void showCoordinates(List<DriverCoordinate> List);


    /**
     * 提示
     *
     * @param message 提示信息
     */
    void showMessage(String message);

    /**
     * 空布局
     */
    void showEmpty();

}
