// Stand-in for the AMap location SDK's AMapLocationClient (com.amap.api.location). AMap's location
// service can't be had: fixes come from Android's LocationManager (the providers the option's mode
// picks). startLocation hands the newest last known fix to the listeners, or error 13 when there is
// none (12 without permission), then every update the providers send, all on the main looper.
// City, district and street come from android.location.Geocoder; when it has no answer, from the
// nearest place within 10 km that the AMap search stand-in knows (amap-places.txt; the street is
// its address up to the house number); else they stay empty.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiSearch;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AMapLocationClient {

    private final Context context;
    private final LocationManager manager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapLocationListener> listeners = new ArrayList<>();
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(toAMapLocation(location));
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
        this.manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    public void startLocation() {
        stopLocation();
        Location last = null;
        AMapLocation first;
        try {
            for (String provider : providers()) {
                Location fix = manager.getLastKnownLocation(provider);
                if (fix != null && (last == null || fix.getTime() > last.getTime())) {
                    last = fix;
                }
                // Updates use the option's interval with no minimum distance, whereas the real
                // client also honours options this option class lacks, such as one-shot location.
                manager.requestLocationUpdates(provider, option.getInterval(), 0f, updates, Looper.getMainLooper());
            }
            first = last != null ? null : failure(AMapLocation.ERROR_CODE_FAILURE_NOWIFIANDAP);
        } catch (SecurityException e) {
            first = failure(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION);
        }
        final Location lastFix = last;
        final AMapLocation error = first;
        handler.post(new Runnable() {
            @Override
            public void run() {
                deliver(error != null ? error : toAMapLocation(lastFix));
            }
        });
    }

    public void stopLocation() {
        handler.removeCallbacksAndMessages(null);
        manager.removeUpdates(updates);
    }

    public void onDestroy() {
        stopLocation();
        listeners.clear();
    }

    private List<String> providers() {
        List<String> wanted = new ArrayList<>();
        if (option.getLocationMode() != AMapLocationClientOption.AMapLocationMode.Battery_Saving) {
            wanted.add(LocationManager.GPS_PROVIDER);
        }
        if (option.getLocationMode() != AMapLocationClientOption.AMapLocationMode.Device_Sensors) {
            wanted.add(LocationManager.NETWORK_PROVIDER);
        }
        wanted.retainAll(manager.getAllProviders());
        return wanted;
    }

    private void deliver(AMapLocation location) {
        for (AMapLocationListener listener : new ArrayList<>(listeners)) {
            listener.onLocationChanged(location);
        }
    }

    private static AMapLocation failure(int code) {
        AMapLocation location = new AMapLocation("");
        location.setErrorCode(code);
        return location;
    }

    private AMapLocation toAMapLocation(Location fix) {
        AMapLocation location = new AMapLocation(fix);
        try {
            if (Geocoder.isPresent()) {
                List<Address> found = new Geocoder(context, Locale.CHINA)
                        .getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    Address address = found.get(0);
                    location.setCity(orEmpty(address.getLocality()));
                    location.setDistrict(orEmpty(address.getSubLocality()));
                    location.setStreet(orEmpty(address.getThoroughfare()));
                    return location;
                }
            }
        } catch (IOException | IllegalArgumentException e) {
            // no address from the Geocoder: fall back to the known places
        }
        PoiSearch.Query query = new PoiSearch.Query("", "", "");
        query.setPageSize(1);
        PoiSearch search = new PoiSearch(context, query);
        search.setBound(new PoiSearch.SearchBound(new LatLonPoint(fix.getLatitude(), fix.getLongitude()), 10000, true));
        List<PoiItem> nearest = search.searchPOI().getPois();
        if (!nearest.isEmpty()) {
            location.setCity(nearest.get(0).getCityName());
            location.setDistrict(nearest.get(0).getAdName());
            location.setStreet(nearest.get(0).getSnippet().replaceFirst("\\d.*$", ""));
        }
        return location;
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }
}
