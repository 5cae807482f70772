/*
 * Pickup detail screen for one order, passed in the intent extra "order". It shows the order
 * fields, a map with the user's location, and the distance and ETA to the sender. From here the
 * user can enter a pickup code, upload two package photos, confirm pickup, refuse the order,
 * report the sender unreachable, remind the sender to pay, look up the next order or start
 * navigation. Every server call goes through a DeliveryPresenter held as UploadCallback, and the
 * DeliveryDetailView callbacks mostly just show a toast. The map view is forwarded every lifecycle
 * call, and the pay receiver registered in initView is removed in onDestroy.
 */
package com.milenex.android.weixiangbao.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.navi.model.NaviLatLng;
import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.base.ToolbarActivity;
import com.milenex.android.weixiangbao.bean.delivery.DeliveryOrder;
import com.milenex.android.weixiangbao.bean.delivery.EstimateIncome;
import com.milenex.android.weixiangbao.bean.delivery.NextOrderAddress;
import com.milenex.android.weixiangbao.bean.delivery.NextOrderAddressList;
import com.milenex.android.weixiangbao.bean.delivery.PickMore;
import com.milenex.android.weixiangbao.bean.personal.PictureInfo;
import com.milenex.android.weixiangbao.callback.UploadCallback;
import com.milenex.android.weixiangbao.dialog.InputCollectCodeDialog;
import com.milenex.android.weixiangbao.dialog.LoadingDialog;
import com.milenex.android.weixiangbao.dialog.LostConnectionDialog;
import com.milenex.android.weixiangbao.dialog.ModifyAvatarDialog;
import com.milenex.android.weixiangbao.dialog.RefuseSuccessDialog;
import com.milenex.android.weixiangbao.location.LastLocationHolder;
import com.milenex.android.weixiangbao.mvp.view.DeliveryDetailView;
import com.milenex.android.weixiangbao.presenter.DeliveryPresenter;
import com.milenex.android.weixiangbao.util.CoordinateUtils;
import com.milenex.android.weixiangbao.util.FileUtils;
import com.milenex.android.weixiangbao.util.LogUtils;
import com.milenex.android.weixiangbao.util.ToastUtils;

import java.io.File;
import java.util.List;
import java.util.Locale;

/**
 * 取件详情：订单信息、取件码和两张包裹照片、下一单、提醒寄件人付款、联系不上寄件人、拒单、导航到寄件地址
 */
public class More1Activity extends ToolbarActivity implements DeliveryDetailView, InputCollectCodeDialog.OnCollectCodeListener,
        LostConnectionDialog.OnReconnectListener, RefuseSuccessDialog.RefuseSuccessListener, ModifyAvatarDialog.OnAvatarActionListener {
    private static final String TAG = LogUtils.makeLogTag(More1Activity.class);
    /**
     * Colours for the accuracy circle around the my-location dot: alpha 180 of 255 for the ring
     * and 10 for a faint fill.
     */
    private static final int MAP_STROKE_COLOR = Color.argb(180, 3, 145, 255);
    private static final int MAP_FILL_COLOR = Color.argb(10, 0, 0, 180);

    /**
     * The order shown here. Its id keys every presenter call and the filter inside the pay
     * broadcast receiver.
     */
    private DeliveryOrder deliveryOrder;
    /**
     * Position as "longitude,latitude" text, sent with loads and the pickup confirmation. It is
     * only set in initData, and stays null when no location was held at that moment.
     */
    private String lonLat;
    private InputCollectCodeDialog inputPickCodeDialog;
    private LostConnectionDialog lostConnectionDialog;
    private LoadingDialog loadingDialog;
    private RefuseSuccessDialog refuseSuccessDialog;
    private ModifyAvatarDialog photoDialog;
    private UploadCallback presenter;
    private LocalBroadcastManager broadcastManager;
    private BroadcastReceiver payReceiver;

    /**
     * 拍照写入的临时文件，上传后删除
     */
    private File tempFile;
    /**
     * 已上传的两张包裹照片的ID，第三张起替换最早的一张
     */
    private String[] pictureIds = new String[2];
    /**
     * Counts every successful upload, with no cap at 2. confirmPick needs at least 2, and the
     * count's parity picks the slot for the next id.
     */
    private int pictureCount;

    @BindView(R.id.map)
    MapView mapView;
    @BindView(R.id.cardView1)
    CardView cardView1;
    @BindView(R.id.btn_next_pick)
    Button mBtnNextPick;
    @BindView(R.id.cardView2)
    CardView cardView2;
    @BindView(R.id.tv_order_number)
    TextView mTvOrderNum;
    @BindView(R.id.tv_object_type)
    TextView mTvObjectType;
    @BindView(R.id.tv_mail_address)
    TextView mTvMailAddress;
    @BindView(R.id.tv_mail_distance)
    TextView mTvMailDistance;
    @BindView(R.id.tv_mail_name)
    TextView mTvMailName;
    @BindView(R.id.tv_mail_telephone)
    TextView mTvMailTelephone;
    @BindView(R.id.tv_remarks)
    TextView mTvRemarks;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_pick_time)
    TextView mTvPickTime;
    @BindView(R.id.btn_no_connection)
    Button mBtnNoConnection;
    @BindView(R.id.btn_refuse)
    Button mBtnRefuse;
    @BindView(R.id.tv_distance)
    TextView mTvDistance;
    @BindView(R.id.tv_expected_time)
    TextView mTvExpectedTime;
    @BindView(R.id.cl_pick_code)
    View mPickCode;
    @BindView(R.id.cl_not_pay)
    View mNotPay;
    @BindView(R.id.tv_pick_code)
    TextView mTvPickCode;

    private AMap aMap;
    /**
     * Marker of the most recently looked-up next order. Each lookup replaces it rather than adding
     * another.
     */
    private Marker nextMarker;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned before super.onCreate so the order is already set for anything the base class
        // does during creation.
        deliveryOrder = getIntent().getParcelableExtra("order");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more1;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // MapView needs onCreate with the saved state before getMap. The onResume, onPause,
        // onSaveInstanceState and onDestroy forwards below keep it in step with the activity.
        mapView.onCreate(savedInstanceState);
        // The null check keeps initMap from running twice if initData runs again on this instance.
        if (aMap == null) {
            // 初始化地图
            aMap = mapView.getMap();
            initMap();
        }
        AMapLocation location = LastLocationHolder.getInstance().getLocation();
        if (location != null) {
            // For a fix at latitude 30.25, longitude 120.15 this gives "120.15,30.25", with
            // longitude first.
            lonLat = location.getLongitude() + "," + location.getLatitude();
        }
        bindOrderInfo();
        // 未付款一栏点击后提醒寄件人付款
        mNotPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.remindSenderToPay(deliveryOrder.getOrderId());
            }
        });
    }

    /* 初始化地图 */
    private void initMap() {
        MyLocationStyle style = new MyLocationStyle();
        style.strokeColor(MAP_STROKE_COLOR);
        style.strokeWidth(2.0f);
        style.radiusFillColor(MAP_FILL_COLOR);
        // Location updates are requested every 5000 ms.
        style.interval(5000L);
        aMap.setMyLocationStyle(style);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // Starts at zoom level 17; showNextOrderAddresses later moves to zoom 15 around the next
        // sender.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(17f));
        aMap.setMyLocationEnabled(true);
        // The style is set again with location type 4 after my-location is enabled. The earlier
        // setMyLocationStyle call carried only the colours and interval.
        aMap.setMyLocationStyle(style.myLocationType(4));
    }

    /* 绑定订单信息 */
    private void bindOrderInfo() {
        // Each line fills a resource format string with one order field under Locale.CHINA, so
        // number formatting does not follow the device locale.
        mTvOrderNum.setText(String.format(Locale.CHINA, context.getString(R.string.order_num), deliveryOrder.getOrderNum()));
        // Item type and weight are joined with no separator; for example, "Document" and "1kg"
        // give "Document1kg".
        mTvObjectType.setText(String.format(Locale.CHINA, "%s%s", deliveryOrder.getItemtype(), deliveryOrder.getWeight()));
        mTvMailAddress.setText(String.format(Locale.CHINA, context.getString(R.string.mail_address), deliveryOrder.getMailAddress()));
        mTvMailDistance.setText(String.format(Locale.CHINA, context.getString(R.string.km), deliveryOrder.getMailDistance()));
        mTvMailName.setText(String.format(Locale.CHINA, context.getString(R.string.mail_name), deliveryOrder.getMailName()));
        mTvMailTelephone.setText(deliveryOrder.getMailPhone());
        mTvRemarks.setText(String.format(Locale.CHINA, context.getString(R.string.note), deliveryOrder.getNote()));
        mTvPrice.setText(String.format(Locale.CHINA, context.getString(R.string.yuan1), deliveryOrder.getMoneyCount()));
        mTvPickTime.setText(deliveryOrder.getPickUpTime());
    }

    @Override
    protected void initView() {
        presenter = new DeliveryPresenter(this);
        // lonLat may still be null here if initData had no location to use.
        presenter.loadPickUpMore(deliveryOrder.getOrderId(), lonLat);
        // 寄件人付款后（推送 payOrder）重新加载取货信息
        broadcastManager = LocalBroadcastManager.getInstance(context);
        payReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Broadcasts for other orders are ignored. Calling equals on the order's own id
                // means a missing "orderId" extra simply compares false instead of throwing.
                if (deliveryOrder.getOrderId().equals(intent.getStringExtra("orderId"))) {
                    presenter.loadPickUpMore(deliveryOrder.getOrderId(), lonLat);
                }
            }
        };
        // LocalBroadcastManager delivers only broadcasts sent inside this app's process. onDestroy
        // unregisters the receiver.
        broadcastManager.registerReceiver(payReceiver, new IntentFilter("payOrder"));
    }

    @Override
    protected CharSequence getTitleText() {
        // 显示定位Title
        String title = null;
        AMapLocation location = LastLocationHolder.getInstance().getLocation();
        if (location != null) {
            String city = location.getCity();
            String district = location.getDistrict();
            String street = location.getStreet();
            title = String.format(Locale.CHINA, "%s%s%s附近", city, district, street);
        }
        return title;
    }

    @OnClick({R.id.btn_next_pick, R.id.btn_no_connection, R.id.btn_refuse, R.id.tv_pick_code, R.id.btn_navi,
            R.id.btn_take_to_up, R.id.btn_confirm_pick})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next_pick:
                // 下一单的地址
                presenter.loadNextOrderAddresses(deliveryOrder.getOrderId(), lonLat);
                break;
            case R.id.btn_no_connection:
                showLostConnectionDialog();
                break;
            case R.id.btn_refuse:
                // 拒单
                presenter.refuseOrder(deliveryOrder.getOrderId());
                break;
            case R.id.tv_pick_code:
                showInputPickCodeDialog();
                break;
            case R.id.btn_navi:
                startNavi();
                break;
            case R.id.btn_take_to_up:
                showPhotoDialog();
                break;
            case R.id.btn_confirm_pick:
                confirmPick();
                break;
        }
    }

    /**
     * 显示失去连接弹框
     */
    private void showLostConnectionDialog() {
        // Each dialog is created once and then reused; the tag names it in the fragment manager.
        if (lostConnectionDialog == null) {
            lostConnectionDialog = LostConnectionDialog.newInstance();
        }
        lostConnectionDialog.show(getSupportFragmentManager(), "lost");
    }

    /**
     * 失去连接弹框的回调：联系不上寄件人
     */
    @Override
    public void onReconnect() {
        // Despite the listener's name, this reports the sender as unreachable through
        // callSenderIsNoContact; it does not reconnect anything.
        presenter.callSenderIsNoContact(deliveryOrder.getOrderId());
    }

    /**
     * 显示输入取件码弹框
     */
    private void showInputPickCodeDialog() {
        if (inputPickCodeDialog == null) {
            inputPickCodeDialog = InputCollectCodeDialog.newInstance(R.string.please_input_pick_code);
        }
        inputPickCodeDialog.show(getSupportFragmentManager(), "input");
    }

    /**
     * 输入取件码监听
     */
    @Override
    public void onCodeEntered(String code) {
        // The code is kept only in this text view. confirmPick reads it back from here, so
        // clearing the view clears the code.
        mTvPickCode.setText(code);
    }

    /**
     * 显示拍照或相册弹框
     */
    private void showPhotoDialog() {
        if (photoDialog == null) {
            photoDialog = ModifyAvatarDialog.newInstance();
        }
        photoDialog.show(getSupportFragmentManager(), "photo");
    }

    @Override
    public void onTakePhoto() {
        // Below Android 6.0 the camera permission is granted at install, so only M and later make
        // the runtime request. 5 is the request code that onRequestPermissionsResult matches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 5);
        } else {
            openCamera();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults means the request was interrupted, so nothing happens.
        if (requestCode == 5 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else {
                ToastUtils.show(context, R.string.refuse_camera);
            }
        }
    }

    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Every capture reuses the same file in the external cache and overwrites the previous
        // one. showPictureInfo deletes the file after an upload.
        tempFile = new File(getExternalCacheDir(), "temp.jpg");
        Uri imageUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(context, "com.milenex.android.weibox.fileprovider", tempFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            imageUri = Uri.fromFile(tempFile);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // Request code 2. The photo is written to tempFile, not returned in the result data.
        startActivityForResult(intent, 2);
    }

    @Override
    public void onPickAlbum() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // Request code 3. The chosen image comes back as a Uri in data.
        startActivityForResult(intent, 3);
    }

    /**
     * 请求码：2 拍照，3 相册；照片直接上传
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture or pick uploads nothing and leaves tempFile in place.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 2: // 拍照
                presenter.uploadPicture(tempFile);
                break;
            case 3: // 相册
                // When FileUtils returns no path, the pick is dropped without any message.
                String path = FileUtils.getFilePath(context, data == null ? null : data.getData());
                if (!TextUtils.isEmpty(path)) {
                    presenter.uploadPicture(new File(path));
                }
                break;
        }
    }

    private void deleteTempFile() {
        // Only a failed delete of an existing file is logged; a null or missing file is skipped.
        if (tempFile != null && tempFile.exists() && !tempFile.delete()) {
            LogUtils.d(TAG, "tempFile delete fail");
        }
    }

    /**
     * 点击确认取件
     */
    private void confirmPick() {
        // The checks run in order: code first, then photo count. For example, with a code and one
        // photo, only the photo toast shows and nothing is sent.
        String code = mTvPickCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show(context, R.string.please_input_pick_code);
        } else if (pictureCount < 2) {
            ToastUtils.show(context, R.string.please_upload_package_photo);
        } else {
            // pictureIds holds the two most recent upload ids in slot order, not upload order.
            presenter.pickUpOrder(deliveryOrder.getOrderId(), 2, code, lonLat, pictureIds[0], pictureIds[1]);
        }
    }

    /* 开始导航 */
    private void startNavi() {
        // Only the sender's coordinate string is handed over, under "mailCoordinate".
        Intent intent = new Intent(context, GPSNaviActivity.class);
        intent.putExtra("mailCoordinate", deliveryOrder.getMailCoordinate());
        startActivity(intent);
    }

    /**
     * 取件成功，显示预计收入
     */
    @Override
    public void showEstimateIncome(EstimateIncome estimateIncome) {
        Intent intent = new Intent(context, CollectSuccessActivity.class);
        intent.putExtra("income", estimateIncome);
        startActivity(intent);
    }

    /**
     * 下一单：在地图上标出它的寄件地址
     */
    @Override
    public void showNextOrderAddresses(NextOrderAddressList nextOrderAddresses) {
        List<NextOrderAddress> list = nextOrderAddresses.getData();
        // Only the first entry is used. An empty list, or one whose first entry has no order,
        // shows the no-next-order toast and leaves the map unchanged.
        if (list == null || list.isEmpty() || list.get(0).getOrder() == null) {
            ToastUtils.show(context, R.string.no_next_order);
            return;
        }
        DeliveryOrder next = list.get(0).getOrder();
        PickMore pickMore = list.get(0).getPickmore();
        // The coordinate text goes through CoordinateUtils and is then rebuilt as a LatLng,
        // because the map API takes its own type.
        NaviLatLng point = CoordinateUtils.toNaviLatLng(next.getMailCoordinate());
        LatLng latLng = new LatLng(point.getLatitude(), point.getLongitude());
        // Removing the previous marker keeps at most one next-order marker on the map.
        if (nextMarker != null) {
            nextMarker.remove();
        }
        // Marker hue 120, zoom 15 centred on the next sender's address.
        nextMarker = aMap.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.defaultMarker(120f)));
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f));
        // Distance comes from pickMore when present, otherwise from the order itself. Without
        // pickMore the estimated time is an empty string.
        ToastUtils.show(context, getString(R.string.next_order, next.getMailAddress(),
                pickMore == null ? next.getMailDistance() : pickMore.getDistance(),
                pickMore == null ? "" : pickMore.getEstimatedTime()));
    }

    /**
     * 取货信息：距离、预计用时、是否已付款
     */
    @Override
    public void showPickMore(PickMore pickMore) {
        mTvDistance.setText(String.format(Locale.CHINA, context.getString(R.string.pick_distance), pickMore.getDistance()));
        mTvExpectedTime.setText(String.format(Locale.CHINA, context.getString(R.string.expected_time), pickMore.getEstimatedTime()));
        // Only a pay status of 0 shows mNotPay, the row whose click sends the pay reminder; any
        // other value hides it.
        mNotPay.setVisibility(pickMore.getPayStatus() == 0 ? View.VISIBLE : View.GONE);
        // The pickup-code row is shown once pickup info has arrived.
        mPickCode.setVisibility(View.VISIBLE);
    }

    /**
     * 包裹照片上传成功
     */
    @Override
    public void showPictureInfo(PictureInfo pictureInfo) {
        // pictureCount % 2 alternates between slots 0 and 1, so a third upload overwrites the
        // first. After uploads A, B and C the ids are [C, B], and the label stays at 2.
        pictureIds[pictureCount % 2] = pictureInfo.getUrlId();
        pictureCount++;
        ((TextView) findViewById(R.id.btn_take_to_up)).setText(String.format(Locale.CHINA,
                context.getString(R.string.package_photo_count), Math.min(pictureCount, 2)));
        // The camera file is deleted even when this upload came from the album; with no such file
        // this does nothing.
        deleteTempFile();
    }

    @Override
    public void showTitle(String title) {
        ToastUtils.show(context, title);
    }

    /**
     * 显示拒单成功
     */
    @Override
    public void onOrderRefused(String subTitle) {
        if (refuseSuccessDialog == null) {
            refuseSuccessDialog = RefuseSuccessDialog.newInstance();
        }
        refuseSuccessDialog.show(getSupportFragmentManager(), "refuseSuccess");
    }

    @Override
    public void showDetail(String detail) {
        ToastUtils.show(context, detail);
    }

    /**
     * 已上报联系不上寄件人
     */
    @Override
    public void onSenderNoContactReported(String note) {
        ToastUtils.show(context, note);
        // After the report, the screen goes straight to the order list, as it does after a
        // refusal.
        onRefuseNavigate();
    }

    @Override
    public void showStatus(String status) {
        ToastUtils.show(context, status);
    }

    @Override
    public void showCode(String code) {
        ToastUtils.show(context, code);
    }

    @Override
    public void showHint(String hint) {
        ToastUtils.show(context, hint);
    }

    @Override
    public void showLabel(String label) {
        ToastUtils.show(context, label);
        // Deletes the camera file, as a successful upload does.
        deleteTempFile();
    }

    /**
     * 已提醒寄件人付款
     */
    @Override
    public void showExtra(String extra) {
        ToastUtils.show(context, extra);
    }

    @Override
    public void showError(String msg) {
        ToastUtils.show(context, msg);
    }

    /**
     * These callbacks all show the same network-error text. Only showDate differs: it shows
     * update_error and also deletes the camera file.
     */
    @Override
    public void showEmpty() {
        ToastUtils.show(context, R.string.net_error1);
    }

    @Override
    public void hideEmpty() {
        ToastUtils.show(context, R.string.net_error1);
    }

    @Override
    public void showCount() {
        ToastUtils.show(context, R.string.net_error1);
    }

    @Override
    public void showTotal() {
        ToastUtils.show(context, R.string.net_error1);
    }

    @Override
    public void showAmount() {
        ToastUtils.show(context, R.string.net_error1);
    }

    @Override
    public void showDate() {
        ToastUtils.show(context, R.string.update_error);
        deleteTempFile();
    }

    @Override
    public void showTime() {
        ToastUtils.show(context, R.string.net_error1);
    }

    /**
     * 拒单成功或联系不上寄件人后回到待取件列表
     */
    @Override
    public void onRefuseNavigate() {
        // finish() is not called, so this screen stays on the back stack beneath the list.
        Intent intent = new Intent(context, OrderTakingActivity.class);
        intent.putExtra("refresh", 1);
        startActivity(intent);
    }

    @Override
    public void onComplete() {
        // Both order cards become visible whenever any load completes; which load finished is not
        // checked.
        cardView1.setVisibility(View.VISIBLE);
        cardView2.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.newInstance();
        }
        // After hideLoading nulls the field, a fresh dialog is created, so a dismissed fragment is
        // never shown again.
        loadingDialog.show(getSupportFragmentManager(), "loading");
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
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
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        presenter.unsubscribe();
        // Pairs with the registration in initView.
        broadcastManager.unregisterReceiver(payReceiver);
    }
}
