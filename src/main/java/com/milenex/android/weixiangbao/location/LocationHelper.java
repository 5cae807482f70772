/*
 * Eager singleton that keeps no state of its own and reads the latest location from
 * LastLocationHolder on every call.
 */
package com.milenex.android.weixiangbao.location;

import com.amap.api.location.AMapLocation;

/**
 * 读取最近一次定位结果, 与LastLocationHolder保存的是同一个
 */
public class LocationHelper {
    /**
     * Created when the class loads, so getInstance needs no locking.
     */
    private static final LocationHelper INSTANCE = new LocationHelper();

    private LocationHelper() {
    }

    public static LocationHelper getInstance() {
        return INSTANCE;
    }

    /**
     * @return 最近一次定位结果, 还没有定位成功时为null
     */
    public AMapLocation getLocation() {
        return LastLocationHolder.getInstance().getLocation();
    }
}
