/*
 * Shows one delivery order during its collection step: a map that follows the courier's location,
 * the order details, and actions to navigate, enter a collect code, confirm arrival, report that
 * the contact cannot be reached, refuse the order or dial support. The order arrives as a
 * parcelable intent extra, is shown by bindOrderInfo, and its id drives every presenter call. The
 * presenter answers through the OrderPriceView callbacks and fills sendingMore, whose pay status
 * decides at confirmation whether to open the payment-code screen or confirm the receipt directly.
 * MapView lifecycle calls are forwarded by hand from the activity's lifecycle, and the presenter
 * is unsubscribed on destroy.
 */
package com.milenex.android.weixiangbao.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.MyLocationStyle;
import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.base.ToolbarActivity;
import com.milenex.android.weixiangbao.bean.delivery.DeliveryOrder;
import com.milenex.android.weixiangbao.bean.delivery.OrderPriceDetail;
import com.milenex.android.weixiangbao.bean.delivery.SendingMore;
import com.milenex.android.weixiangbao.callback.ProfileCallback;
import com.milenex.android.weixiangbao.presenter.SendingPresenter;
import com.milenex.android.weixiangbao.mvp.view.OrderPriceView;
import com.milenex.android.weixiangbao.location.LastLocationHolder;
import com.milenex.android.weixiangbao.dialog.InputCollectCodeDialog;
import com.milenex.android.weixiangbao.dialog.LoadingDialog;
import com.milenex.android.weixiangbao.dialog.LostConnectionDialog;
import com.milenex.android.weixiangbao.dialog.RefuseSuccessDialog;
import com.milenex.android.weixiangbao.util.LogUtils;
import com.milenex.android.weixiangbao.util.ToastUtils;

import java.util.Locale;

public class More2Activity extends ToolbarActivity implements OrderPriceView, InputCollectCodeDialog.OnCollectCodeListener, LostConnectionDialog.OnReconnectListener, RefuseSuccessDialog.RefuseSuccessListener {
    private static final String TAG = LogUtils.makeLogTag(More2Activity.class);
    /**
     * ARGB colours for the accuracy circle around the user's position: a mostly opaque blue stroke
     * (alpha 180 of 255) and a nearly transparent fill (alpha 10).
     */
    private static final int MAP_STROKE_COLOR = Color.argb(180, 3, 145, 255);
    private static final int MAP_FILL_COLOR = Color.argb(10, 0, 0, 180);

    /**
     * Taken from the order extra in onCreate; bindOrderInfo, initView, the menu and the click
     * handlers all dereference it, so the starting intent must carry it.
     */
    private DeliveryOrder deliveryOrder;
    /**
     * Stays null until the presenter delivers it through showSendingMore; confirmCollect reads its
     * pay status.
     */
    private SendingMore sendingMore;
    private InputCollectCodeDialog inputCollectCodeDialog;
    private LostConnectionDialog lostConnectionDialog;
    private LoadingDialog loadingDialog;
    private RefuseSuccessDialog refuseSuccessDialog;
    /**
     * Created in initView and unsubscribed in onDestroy; its results come back through this
     * activity's OrderPriceView methods.
     */
    private ProfileCallback presenter;

    @BindView(R.id.map)
    MapView mapView;
    @BindView(R.id.cardView1)
    CardView cardView1;
    @BindView(R.id.cardView2)
    CardView cardView2;
    @BindView(R.id.tv_order_number)
    TextView mTvOrderNum;
    @BindView(R.id.tv_object_type)
    TextView mTvObjectType;
    @BindView(R.id.tv_collect_address)
    TextView mTvCollectAddress;
    @BindView(R.id.tv_collect_distance)
    TextView mTvCollectDistance;
    @BindView(R.id.tv_mail_name)
    TextView mTvMailName;
    @BindView(R.id.tv_mail_telephone)
    TextView mTvMailTelephone;
    @BindView(R.id.tv_collect_name)
    TextView mTvCollectName;
    @BindView(R.id.tv_collect_telephone)
    TextView mTvCollectTelephone;
    @BindView(R.id.tv_remarks)
    TextView mTvRemarks;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_pick_time)
    TextView mTvPickTime;
    @BindView(R.id.tv_collect_code)
    TextView mTvCollectCode;

    private AMap aMap;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Read before super.onCreate so the order is already set if the base class's onCreate runs
        // initData or initView, which both read it.
        deliveryOrder = getIntent().getParcelableExtra("order");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more2;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // The MapView must receive onCreate with the saved state before getMap is called on it.
        mapView.onCreate(savedInstanceState);
        // The null check keeps the map style and camera from being set up a second time if
        // initData runs again on this instance.
        if (aMap == null) {
            // 初始化地图
            aMap = mapView.getMap();
            initMap();
        }
        bindOrderInfo();
    }

    /* 初始化地图 */
    private void initMap() {
        MyLocationStyle style = new MyLocationStyle();
        style.strokeColor(MAP_STROKE_COLOR);
        style.strokeWidth(2.0f);
        style.radiusFillColor(MAP_FILL_COLOR);
        // Location updates are requested every 5000 ms, i.e. every 5 seconds.
        style.interval(5000L);
        aMap.setMyLocationStyle(style);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // Zoom level 17 is applied to the camera before location display is switched on.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(17f));
        aMap.setMyLocationEnabled(true);
        // The same style is set again, this time with a location type added, after location
        // display has been enabled.
        aMap.setMyLocationStyle(style.myLocationType(4));
    }

    /* 绑定订单信息 */
    private void bindOrderInfo() {
        // Locale.CHINA fixes how the values are formatted; each resource string supplies a format
        // with a placeholder for the order value.
        mTvOrderNum.setText(String.format(Locale.CHINA, context.getString(R.string.order_num), deliveryOrder.getOrderNum()));
        // Item type and weight are joined with no separator, so a type "A" and a weight "3"
        // display as "A3".
        mTvObjectType.setText(String.format(Locale.CHINA, "%s%s", deliveryOrder.getItemtype(), deliveryOrder.getWeight()));
        mTvCollectAddress.setText(String.format(Locale.CHINA, context.getString(R.string.collect_address), deliveryOrder.getCollectAddress()));
        mTvCollectDistance.setText(String.format(Locale.CHINA, context.getString(R.string.km), deliveryOrder.getCollectDistance()));
        mTvMailName.setText(String.format(Locale.CHINA, context.getString(R.string.mail_name), deliveryOrder.getMailName()));
        // The phone numbers are set as they are, with no format string.
        mTvMailTelephone.setText(deliveryOrder.getMailPhone());
        mTvCollectName.setText(String.format(Locale.CHINA, context.getString(R.string.collect_name), deliveryOrder.getCollectName()));
        mTvCollectTelephone.setText(deliveryOrder.getCollectPhone());
        mTvRemarks.setText(String.format(Locale.CHINA, context.getString(R.string.note), deliveryOrder.getNote()));
        mTvPrice.setText(String.format(Locale.CHINA, context.getString(R.string.yuan1), deliveryOrder.getMoneyCount()));
        mTvPickTime.setText(deliveryOrder.getPickUpTime());
    }

    @Override
    protected void initView() {
        presenter = new SendingPresenter(this);
        // Asks for the order's extra data; the answer comes back through showSendingMore, and
        // until it does sendingMore is null.
        presenter.loadSendingMore(deliveryOrder.getOrderId());
    }

    @Override
    protected CharSequence getTitleText() {
        // 显示定位Title
        String title = null;
        // Uses the last fix held by LastLocationHolder; without one the title stays null.
        AMapLocation location = LastLocationHolder.getInstance().getLocation();
        if (location != null) {
            String city = location.getCity();
            String district = location.getDistrict();
            String street = location.getStreet();
            // City "X", district "Y" and street "Z" give the title "XYZ附近".
            title = String.format(Locale.CHINA, "%s%s%s附近", city, district, street);
        }
        return title;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_more2, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_refuse:
                // 拒单
                presenter.refuseOrder(deliveryOrder.getOrderId());
                break;
            case R.id.menu_connection:
                // 联系我们
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
        }
        // The base result is returned for every item, including the two handled here.
        return super.onOptionsItemSelected(item);
    }

    /**
     * These ids must match those the binding class attaches listeners to, otherwise a click
     * reaches here with no matching case and does nothing.
     */
    @OnClick({R.id.btn_no_connection, R.id.tv_collect_code, R.id.btn_navi, R.id.btn_confirm_arrive})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_no_connection:
                showLostConnectionDialog();
                break;
            case R.id.btn_navi:
                startNavi();
                break;
            case R.id.tv_collect_code:
                showInputCollectCodeDialog();
                break;
            case R.id.btn_confirm_arrive:
                confirmCollect();
                break;
        }
    }

    /**
     * 显示失去连接弹框
     */
    private void showLostConnectionDialog() {
        // The dialog is created once and shown again on later clicks under the tag "lost".
        if (lostConnectionDialog == null) {
            lostConnectionDialog = LostConnectionDialog.newInstance();
        }
        lostConnectionDialog.show(getSupportFragmentManager(), "lost");
    }

    /**
     * 失去连接弹框的回调
     */
    @Override
    public void onReconnect() {
        // Reports that the contact could not be reached; the presenter replies through
        // onCollecterNoContactReported.
        presenter.callCollecterIsNoContact(deliveryOrder.getOrderId());
    }

    /**
     * 显示输入取件码弹框
     */
    private void showInputCollectCodeDialog() {
        if (inputCollectCodeDialog == null) {
            inputCollectCodeDialog = InputCollectCodeDialog.newInstance();
        }
        inputCollectCodeDialog.show(getSupportFragmentManager(), "input");
    }

    /**
     * 输入取件码监听
     */
    @Override
    public void onCodeEntered(String code) {
        // The entered code is only shown here; confirmCollect later reads it back from this
        // TextView.
        mTvCollectCode.setText(code);
    }

    /**
     * 点击确认到达
     */
    private void confirmCollect() {
        // Checks in order: an empty code only shows a toast, a pay status of 0 sends the user to
        // the payment-code screen with order id, price and code, and any other status confirms the
        // receipt through the presenter.
        String code = mTvCollectCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show(context, R.string.please_input_collect_code);
        } else if (sendingMore.getPayStatus() == 0) {
            Intent intent = new Intent(context, PaymentCodeActivity.class);
            intent.putExtra("orderId", deliveryOrder.getOrderId());
            intent.putExtra("orderPrice", deliveryOrder.getMoneyCount());
            intent.putExtra("collectCode", code);
            startActivity(intent);
        } else {
            // 配对
            presenter.confirmReceipt(deliveryOrder.getOrderId(), code);
        }
    }

    /* 开始导航 */
    private void startNavi() {
        Intent intent = new Intent(context, GPSNaviActivity.class);
        // GPSNaviActivity receives the collection coordinate from the order under the key
        // "collectCoordinate".
        intent.putExtra("collectCoordinate", deliveryOrder.getCollectCoordinate());
        startActivity(intent);
    }

    @Override
    public void showSendingMore(SendingMore sendingMore) {
        this.sendingMore = sendingMore;
    }

    @Override
    public void showTitle(String title) {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void onCollecterNoContactReported(String subtitle) {
        ToastUtils.show(context, subtitle);
        Intent intent = new Intent(context, OrderTakingActivity.class);
        intent.putExtra("refresh", 2);
        startActivity(intent);
    }

    @Override
    public void showDetail(String detail) {
        ToastUtils.show(context, detail);
    }

    @Override
    public void hideEmpty() {

    }

    /**
     * 显示订单配对成功
     */
    @Override
    public void showOrderPrice(OrderPriceDetail detail) {
        // Reached after confirmReceipt succeeds; the price detail is passed on to
        // SendingSuccessActivity.
        Intent intent = new Intent(context, SendingSuccessActivity.class);
        intent.putExtra("orderPriceDetail", detail);
        startActivity(intent);
    }

    @Override
    public void showNote(String note) {
        ToastUtils.show(context, note);
    }

    @Override
    public void showCount() {

    }

    /**
     * 显示拒单成功
     */
    @Override
    public void onOrderRefused(String status) {
        // Created once and reused, like the lost-connection dialog; its button leads to
        // onRefuseNavigate.
        if (refuseSuccessDialog == null) {
            refuseSuccessDialog = RefuseSuccessDialog.newInstance();
        }
        refuseSuccessDialog.show(getSupportFragmentManager(), "refuseSuccess");
    }

    @Override
    public void showCode(String code) {
        ToastUtils.show(context, code);
    }

    @Override
    public void showTotal() {

    }

    /**
     * 点击拒单成功对话框的跳转监听
     */
    @Override
    public void onRefuseNavigate() {
        // Opens OrderTakingActivity with the same refresh value used after a no-contact report.
        Intent intent = new Intent(context, OrderTakingActivity.class);
        intent.putExtra("refresh", 2);
        startActivity(intent);
    }

    @Override
    public void onComplete() {
        // The two cards are made visible only in this callback; no code here hides them again.
        cardView1.setVisibility(View.VISIBLE);
        cardView2.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading() {
        // A new dialog is created whenever the previous one was cleared by hideLoading.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.newInstance();
        }
        loadingDialog.show(getSupportFragmentManager(), "loading");
    }

    @Override
    public void hideLoading() {
        // The reference is dropped after dismissing, so the next showLoading builds a fresh dialog
        // instead of showing a dismissed one again.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView has no lifecycle of its own, so each activity lifecycle call is forwarded to
        // it after the base call.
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
        // The map's state is written into the same bundle that initData later passes back to
        // mapView.onCreate.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // Stops the presenter's pending work so no callback arrives after the activity is
        // destroyed.
        presenter.unsubscribe();
    }
}
