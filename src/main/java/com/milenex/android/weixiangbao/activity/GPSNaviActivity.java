/*
 * Starts driving navigation from the device's last known location to a destination coordinate
 * taken from the launching intent. onCreate fills startInfo and endInfo before calling the
 * superclass, then creates the navigation view and passes it the saved state and this activity as
 * listener. When the navigation engine reports it is ready, a drive route is requested. A
 * successful route calculation then starts navigation straight away.
 */
package com.milenex.android.weixiangbao.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.navi.AMapNaviViewOptions;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviLatLng;
import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.base.BaseNaviActivity;
import com.milenex.android.weixiangbao.location.LastLocationHolder;
import com.milenex.android.weixiangbao.util.CoordinateUtils;

public class GPSNaviActivity extends BaseNaviActivity{

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        // LastLocationHolder must already hold a location here, because its latitude and longitude
        // are read without a null check.
        AMapLocation aMapLocation = LastLocationHolder.getInstance().getLocation();
        startInfo = new NaviLatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
        String mailCoordinate = getIntent().getStringExtra("mailCoordinate");
        String collectCoordinate = getIntent().getStringExtra("collectCoordinate");
        // mailCoordinate wins when non-empty; otherwise collectCoordinate is converted, even if it
        // is empty as well.
        if(!TextUtils.isEmpty(mailCoordinate)){
            endInfo = CoordinateUtils.toNaviLatLng(mailCoordinate);
        }else {
            endInfo = CoordinateUtils.toNaviLatLng(collectCoordinate);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic_navi);
        naviView = findViewById(R.id.navi_view);
        // The navigation view has to receive the creation lifecycle call and saved state before it
        // is configured.
        naviView.onCreate(savedInstanceState);
        naviView.setAMapNaviViewListener(this);

        //初始化导航View的配置
        AMapNaviViewOptions viewOptions = new AMapNaviViewOptions();
        viewOptions.setSettingMenuEnabled(false);
        naviView.setViewOptions(viewOptions);

    }

    @Override
    public void onInitNaviSuccess() {
        super.onInitNaviSuccess();
        // Stays 0 if strategyConvert throws, so the route request below still goes ahead.
        int strategy=0;
        try {
            // Only the first preference flag is enabled when building the strategy.
            strategy = naviInstance.strategyConvert(true, false, false, false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // null means no waypoints between start and end.
        naviInstance.calculateDriveRoute(startInfos, endInfos, null,strategy);
    }

    @Override
    public void onCalculateRouteSuccess(int[] ret) {
        super.onCalculateRouteSuccess(ret);

        // Navigation starts as soon as any route is calculated, with no step where the user
        // confirms it.
        naviInstance.startNavi(1);
    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {
        super.onLocationChange(aMapNaviLocation);

        NaviLatLng mycoord=aMapNaviLocation.getCoord();
        mycoord.getLatitude();
        mycoord.getLongitude();
    }
}
