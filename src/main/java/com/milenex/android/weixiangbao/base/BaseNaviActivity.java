/*
 * Base for navigation screens built on the AMap navigation SDK. onCreate takes the SDK's AMapNavi
 * instance, registers this activity for its callbacks, turns on the built-in voice, sets the
 * emulated driving speed and puts startInfo and endInfo into the start and end lists. Subclasses
 * must assign naviView, because onResume, onPause and onDestroy pass the lifecycle straight to it.
 * onDestroy stops the navigation and destroys the instance.
 */
package com.milenex.android.weixiangbao.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Window;

import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviViewListener;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.milenex.android.weixiangbao.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for navigation screens. Callbacks are empty except notifyParallelRoad(int), onNaviCancel() and onNaviBackClick(), so subclasses
 * override only the ones they need.
 */
public abstract class BaseNaviActivity extends Activity implements AMapNaviListener,
        AMapNaviViewListener {
    protected AMapNavi naviInstance;
    /**
     * Never assigned here; it must be set before onResume runs, or the lifecycle calls below throw
     * NullPointerException.
     */
    protected AMapNaviView naviView;

    protected NaviLatLng startInfo;
    protected NaviLatLng endInfo;

    /**
     * The lists take whatever startInfo and endInfo hold when onCreate runs, so a subclass that
     * sets them only after super.onCreate leaves null entries here.
     */
    protected final List<NaviLatLng> startInfos = new ArrayList<NaviLatLng>();
    protected final List<NaviLatLng> endInfos = new ArrayList<NaviLatLng>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This has to run before any setContentView call, which is why it sits in onCreate ahead
        // of a subclass's layout setup.
        requestWindowFeature(Window.FEATURE_NO_TITLE); //去除标题栏
        //初始化导航实例对象
        naviInstance = AMapNavi.getInstance(getApplicationContext());
        // Registering this activity is what makes the SDK call the methods below.
        naviInstance.addAMapNaviListener(this);

        naviInstance.setUseInnerVoice(true);
        // Applies only to emulated navigation.
        naviInstance.setEmulatorNaviSpeed(75);

        startInfos.add(startInfo);
        endInfos.add(endInfo);
    }

    @Override
    protected void onResume() {
        super.onResume();
        naviView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        naviView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view is torn down first, then the navigation is stopped and the instance destroyed.
        naviView.onDestroy();
        naviInstance.stopNavi();
        naviInstance.destroy();
    }

    /**
     * Failures are ignored here; a subclass that must react to them has to override this.
     */
    @Override
    public void onInitNaviFailure() {

    }

    @Override
    public void onInitNaviSuccess() {

    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public void onTrafficStatusUpdate() {

    }

    @Override
    public void onEndEmulatorNavi() {

    }

    @Override
    public void onLocationChange(AMapNaviLocation info) {

    }

    @Override
    public void onCalculateRouteFailure(int resultCode) {

    }

    @Override
    public void onArriveDestination() {

    }

    @Override
    public void onReCalculateRouteForYaw() {

    }

    /**
     * Nothing is started here, so a computed route leads to navigation only if a subclass
     * overrides this.
     */
    @Override
    public void onCalculateRouteSuccess(int[] ids) {

    }

    //提示当前所在道路类型
    @Override
    public void notifyParallelRoad(int parallelRoadType) {
        // Codes 0, 1 and 2 each show a toast for the road type, and any other value shows nothing.
        if (parallelRoadType == 0) {
            ToastUtils.show(this, "当前在主辅路过渡");
        } else if (parallelRoadType == 1) {
            ToastUtils.show(this, "当前在主路");
        } else if (parallelRoadType == 2) {
            ToastUtils.show(this, "当前在辅路");
        }
    }

    @Override
    public void onLockMap(boolean isCalculateSuccess) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] infos) {

    }

    @Override
    public void onNaviCancel() {
        // Cancelling navigation closes the screen, which then runs onDestroy and releases the
        // navigation instance.
        finish();
    }

    @Override
    public void onPlayRing(int mIndex) {

    }

    @Override
    public void onReCalculateRouteForTrafficJam() {

    }

    @Override
    public void onNaviInfoUpdate(NaviInfo info) {

    }

    @Override
    public void hideCross() {

    }

    @Override
    public void showModeCross(com.amap.api.navi.model.AMapModelCross info) {

    }

    /**
     * Deprecated callbacks are still implemented, with empty bodies, so the class meets the
     * listener interfaces.
     */
    @Deprecated
    @Override
    public void onNaviInfoUpdated(AMapNaviInfo info) {

    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] infos) {

    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo first, AMapNaviCameraInfo second, int i) {

    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] infos) {

    }

    @Override
    public void showCross(AMapNaviCross info) {

    }

    @Deprecated
    @Override
    public void showLaneInfo(com.amap.api.navi.model.AMapLaneInfo[] infos, byte[] bytes, byte[] bytes1) {

    }

    @Override
    public void showLaneInfo(com.amap.api.navi.model.AMapLaneInfo info) {

    }

    @Deprecated
    @Override
    public void OnUpdateTrafficFacility(TrafficFacilityInfo trafficFacilityInfo) {

    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat info) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo info) {

    }

    @Override
    public boolean onNaviBackClick() {
        // This always returns false; a subclass that needs its own back-button behaviour overrides
        // it.
        return false;
    }

    @Override
    public void onNaviMapMode(int i) {

    }

    @Override
    public void hideModeCross() {

    }

    @Override
    public void hideLaneInfo() {

    }

    @Override
    public void onNaviSetting() {

    }

    @Override
    public void onGpsOpenStatus(boolean showMode) {

    }

    @Override
    public void onNaviTurnClick() {

    }

    @Deprecated
    @Override
    public void onGetNavigationText(int i, String s) {

    }

    @Deprecated
    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo info) {

    }

    @Override
    public void onNextRoadClick() {

    }

    @Override
    public void onScanViewButtonClick() {

    }

    @Override
    public void onNaviViewLoaded() {

    }

    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onStartNavi(int value) {

    }
}
