// Stand-in for the AMap navigation SDK's AMapNaviViewOptions (com.amap.api.navi): settings of an
// AMapNaviView. The stand-in view draws nothing, so they are only kept.
package com.amap.api.navi;

public class AMapNaviViewOptions {

    private boolean settingMenuEnabled = true;

    public void setSettingMenuEnabled(boolean enabled) {
        settingMenuEnabled = enabled;
    }
}
