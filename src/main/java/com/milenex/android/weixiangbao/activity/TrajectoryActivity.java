/*
 * Shows the track of a driver for the order id passed in the intent extra "orderId". initView asks
 * DriverLocationPresenterImpl for the driver's coordinates, and showCoordinates drops one marker
 * per point and centres on the last. The MapView is created in initData and then forwarded the
 * activity's resume, pause, save and destroy calls. Loading and completion callbacks do nothing;
 * messages and empty results become toasts.
 */
package com.milenex.android.weixiangbao.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.navi.model.NaviLatLng;
import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.base.ToolbarActivity;
import com.milenex.android.weixiangbao.bean.personal.DriverCoordinate;
import com.milenex.android.weixiangbao.callback.DriverLocationCallback;
import com.milenex.android.weixiangbao.mvp.view.CoordinateListView;
import com.milenex.android.weixiangbao.presenter.DriverLocationPresenterImpl;
import com.milenex.android.weixiangbao.util.CoordinateUtils;
import com.milenex.android.weixiangbao.util.ToastUtils;

import java.util.List;

/**
 * 司机轨迹：派送中的订单（"orderId"）的司机位置，依次标在地图上，最后一个是司机当前的位置
 */
public class TrajectoryActivity extends ToolbarActivity implements CoordinateListView {

    @BindView(R.id.map)
    MapView mapView;
    private AMap aMap;
    private DriverLocationCallback presenter;
    private String orderId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Read before super.onCreate so it is already set during creation. A missing extra leaves
        // it null, and that null is what the presenter receives.
        orderId = getIntent().getStringExtra("orderId");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trajectory;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // The MapView needs onCreate with the saved state before getMap returns the map.
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.getUiSettings().setZoomControlsEnabled(false);
        }
    }

    @Override
    protected void initView() {
        presenter = new DriverLocationPresenterImpl(this);
        presenter.loadDriverCoordinates(orderId);
    }

    @Override
    protected CharSequence getTitleText() {
        return getString(R.string.trajectory);
    }

    /**
     * 坐标为"经度,纬度"，经过的位置用橙色标记（色相30），当前位置用蓝色标记（色相210）并移到地图中心
     */
    @Override
    public void showCoordinates(List<DriverCoordinate> list) {
        LatLng last = null;
        // A null list is treated as empty; the loop tests it on every pass.
        for (int i = 0; list != null && i < list.size(); i++) {
            NaviLatLng point = CoordinateUtils.toNaviLatLng(list.get(i).getCoordinate());
            last = new LatLng(point.getLatitude(), point.getLongitude());
            // For example, with three points, indexes 0 and 1 get hue 30 and index 2 gets hue 210.
            float hue = i == list.size() - 1 ? 210f : 30f;
            // Markers are only added, never cleared, so a second call adds another set on top of
            // the first.
            aMap.addMarker(new MarkerOptions().position(last).icon(BitmapDescriptorFactory.defaultMarker(hue)));
        }
        // last stays null only when there were no points, so an empty track shows a toast instead
        // of moving the camera.
        if (last == null) {
            ToastUtils.show(context, R.string.no_trajectory);
        } else {
            // Zoom 15, centred on the driver's latest point.
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(last, 15));
        }
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(context, message);
    }

    @Override
    public void showEmpty() {
        ToastUtils.show(context, R.string.load_error);
    }

    /**
     * This screen has no loading UI, so the completion and loading callbacks are left empty.
     */
    @Override
    public void onComplete() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        presenter.unsubscribe();
    }
}
