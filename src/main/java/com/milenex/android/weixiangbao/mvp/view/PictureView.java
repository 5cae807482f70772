package com.milenex.android.weixiangbao.mvp.view;

import com.milenex.android.weixiangbao.bean.personal.PictureInfo;
import com.milenex.android.weixiangbao.mvp.base.LoadView;

/**
 * Picture view. PictureInfo is the same type that DeliveryDetailView and MyDataView receive.
 */
public interface PictureView extends LoadView {

    /**
     * 图片信息
     *
     * @param pictureInfo 图片
     */
    void showPictureInfo(PictureInfo pictureInfo);

    /**
     * 提示
     *
     * @param message 提示
     */
    void showMessage(String message);

    /**
     * 认证已提交
     *
     * @param message 内容
     */
    void onAuthenticationSubmitted(String message);

    /**
     * 内容
     *
     * @param subTitle 内容
     */
    void showSubtitle(String subTitle);

    /**
     * 空布局
     */
    void showEmpty();

    /**
     * Hides the layout shown by showEmpty.
     */
    void hideEmpty();
}
