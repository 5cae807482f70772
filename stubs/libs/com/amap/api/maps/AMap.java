// Stand-in for the AMap 3D map SDK's AMap (com.amap.api.maps): the map controller of a MapView. It
// keeps what it is given (camera, markers, my-location style, UI settings, listeners) and draws
// nothing. A tap on the view becomes onMapClick with the point under it, worked out from the camera
// target, the zoom level and the screen point the target sits on (setPointToCenter).
package com.amap.api.maps;

import android.view.View;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public class AMap {

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    /** The SDK's default camera: Beijing at zoom level 10. */
    private LatLng target = new LatLng(39.90923, 116.397428);
    private float zoom = 10f;
    /** Screen point of the camera target; negative means the middle of the view. */
    private int centerX = -1;
    private int centerY = -1;
    private boolean myLocationEnabled;
    private MyLocationStyle myLocationStyle;
    private OnMapClickListener onMapClickListener;

    AMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) {
            target = update.target;
        }
        if (!Float.isNaN(update.zoom)) {
            zoom = Math.max(3f, Math.min(20f, update.zoom));
        }
    }

    public void setPointToCenter(int x, int y) {
        centerX = x;
        centerY = y;
    }

    /**
     * Only the flag is kept here, whereas the real map then shows and follows the device's
     * location dot.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        return marker;
    }

    /** A tap at (x, y) in view pixels: Web Mercator scale of 256-pixel tiles at the current zoom. */
    void click(float x, float y) {
        if (onMapClickListener == null) {
            return;
        }
        float cx = centerX < 0 ? view.getWidth() / 2f : centerX;
        float cy = centerY < 0 ? view.getHeight() / 2f : centerY;
        double cos = Math.cos(Math.toRadians(target.latitude));
        double metresPerPixel = 156543.03392 * cos / Math.pow(2, zoom);
        double north = (cy - y) * metresPerPixel;
        double east = (x - cx) * metresPerPixel;
        onMapClickListener.onMapClick(new LatLng(target.latitude + north / 111320.0,
                target.longitude + east / (111320.0 * cos)));
    }
}
