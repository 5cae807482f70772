/*
 * Shows the special-car and carpool options for a shipment, prices both, and places an order in
 * the mode the user taps. onCreate copies the route, goods and sender/receiver values from the
 * launching intent into fields, and initView then asks the presenter for both prices. The answers
 * arrive through showPriceInfo (special) and showNewPriceInfo (carpool), which fill the two
 * service rows and cache each PriceInfo for the shared detail card. Tapping a service row packs
 * the cached intent values into two JSON strings for presenter.createOrder, and showOrderInfo
 * opens WaitOrderActivity with the returned order. The MapView is fed every lifecycle callback the
 * activity forwards to it.
 */
package com.milenex.android.weixiangbao.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.MyLocationStyle;
import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.adapter.BasePriceAdapter;
import com.milenex.android.weixiangbao.base.ToolbarActivity;
import com.milenex.android.weixiangbao.bean.mail.PriceInfo;
import com.milenex.android.weixiangbao.bean.order.OrderInfo;
import com.milenex.android.weixiangbao.dialog.LoadingDialog;
import com.milenex.android.weixiangbao.callback.PriceOrderCallback;
import com.milenex.android.weixiangbao.presenter.PriceOrderPresenter;
import com.milenex.android.weixiangbao.mvp.view.OrderInfoView;
import com.milenex.android.weixiangbao.util.JsonUtils;
import com.milenex.android.weixiangbao.util.ScreenUtils;
import com.milenex.android.weixiangbao.util.ToastUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ChooseServiceActivity extends ToolbarActivity implements OrderInfoView {
    /**
     * Alpha 180 of 255 makes the outline of the location accuracy circle mostly opaque;
     * setupLocationStyle applies it as the stroke colour.
     */
    private static final int strokeColor = Color.argb(180, 3, 145, 255);//线颜色
    /**
     * Alpha 10 of 255 leaves the accuracy circle's fill almost transparent, so the map stays
     * readable underneath.
     */
    private static final int myLocationRadiusColor = Color.argb(10, 0, 0, 180);//定位点半径颜色
    private String startLatLng;
    private String endLatLng;
    private String goodsType;
    private float priceProtection;
    private String notes;
    private String pickUpTime;
    private String mailAddress;
    private String mailName;
    private String mailPhone;
    private String collectAddress;
    private String collectName;
    private String collectPhone;
    private AMap aMap;
    /**
     * Stays null until showPriceInfo runs; showSpecialDetail and onComplete test it before use.
     */
    private PriceInfo specialPriceInfo;
    /**
     * Stays null until showNewPriceInfo runs; showCarpoolDetail and onComplete test it before use.
     */
    private PriceInfo carpoolPriceInfo;
    @BindView(R.id.cardView1)
    CardView cardView1;
    @BindView(R.id.cardView2)
    CardView cardView2;
    @BindView(R.id.map)
    MapView mapView;
    @BindView(R.id.tv_service_time1)
    TextView mTvServiceTime1;
    @BindView(R.id.tv_service_price1)
    TextView mTvServicePrice1;
    @BindView(R.id.iv_price_detail1)
    ImageView mIvPriceDetail1;
    @BindView(R.id.tv_service_time2)
    TextView mTvServiceTime2;
    @BindView(R.id.tv_service_price2)
    TextView mTvServicePrice2;
    @BindView(R.id.iv_price_detail2)
    ImageView mIvPriceDetail2;
    @BindView(R.id.tv_estimated_distance)
    TextView mTvEstimatedDistance;
    @BindView(R.id.tv_base_price1)
    TextView mTvBasePrice1;
    @BindView(R.id.tv_base_price2)
    TextView mTvBasePrice2;
    @BindView(R.id.tv_protectPrice2)
    TextView mTvProtectPrice2;
    @BindView(R.id.base_recycler)
    RecyclerView mBasePriceRecyclerView;
    @BindView(R.id.tv_price_total)
    TextView mTvPriceTotal;
    private BasePriceAdapter priceAdapter;

    private LoadingDialog loadingDialog;
    private PriceOrderCallback presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        startLatLng = intent.getStringExtra("startLatLng");
        endLatLng = intent.getStringExtra("endLatLng");
        goodsType = intent.getStringExtra("goodsType");
        // Falls back to 0 when the extra is absent; the same value is sent as the protection
        // amount in both price requests and as goodsPrice in the order.
        priceProtection = intent.getFloatExtra("priceProtection", 0);
        notes = intent.getStringExtra("notes");
        pickUpTime = intent.getStringExtra("pickUpTime");
        mailAddress = intent.getStringExtra("mailAddress");
        mailName = intent.getStringExtra("mailName");
        mailPhone = intent.getStringExtra("mailPhone");
        collectAddress = intent.getStringExtra("collectAddress");
        collectName = intent.getStringExtra("collectName");
        collectPhone = intent.getStringExtra("collectPhone");
        // The extras are copied before super.onCreate, so any setup the base class starts from
        // there already finds these fields set.
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_service;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // The MapView must receive onCreate with the saved state before its map is used, and the
        // lifecycle overrides below keep forwarding the later callbacks.
        mapView.onCreate(savedInstanceState);
        // The null check keeps map setup to a single run per activity instance.
        if (aMap == null) {
            aMap = mapView.getMap();
            // The map's centre point is moved to half the screen width and 200 pixels from the
            // top, for example (540, 200) on a screen 1080 pixels wide.
            int centerScreen = ScreenUtils.getScreenWidth(context) / 2;
            aMap.setPointToCenter(centerScreen, 200);
            setupLocationStyle();

        }
        initRecyclerView();
    }

//define our own blue spot
    private void setupLocationStyle() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // Hue 270 picks the colour of the default marker used as the location icon.
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.defaultMarker(270f));
        myLocationStyle.strokeColor(strokeColor);
        myLocationStyle.strokeWidth(2f);
        myLocationStyle.radiusFillColor(myLocationRadiusColor);
        aMap.setMyLocationStyle(myLocationStyle);

        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        // The camera starts at zoom level 17 rather than the map's default zoom.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(17.0f));
        aMap.setMyLocationEnabled(true);
        aMap.setMyLocationStyle(myLocationStyle.myLocationType(1));

    }

    private void initRecyclerView() {
        // The adapter starts empty; showSpecialDetail and showCarpoolDetail replace its rows with
        // the chosen option's route prices.
        priceAdapter = new BasePriceAdapter(null);
        // Turning off nested scrolling keeps the list from taking part in nested scrolling with
        // its parent.
        mBasePriceRecyclerView.setNestedScrollingEnabled(false);

        mBasePriceRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mBasePriceRecyclerView.setAdapter(priceAdapter);
    }

    @Override
    protected void initView() {
        // Two price requests are sent with the same route and protection value. The results come
        // back through showPriceInfo and showNewPriceInfo, and onComplete reveals cardView2 once
        // both are set.
        presenter = new PriceOrderPresenter(this);
        presenter.loadCarpoolPrice(startLatLng, endLatLng, priceProtection);

        presenter.loadExpressPrice(startLatLng, endLatLng, priceProtection);
    }

    @Override
    protected CharSequence getTitleText() {
        return getString(R.string.choose_service);
    }

    @OnClick({R.id.iv_card3_close, R.id.cl_service_carpooling, R.id.cl_service_special, R.id.iv_price_detail1,
            R.id.iv_price_detail2})
    void onClick(View view) {

        // The special row sends mode 0 and the carpool row mode 1 to createOrder; the two detail
        // icons only switch what the detail card shows.
        switch (view.getId()) {

            case R.id.cl_service_special:
                //叫专车
                requestOrder(0);
                break;
            case R.id.cl_service_carpooling:
                //拼车
                requestOrder(1);
                break;
            case R.id.iv_price_detail1:
                showSpecialDetail();
                break;
            case R.id.iv_price_detail2:
                showCarpoolDetail();
                break;
            case R.id.iv_card3_close:
                closeDetailCard();
                break;
        }
    }

    /**
     * Hides the detail card and resets both detail icons to gray, the same state as before any
     * detail was opened.
     */
    private void closeDetailCard() {
        cardView1.setVisibility(View.GONE);
        mIvPriceDetail1.setImageResource(R.drawable.ic_mark_gray);
        mIvPriceDetail2.setImageResource(R.drawable.ic_mark_gray);
    }

    /**
     * Fills the detail card from the special-car price and marks its icon blue; both detail
     * methods write into the same views, so the card shows whichever option was tapped last.
     */
    private void showSpecialDetail() {
        if (specialPriceInfo != null) {
            mIvPriceDetail1.setImageResource(R.drawable.ic_mark_blue);
            mIvPriceDetail2.setImageResource(R.drawable.ic_mark_gray);
            mTvEstimatedDistance.setText(specialPriceInfo.getDistance());
            // "%.2f" rounds to two decimals, for example 12.5 shows as "12.50".
            mTvBasePrice2.setText(String.format(Locale.CHINA, "%.2f", specialPriceInfo.getBaseData().getRoadSection()));
            mTvProtectPrice2.setText(String.format(Locale.CHINA, "%.2f", specialPriceInfo.getProtectPrice()));
            priceAdapter.setNewData(specialPriceInfo.getRoutePrice());
            // The total_price string is used as the format pattern, with the price sum as its
            // argument.
            mTvPriceTotal.setText(String.format(Locale.CHINA, context.getString(R.string.total_price), specialPriceInfo.getSum()));
        }
        // Shows the card again if closeDetailCard had hidden it.
        if (cardView1.getVisibility() == View.GONE) {
            cardView1.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Mirrors showSpecialDetail with the carpool price, marking the second icon blue and the first
     * gray.
     */
    private void showCarpoolDetail() {
        if (carpoolPriceInfo != null) {
            mIvPriceDetail1.setImageResource(R.drawable.ic_mark_gray);
            mIvPriceDetail2.setImageResource(R.drawable.ic_mark_blue);
            mTvEstimatedDistance.setText(carpoolPriceInfo.getDistance());
            mTvBasePrice2.setText(String.format(Locale.CHINA, "%.2f", carpoolPriceInfo.getBaseData().getRoadSection()));
            mTvProtectPrice2.setText(String.format(Locale.CHINA, "%.2f", carpoolPriceInfo.getProtectPrice()));
            priceAdapter.setNewData(carpoolPriceInfo.getRoutePrice());
            mTvPriceTotal.setText(String.format(Locale.CHINA, context.getString(R.string.total_price), carpoolPriceInfo.getSum()));
        }
        if (cardView1.getVisibility() == View.GONE) {
            cardView1.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends the order in the given mode; the goods values go into an Object map because they mix
     * strings and a float, and the address values go into a second map, each serialised to its own
     * JSON string.
     */
    private void requestOrder(int modeId) {
        //请求订单
        Map<String, Object> goodParams = new HashMap<>();
        goodParams.put("goodsType", goodsType);
        goodParams.put("goodsPrice", priceProtection);
        goodParams.put("notes", notes);
        // Seconds are appended to the pick-up time, so a time ending in "14:30" is sent ending in
        // "14:30:00".
        goodParams.put("pickUpTime", pickUpTime + ":00");
        Map<String, String> collectAdds = new HashMap<>();
        collectAdds.put("mailAddress", mailAddress);
        collectAdds.put("mailName", mailName);
        collectAdds.put("mailPhone", mailPhone);
        collectAdds.put("collectAddress", collectAddress);
        collectAdds.put("collectName", collectName);
        collectAdds.put("collectPhone", collectPhone);
        //拼接json
        String goodJson = JsonUtils.toJson(goodParams);
        String collectAddJson = JsonUtils.toJson(collectAdds);
        // The notes are passed to createOrder on their own as well as inside goodJson.
        presenter.createOrder(notes, modeId, goodJson, collectAddJson);
    }

    @Override
    public void showPriceInfo(PriceInfo price) {
        specialPriceInfo = price;
        mTvServiceTime1.setText(String.format(Locale.CHINA, getString(R.string.special_time), price.getDuration()));
        // The sum gets a yuan sign and two decimals, for example 36.8 shows as "￥36.80".
        mTvServicePrice1.setText(String.format(Locale.CHINA, "￥%.2f", price.getSum()));

    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(context, message);
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showNewPriceInfo(PriceInfo price) {
        carpoolPriceInfo = price;
        mTvServiceTime2.setText(String.format(Locale.CHINA, getString(R.string.carpool_time), price.getDuration()));
        mTvServicePrice2.setText(String.format(Locale.CHINA, "￥%.2f", price.getSum()));
    }

    @Override
    public void showTitle(String title) {
        ToastUtils.show(context, title);
    }

    @Override
    public void showRetry() {

    }

    @Override
    public void showOrderInfo(OrderInfo orderInfo) {

        // 跳到’等待专车接单‘
        Intent intent = new Intent(context, WaitOrderActivity.class);
        // The order is passed as an extra, so WaitOrderActivity gets it from its intent under the
        // key "orderInfo".
        intent.putExtra("orderInfo", orderInfo);
        startActivity(intent);
    }

    @Override
    public void showSubtitle(String subtitle) {
        ToastUtils.show(context, subtitle);
    }

    @Override
    public void showDone() {

    }

    @Override
    public void onComplete() {
        if (specialPriceInfo != null && carpoolPriceInfo != null) {
            cardView2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoading() {
        // A dialog is made only when none is held; hideLoading drops it, so each show after a hide
        // builds a new instance.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.newInstance();
        }
        loadingDialog.show(getSupportFragmentManager(), "loading");
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Clearing the field lets the next showLoading build a new dialog instead of showing
            // the dismissed one.
            loadingDialog = null;
        }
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
        // The presenter's subscriptions are released when the activity is destroyed.
        presenter.unsubscribe();
    }
}
