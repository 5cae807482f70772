// Stand-in for the AMap navigation SDK's AMapNaviViewListener (com.amap.api.navi): the callbacks of
// an AMapNaviView's controls. The stand-in view draws no controls.
package com.amap.api.navi;

public interface AMapNaviViewListener {
    void onNaviSetting();

    void onNaviCancel();

    boolean onNaviBackClick();

    void onNaviMapMode(int mode);

    void onNaviTurnClick();

    void onNextRoadClick();

    void onScanViewButtonClick();

    void onLockMap(boolean isLock);

    void onNaviViewLoaded();
}
