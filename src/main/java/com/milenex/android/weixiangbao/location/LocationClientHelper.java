/*
 * Wraps one AMap location client configured once in the constructor for high-accuracy mode with a
 * 5000 ms interval. The other methods pass listener registration, start, stop and destroy straight
 * through to that client.
 */
package com.milenex.android.weixiangbao.location;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * 封装高德定位客户端: 高精度模式, 每5秒定位一次, 定位结果交给设置的监听器
 */
public class LocationClientHelper {
    private final AMapLocationClient client;

    public LocationClientHelper(Context context) {
        // Building from the application context keeps the client from holding on to an Activity
        // that was passed in as the context.
        client = new AMapLocationClient(context.getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setInterval(5000);
        client.setLocationOption(option);
    }

    public void setLocationListener(AMapLocationListener listener) {
        client.setLocationListener(listener);
    }

    public void removeLocationListener(AMapLocationListener listener) {
        client.unRegisterLocationListener(listener);
    }

    public void startLocation() {
        client.startLocation();
    }

    public void stopLocation() {
        client.stopLocation();
    }

    public void destroy() {
        // The client field is final and never replaced, so after this call the helper still points
        // at the destroyed client. A new helper is needed to locate again.
        client.onDestroy();
    }
}
