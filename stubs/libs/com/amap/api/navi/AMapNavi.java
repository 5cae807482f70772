// Stand-in for the AMap navigation SDK's AMapNavi (com.amap.api.navi). No routing engine or
// device can be had: a drive route is the straight line from the start through the way points to
// the end; navigation moves along it once a second at the emulator speed (default 60 km/h),
// reporting onLocationChange and onNaviInfoUpdate, and onArriveDestination at the end. Every
// callback arrives on the main looper; a listener gets onInitNaviSuccess after it is added.
// Route failure codes: 3 bad start, 6 bad end. Strategy flags are taken but change no route.
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

public class AMapNavi {

    private static final int GPS = 1;
    private static final int EMULATOR = 2;

    private static AMapNavi instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new ArrayList<>();
    private int emulatorSpeed = 60;
    private int routeId;
    private List<NaviLatLng> route;
    private double travelled;
    private int naviType;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            double total = length(route.size() - 1);
            report();
            if (naviType == 0) {
                return; // stopped by a listener
            }
            if (travelled < total) {
                // GPS navigation also moves at the emulator speed here, whereas the real SDK
                // follows the device's actual position in GPS mode.
                travelled = Math.min(travelled + emulatorSpeed / 3.6, total);
                handler.postDelayed(this, 1000);
                return;
            }
            int type = naviType;
            naviType = 0;
            for (AMapNaviListener listener : listeners()) {
                listener.onArriveDestination();
                if (type == EMULATOR) {
                    listener.onEndEmulatorNavi();
                }
            }
        }
    };

    private final Runnable start = new Runnable() {
        @Override
        public void run() {
            for (AMapNaviListener listener : listeners()) {
                listener.onStartNavi(naviType);
            }
            step.run();
        }
    };

    private AMapNavi() {
    }

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) {
            instance = new AMapNavi();
        }
        return instance;
    }

    public void addAMapNaviListener(final AMapNaviListener listener) {
        if (listener == null || listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listeners.contains(listener)) {
                    listener.onInitNaviSuccess();
                }
            }
        });
    }

    /**
     * Ignored here, whereas the real method turns the SDK's built-in voice prompts on or off.
     */
    public void setUseInnerVoice(boolean useInnerVoice) {
    }

    /** Speed of the emulated drive in km/h. */
    public void setEmulatorNaviSpeed(int speed) {
        if (speed > 0) {
            emulatorSpeed = speed;
        }
    }

    /** The choices as bit flags: congestion 1, no highway 2, no toll 4, highway first 8, several routes 16. */
    public int strategyConvert(boolean avoidCongestion, boolean avoidHighway, boolean avoidCost,
                               boolean prioritiseHighway, boolean multipleRoute) {
        if (avoidHighway && prioritiseHighway) {
            throw new IllegalArgumentException("不走高速与高速优先不能同时为true");
        }
        return (avoidCongestion ? 1 : 0) | (avoidHighway ? 2 : 0) | (avoidCost ? 4 : 0)
                | (prioritiseHighway ? 8 : 0) | (multipleRoute ? 16 : 0);
    }

    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to,
                                       List<NaviLatLng> wayPoints, int strategy) {
        final int error = from == null || from.isEmpty() || from.get(0) == null ? 3
                : to == null || to.isEmpty() || to.get(0) == null ? 6 : 0;
        if (error == 0) {
            stopNavi();
            route = new ArrayList<>();
            route.add(from.get(0));
            if (wayPoints != null) {
                for (NaviLatLng point : wayPoints) {
                    if (point != null) {
                        route.add(point);
                    }
                }
            }
            route.add(to.get(0));
            routeId++;
        }
        final int id = routeId;
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener listener : listeners()) {
                    if (error == 0) {
                        listener.onCalculateRouteSuccess(new int[]{id});
                    } else {
                        listener.onCalculateRouteFailure(error);
                    }
                }
            }
        });
        return error == 0;
    }

    /** type 1 (GPS) or 2 (emulator); false without a calculated route. */
    public boolean startNavi(int type) {
        if (route == null || (type != GPS && type != EMULATOR)) {
            return false;
        }
        stopNavi();
        naviType = type;
        travelled = 0;
        handler.post(start);
        return true;
    }

    public void stopNavi() {
        handler.removeCallbacks(start);
        handler.removeCallbacks(step);
        naviType = 0;
    }

    public void destroy() {
        stopNavi();
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
        route = null;
        synchronized (AMapNavi.class) {
            instance = null;
        }
    }

    private List<AMapNaviListener> listeners() {
        return new ArrayList<>(listeners);
    }

    /** Reports the point at the travelled distance. */
    private void report() {
        int i = 1;
        while (i < route.size() - 1 && length(i) < travelled) {
            i++;
        }
        NaviLatLng a = route.get(i - 1);
        NaviLatLng b = route.get(i);
        double leg = length(i) - length(i - 1);
        double f = leg <= 0 ? 1 : (travelled - length(i - 1)) / leg;
        AMapNaviLocation location = new AMapNaviLocation();
        location.setCoord(new NaviLatLng(a.getLatitude() + (b.getLatitude() - a.getLatitude()) * f,
                a.getLongitude() + (b.getLongitude() - a.getLongitude()) * f));
        // An empty NaviInfo is sent here, whereas the real SDK fills it with the remaining
        // distance, the remaining time and the current road.
        NaviInfo info = new NaviInfo();
        for (AMapNaviListener listener : listeners()) {
            listener.onLocationChange(location);
            listener.onNaviInfoUpdate(info);
        }
    }

    /** Length in metres of the route from its start to point n (haversine per leg). */
    private double length(int n) {
        double sum = 0;
        for (int i = 1; i <= n; i++) {
            NaviLatLng a = route.get(i - 1);
            NaviLatLng b = route.get(i);
            double dLat = Math.toRadians(b.getLatitude() - a.getLatitude());
            double dLon = Math.toRadians(b.getLongitude() - a.getLongitude());
            double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a.getLatitude()))
                    * Math.cos(Math.toRadians(b.getLatitude())) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
            sum += 2 * 6371000 * Math.asin(Math.sqrt(h));
        }
        return sum;
    }
}
