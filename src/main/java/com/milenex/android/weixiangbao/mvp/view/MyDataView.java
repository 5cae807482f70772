package com.milenex.android.weixiangbao.mvp.view;

import com.milenex.android.weixiangbao.bean.personal.MyData;
import com.milenex.android.weixiangbao.bean.personal.PictureInfo;
import com.milenex.android.weixiangbao.mvp.base.LoadView;

/**
 * Personal data view. It also receives PictureInfo, so one screen handles both the data record and
 * picture results.
 */
public interface MyDataView extends LoadView {

    /**
     * 个人资料
     *
     * @param myData 个人资料
     */
    void showMyData(MyData myData);

    /**
     * 图片
     *
     * @param pictureInfo 图片结果
     */
    void showPictureInfo(PictureInfo pictureInfo);

    /**
     * 提示
     *
     * @param message 提示
     */
    void showMessage(String message);

    /**
     * 标题
     * @param title 标题
     */
    void showTitle(String title);

    /**
     * 头像已修改
     *
     * @param message 内容
     */
    void onAvatarUpdated(String message);

    /**
     * 内容
     *
     * @param detail 内容
     */
    void showDetail(String detail);

    /**
     * 性别已修改
     *
     * @param message 内容
     */
    void onSexUpdated(String message);

    /**
     * 内容
     *
     * @param status 内容
     */
    void showStatus(String status);

    /**
     * 空布局
     */
    void showEmpty();

    /**
     * This and the next two take no argument, so the figures they show must come from data the
     * view already holds.
     */
    void showCount();

    void showTotal();

    void showAmount();
}
