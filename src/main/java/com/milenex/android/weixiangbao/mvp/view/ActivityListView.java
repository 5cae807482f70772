package com.milenex.android.weixiangbao.mvp.view;

import com.milenex.android.weixiangbao.bean.personal.ActivityCenter;
import com.milenex.android.weixiangbao.mvp.base.LoadView;

/**
 * Activity center view. All the data arrives as one ActivityCenter object.
 */
public interface ActivityListView extends LoadView {

    /**
     * 活动中心
     *
     * @param activityCenter 活动中心
     */
    void showActivities(ActivityCenter activityCenter);

    /**
     * 提示
     *
     * @param message 提示
     */
    void showMessage(String message);

    /**
     * Shows the error view in place of the loading view; takes no data.
     */
    void showLoadError();

}
