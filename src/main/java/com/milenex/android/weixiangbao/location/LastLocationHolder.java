/*
 * Process-wide holder for one location value, created eagerly; the field is volatile so a value
 * set on one thread is seen by readers on other threads.
 */
package com.milenex.android.weixiangbao.location;

import com.amap.api.location.AMapLocation;

/**
 * 保存最近一次定位成功的结果, 供各页面读取(首页定位成功时写入)
 */
public class LastLocationHolder {
    private static final LastLocationHolder INSTANCE = new LastLocationHolder();

    private volatile AMapLocation location;

    private LastLocationHolder() {
    }

    public static LastLocationHolder getInstance() {
        return INSTANCE;
    }

    /**
     * @return 最近一次定位结果, 还没有定位成功时为null
     */
    public AMapLocation getLocation() {
        return location;
    }

    public void setLocation(AMapLocation location) {
        this.location = location;
    }
}
