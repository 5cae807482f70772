/*
 * Lets the user pick an address from points of interest near a map location and hands the chosen
 * one back to the calling screen. initData sets up the map and list. initView places a marker at
 * the location held by LocationHelper and runs a first search there. Tapping the map moves the
 * marker and the search centre, and the search icon reruns the query with the typed keyword. Every
 * search goes through searchPoi, which stores its query so that onPoiSearched can ignore responses
 * to older queries. Tapping a result row returns its detail text under the "address" extra with
 * RESULT_OK.
 */
package com.milenex.android.weixiangbao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.adapter.MapAddressAdapter;
import com.milenex.android.weixiangbao.base.ToolbarActivity;
import com.milenex.android.weixiangbao.bean.address.MapAddress;
import com.milenex.android.weixiangbao.location.LocationHelper;
import com.milenex.android.weixiangbao.util.ScreenUtils;
import com.milenex.android.weixiangbao.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索附近POI
 */

public class PoiAroundSearchActivity extends ToolbarActivity implements AMap.InfoWindowAdapter,
        AMap.OnMapClickListener, PoiSearch.OnPoiSearchListener {

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.et_search) EditText mEtSearch;
    @BindView(R.id.mapView) MapView mapView;
    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;

    /**
     * Created once in initData from the MapView; initView and onMapClick both assume it is already
     * set.
     */
    private AMap map;
    /**
     * The one marker on the map; onMapClick removes it before adding the next, so taps never pile
     * up markers.
     */
    private Marker marker;
    /**
     * Centre of the search circle. It stays null when LocationHelper has no location, and
     * searchPoi then sends nothing until the user taps the map.
     */
    private LatLonPoint locationPoint;
    /**
     * Latest query sent; onPoiSearched compares each response against it to drop results of
     * superseded searches.
     */
    private PoiSearch.Query query;
    private MapAddressAdapter adapter;
    /**
     * Created on the first non-empty result, then cleared and refilled, so the adapter always
     * receives this same list instance.
     */
    private List<MapAddress> addressList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_poi_around_search;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        mEtSearch.setInputType(InputType.TYPE_CLASS_TEXT);
        mEtSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

        // MapView must get onCreate with the saved state before getMap is called; the lifecycle
        // overrides below forward the remaining callbacks.
        mapView.onCreate(savedInstanceState);
        if (map == null){
            map = mapView.getMap();
            // Pins the map centre to a screen point that is horizontally centred and 200 pixels
            // from the top, e.g. (540, 200) on a 1080-pixel-wide screen.
            int centerX = ScreenUtils.getScreenWidth(mContext) / 2;
            int centerY = 200;
            map.setPointToCenter(centerX, centerY);
            map.setOnMapClickListener(this);
            UiSettings uiSettings = map.getUiSettings();
            uiSettings.setZoomControlsEnabled(false);
        }

        initRecyclerView();
    }

    private void initRecyclerView() {
        // Starts with no rows; they arrive through setNewData in onPoiSearched.
        adapter = new MapAddressAdapter(null);
        mRecyclerView.setHasFixedSize(true);
        DividerItemDecoration divider = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        mRecyclerView.addItemDecoration(divider);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A null item is ignored; otherwise only the detail text, which comes from the POI
                // snippet, is returned, not the title.
                MapAddress address = (MapAddress) adapter.getItem(position);
                if (address != null){
                    Intent data = new Intent();
                    data.putExtra("address", address.getAddressDetail());
                    setResult(RESULT_OK, data);
                    finish();
                }
            }
        });
    }

    @Override
    protected void initView() {
        // Needs map to have been assigned by initData before this runs. With no location, no
        // marker is placed and no search runs.
        AMapLocation location = LocationHelper.getInstance().getLocation();
        if (location != null){
            marker = map.addMarker(new MarkerOptions()
                    .icon(BitmapDescriptorFactory.defaultMarker(270.0F))
                    .position(new LatLng(location.getLatitude(), location.getLongitude())));
            // Zoom level 17, centred on the same point as the marker.
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(),
                    location.getLongitude()), 17.0F));

            locationPoint = new LatLonPoint(location.getLatitude(), location.getLongitude());
            // The first search uses whatever text is currently in the search box.
            searchPoi();
        }
    }

    @Override
    protected CharSequence getTitleText() {
        return null;
    }

    @OnClick({R.id.iv_search})
    void onClick(View view){
        switch (view.getId()){
            case R.id.iv_search:
                searchPoi();
                break;
        }
    }

    private void searchPoi() {
        // An empty box still sends a query; type and city are always empty strings.
        String keyword = mEtSearch.getText().toString().trim();
        // Stored in the field before sending, so the callback can tell whether its response
        // belongs to this latest query.
        query = new PoiSearch.Query(keyword, "", "");
        // Page size 10 at page 0 fetches only the first ten matches; no later page is requested
        // anywhere here.
        query.setPageSize(10);
        query.setPageNum(0);
        // Without a centre point the query is stored but nothing is sent.
        if (locationPoint != null){
            PoiSearch poiSearch = new PoiSearch(mContext, query);
            poiSearch.setOnPoiSearchListener(this);
            // Limits the search to a circle of 5000 metres around locationPoint.
            poiSearch.setBound(new PoiSearch.SearchBound(locationPoint,
                    5000, true));
            // Asynchronous; the response arrives in onPoiSearched.
            poiSearch.searchPOIAsyn();
        }
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // Only code 1000 is handled as a result; any other code goes to ToastUtils.showCode and
        // the list is left unchanged.
        if (rCode == 1000){
            if (poiResult == null || poiResult.getQuery() == null){
                adapter.setNewData(null);
                ToastUtils.show(mContext, R.string.no_result);
                return;
            }
            // A response for an older query, for example from a tap made just before another tap,
            // is dropped without touching the list.
            if (poiResult.getQuery().equals(query)){
                List<PoiItem> pois = poiResult.getPois();
                List<SuggestionCity> suggestionCities = poiResult.getSearchSuggestionCitys();
                // Each POI becomes a MapAddress holding its title and snippet, kept in the order
                // returned.
                if (pois != null && pois.size() > 0){
                    if (addressList == null){
                        addressList = new ArrayList<>();
                    }else{
                        addressList.clear();
                    }
                    for(PoiItem poi: pois){
                        MapAddress address = new MapAddress();
                        address.setAddressTitle(poi.getTitle());
                        address.setAddressDetail(poi.getSnippet());
                        addressList.add(address);
                    }
                    adapter.setNewData(addressList);
                }else if (suggestionCities != null && suggestionCities.size() > 0){
                    showSuggestionCities(suggestionCities);
                }else{
                    adapter.setNewData(null);
                    ToastUtils.show(mContext, R.string.no_result);
                }
            }
        }else{
            ToastUtils.showCode(mContext, rCode);
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {

    }

    private void showSuggestionCities(List<SuggestionCity> cities){
        // Builds a single text: a heading line, then one line per city with its name, city code
        // and ad code.
        String information = "推荐城市\n";
        for(int i=0;i<cities.size();i++){
            information += "城市名称:" + cities.get(i).getCityName() + "城市区号:"
                    + cities.get(i).getCityCode() + "城市编码:" + cities.get(i).getAdCode()
                    + "\n";
        }
        ToastUtils.show(PoiAroundSearchActivity.this, information);
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Removes the previous marker, whether it came from initView or an earlier tap.
        if (marker != null){
            marker.remove();
        }

        marker = map.addMarker(createMarkerOptions(latLng));

        // The tapped point becomes the new search centre and the search reruns with the current
        // keyword; the camera is not moved.
        locationPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
        searchPoi();
    }

    private MarkerOptions createMarkerOptions(LatLng latLng) {
        return new MarkerOptions().position(latLng)
                .icon(BitmapDescriptorFactory.defaultMarker(270.0F));
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    /**
     * MapView relies on the activity forwarding onResume, onPause, onSaveInstanceState and
     * onDestroy to manage its rendering and state.
     */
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
    protected void onStop() {
        super.onStop();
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
    }
}
