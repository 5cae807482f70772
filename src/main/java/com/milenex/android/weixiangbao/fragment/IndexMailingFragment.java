/*
 * Form for sending a parcel, shown above an AMap map centred on the user's location. The user
 * picks a sender address, a recipient address, a pickup time, an item type and weight, a note and
 * an insured value. Both addresses come back from other activities through onActivityResult. The
 * presenter geocodes each address text, and its callbacks showCoordinate and showNewCoordinate
 * store the coordinate and fill the matching address card. Dialogs report their choices through
 * listener callbacks. goToChooseService checks the form in a fixed order and forwards everything
 * to ChooseServiceActivity. The fragment's lifecycle callbacks are passed on to the MapView.
 */
package com.milenex.android.weixiangbao.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.MyLocationStyle;
import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.activity.ChooseServiceActivity;
import com.milenex.android.weixiangbao.activity.CollectAddressActivity;
import com.milenex.android.weixiangbao.activity.InsuredPriceActivity;
import com.milenex.android.weixiangbao.activity.MyAddressActivity;
import com.milenex.android.weixiangbao.base.BaseFragment;
import com.milenex.android.weixiangbao.bean.mail.CollectAddress;
import com.milenex.android.weixiangbao.bean.mail.Coordinate;
import com.milenex.android.weixiangbao.bean.mail.DictInfo;
import com.milenex.android.weixiangbao.bean.mail.ObjectType;
import com.milenex.android.weixiangbao.bean.mail.ObjectWeight;
import com.milenex.android.weixiangbao.bean.personal.MyAddress;
import com.milenex.android.weixiangbao.dialog.ChooseMailingTimeDialog;
import com.milenex.android.weixiangbao.dialog.ChooseObjectTypeDialog;
import com.milenex.android.weixiangbao.dialog.InputNoteDialog;
import com.milenex.android.weixiangbao.dialog.LoadingDialog;
import com.milenex.android.weixiangbao.callback.FilterCallback;
import com.milenex.android.weixiangbao.presenter.DictCoordinatePresenter;
import com.milenex.android.weixiangbao.mvp.view.CoordinateView;
import com.milenex.android.weixiangbao.util.LogUtils;
import com.milenex.android.weixiangbao.util.ScreenUtils;
import com.milenex.android.weixiangbao.util.ToastUtils;

import java.util.Locale;

public class IndexMailingFragment extends BaseFragment implements CoordinateView,
        ChooseMailingTimeDialog.OnTimeSelectedListener, ChooseObjectTypeDialog.OnObjectTypeSelectedListener,
        InputNoteDialog.OnNoteListener {

    private final static String TAG = LogUtils.getTag(IndexMailingFragment.class);

    /**
     * Created in initView. It loads the item-type dictionary and geocodes both addresses.
     */
    private FilterCallback presenter;
    @BindView(R.id.map) MapView mapView;
    @BindView(R.id.tv_mailing_time) TextView mTvMailingTime;
    @BindView(R.id.tv_object_type) TextView mTvObjectType;
    @BindView(R.id.tv_note) TextView mTvNote;
    @BindView(R.id.tv_insured_price) TextView mTvInsuredPrice;
    @BindView(R.id.tv_ji_tips) TextView mJiTips;
    @BindView(R.id.tv_ji_address) TextView mTvJiAddress;
    @BindView(R.id.tv_ji_name) TextView mTvJiName;
    @BindView(R.id.tv_ji_phone) TextView mTvJiPhone;
    @BindView(R.id.tv_shou_tips) TextView mShouTips;
    @BindView(R.id.tv_shou_address) TextView mTvShouAddress;
    @BindView(R.id.tv_shou_name) TextView mTvShouName;
    @BindView(R.id.tv_shou_phone) TextView mTvShouPhone;
    @BindView(R.id.ji_layout) View jiView;
    @BindView(R.id.shou_layout) View shouView;

    private AMap aMap;
    /**
     * objectType and objectWeight are always set together by onObjectTypeSelected.
     */
    private ObjectType objectType;
    /**
     * Caches the dictionary after the first load, so later taps open the dialog without asking the
     * presenter again.
     */
    private DictInfo dictInfo;
    private ObjectWeight objectWeight;
    /**
     * Insured value taken from the "price" extra of request 1. It stays 0 until that activity
     * returns OK, and it is sent on as priceProtection.
     */
    private float insuredPrice;
    private static final int strokeColor = Color.argb(180, 3, 145, 255);// 精度圈边框颜色
    private static final int fillColor = Color.argb(10, 0, 0, 180);// 精度圈填充颜色
    /**
     * The last sender address returned by request 2; showCoordinate reads it to fill the sender
     * card.
     */
    private MyAddress myAddress;
    /**
     * The last recipient address returned by request 3; showNewCoordinate reads it.
     */
    private CollectAddress collectAddress;
    private String pickUpTime;
    /**
     * Geocoded recipient and sender coordinates. goToChooseService needs both to be set.
     */
    private Coordinate collectCoordinate;
    private Coordinate pickCoordinate;
    private InputNoteDialog noteDialog;
    private ChooseMailingTimeDialog timeDialog;
    private ChooseObjectTypeDialog objectTypeDialog;
    private LoadingDialog loadingDialog;

    @NonNull public static IndexMailingFragment newInstance() {
        return new IndexMailingFragment();
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override protected int getLayoutId() {
        return R.layout.fragment_index_mailing;
    }

    @Override protected void initData(Bundle savedInstanceState) {
        mapView.onCreate(savedInstanceState);// 必须调用此方法
        // The null check keeps the map setup from running again for the same view; onDestroyView
        // clears aMap, so a new view sets up its own map.
        if (aMap == null) {
            aMap = mapView.getMap();
            // The map's centre point is placed at half the screen width and 200 pixels from the
            // top.
            int centerX = ScreenUtils.getScreenWidth(context) / 2;
            aMap.setPointToCenter(centerX, 200);
            initMyLocation();
        }
    }

    private void initMyLocation() {
        MyLocationStyle locationStyle = new MyLocationStyle();
        locationStyle.myLocationIcon(BitmapDescriptorFactory.defaultMarker(270.0F));// 设置默认定位图标
        locationStyle.strokeColor(strokeColor);
        locationStyle.strokeWidth(2);
        locationStyle.radiusFillColor(fillColor);
        aMap.setMyLocationStyle(locationStyle);
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setMyLocationButtonEnabled(true);

        // Zoom is set to 17 before location display is turned on.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
        aMap.setMyLocationEnabled(true);
        // The style is applied a second time after its location type changes; the earlier
        // setMyLocationStyle call came before that change.
        locationStyle.myLocationType(1);
        aMap.setMyLocationStyle(locationStyle);
    }

    @Override protected void initView() {
        presenter = new DictCoordinatePresenter(this);
    }

    /**
     * Request codes match the launches below: 1 is insured price, 2 is the sender address and 3 is
     * the recipient address. A result is only read when it is RESULT_OK.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    insuredPrice = data.getFloatExtra("price", 0);
                    // Example: price 500 and needPrice 2.5 store 500 and show 2.5 in the yuan1
                    // format. A needPrice of 0 or a missing one clears the label.
                    float needPrice = data.getFloatExtra("needPrice", 0);
                    if (needPrice != 0) {
                        mTvInsuredPrice.setText(String.format(Locale.CHINA, context.getString(R.string.yuan1), needPrice));
                    } else {
                        mTvInsuredPrice.setText("");
                    }
                }
                break;
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    myAddress = data.getParcelableExtra("address");
                    // The sender's address and detail are joined into one string for geocoding;
                    // the result arrives in showCoordinate.
                    presenter.loadPickCoordinate(myAddress.getAddress() + myAddress.getAddressDetail());
                }
                break;
            case 3:
                if (resultCode == Activity.RESULT_OK) {
                    collectAddress = data.getParcelableExtra("address");
                    // The result arrives in showNewCoordinate.
                    presenter.loadCollectCoordinate(collectAddress.getCollectAddress());
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.btn_next, R.id.cl_object_type, R.id.cl_remarks, R.id.cl_insured_price, R.id.cl_mailing_time, R.id.cl_mailing_address,
            R.id.cl_delivery_address}) void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                goToChooseService();
                break;
            case R.id.cl_object_type:
                // The first tap only starts loading; showDictInfo opens the dialog when the data
                // arrives.
                if (dictInfo == null) {
                    presenter.loadDictInfo();
                } else {
                    showChooseObjectTypeDialog(dictInfo);
                }
                break;
            case R.id.cl_remarks:
                showInputNoteDialog();
                break;
            case R.id.cl_insured_price:
                startInsuredPriceActivity();
                break;
            case R.id.cl_mailing_time:
                showChooseTimeDialog();
                break;
            case R.id.cl_mailing_address:
                startMyAddressActivity();
                break;
            case R.id.cl_delivery_address:
                startCollectAddressActivity();
                break;
            default:
                break;
        }
    }

    private void startMyAddressActivity() {
        Intent intent = new Intent(context, MyAddressActivity.class);
        startActivityForResult(intent, 2);
    }

    private void startCollectAddressActivity() {
        Intent intent = new Intent(context, CollectAddressActivity.class);
        startActivityForResult(intent, 3);
    }

    private void showChooseTimeDialog() {
        // Each dialog is built once and the same instance is shown again on later taps.
        if (timeDialog == null) {
            timeDialog = ChooseMailingTimeDialog.newInstance();
        }
        timeDialog.show(getChildFragmentManager(), "chooseMailingTime");
    }

    private void showChooseObjectTypeDialog(DictInfo dictInfo) {
        if (objectTypeDialog == null) {
            // The dialog keeps the dictInfo it was built with.
            objectTypeDialog = ChooseObjectTypeDialog.newInstance(dictInfo);
        }
        objectTypeDialog.show(getChildFragmentManager(), "chooseObjectType");
    }

    private void startInsuredPriceActivity() {
        Intent intent = new Intent(context, InsuredPriceActivity.class);
        startActivityForResult(intent, 1);
    }

    private void showInputNoteDialog() {
        if (noteDialog == null) {
            noteDialog = InputNoteDialog.newInstance();
        }
        noteDialog.show(getChildFragmentManager(), "inputNote");
    }

    private void goToChooseService() {
        // Checks run in order: sender coordinate, recipient coordinate, pickup time, item type,
        // weight. The first one that fails shows a toast and stops.
        if (pickCoordinate == null) {
            ToastUtils.showToast(context, R.string.please_input_pick_address);
            return;
        }
        String startLatLng = pickCoordinate.getCoordinate();
        if (collectCoordinate == null) {
            ToastUtils.showToast(context, R.string.please_input_collect_address);
            return;
        }
        String endLatLng = collectCoordinate.getCoordinate();
        // The pickup time is read from the label, so this uses whatever text the label shows.
        pickUpTime = mTvMailingTime.getText().toString();
        if (TextUtils.isEmpty(pickUpTime)) {
            ToastUtils.showToast(context, R.string.please_choose_pick_time);
            return;
        }
        if (objectType == null) {
            ToastUtils.showToast(context, R.string.please_choose_pick_object_type);
            return;
        }
        // Type and weight are chosen together in one dialog, so a missing weight reuses the
        // item-type message.
        if (objectWeight == null) {
            ToastUtils.showToast(context, R.string.please_choose_pick_object_type);
            return;
        }
        Intent intent = new Intent(context, ChooseServiceActivity.class);
        intent.putExtra("startLatLng", startLatLng);
        intent.putExtra("endLatLng", endLatLng);
        // Example: type id 3 and weight id 7 give "3,7".
        intent.putExtra("goodsType", objectType.getId() + "," + objectWeight.getId());
        intent.putExtra("priceProtection", insuredPrice);
        intent.putExtra("notes", mTvNote.getText().toString());
        intent.putExtra("pickUpTime", pickUpTime);

        // myAddress and collectAddress are read without null checks. Their coordinates are only
        // requested after they are stored, so the coordinate checks above cover them.
        intent.putExtra("mailAddress", myAddress.getAddress() + myAddress.getAddressDetail());
        intent.putExtra("mailName", myAddress.getSender());
        intent.putExtra("mailPhone", myAddress.getPhone());

        intent.putExtra("collectAddress", collectAddress.getCollectAddress());
        intent.putExtra("collectName", collectAddress.getCollectName());
        intent.putExtra("collectPhone", collectAddress.getCollectPhone());
        startActivity(intent);
    }

    @Override public void onTimeSelected(String time) {
        pickUpTime = time;
        mTvMailingTime.setText(time);
        LogUtils.d(TAG, "pickUpTime = " + time);
    }

    @Override public void onObjectTypeSelected(ObjectType type, ObjectWeight weight) {
        this.objectType = type;
        this.objectWeight = weight;
        // Example: type "Documents" with weight "1" shows "Documents,1kg".
        mTvObjectType.setText(String.format(Locale.CHINA, "%s,%skg", type.getVal(), weight.getVal()));
    }

    @Override public void onNoteEntered(String note) {
        mTvNote.setText(note);
    }

    /**
     * Presenter callback for loadDictInfo. It caches the result, then opens the type dialog.
     */
    @Override public void showDictInfo(DictInfo dictInfo) {
        this.dictInfo = dictInfo;
        showChooseObjectTypeDialog(dictInfo);
    }

    @Override public void showSubtitle(String subtitle) {
        ToastUtils.showToast(context, subtitle);
    }

    @Override public void finishLoading() {
    }

    @Override public void showDetail(String detail) {
        ToastUtils.showToast(context, detail);
    }

    @Override public void hideEmpty() {
    }

    @Override public void showCoordinate(Coordinate coordinate) {
        // Presenter callback for the sender geocode. It stores the coordinate, fills the sender
        // card from myAddress and swaps the hint for the card.
        pickCoordinate = coordinate;
        mTvJiAddress.setText(String.format(Locale.CHINA, "%s%s", myAddress.getAddress(), myAddress.getAddressDetail()));
        mTvJiName.setText(myAddress.getSender());
        mTvJiPhone.setText(myAddress.getPhone());
        mJiTips.setVisibility(View.GONE);
        jiView.setVisibility(View.VISIBLE);
    }

    @Override public void showNote(String note) {
        ToastUtils.showToast(context, note);
    }

    @Override public void showEmpty() {
        // An address lookup that failed without a server message.
        ToastUtils.showToast(context, R.string.net_error1);
    }

    @Override public void onLoadComplete() {
    }

    @Override public void showLoadingDialog() {
        // Created lazily. hideLoadingDialog drops the instance, so the next show builds a new one.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.newInstance();
        }
        loadingDialog.show(getChildFragmentManager(), "loading");
    }

    @Override public void hideLoadingDialog() {
        // Dismissing the dialog and dropping the instance means the next show creates a new
        // dialog.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override public void showNewCoordinate(Coordinate coordinate) {
        // Presenter callback for the recipient geocode. It stores the coordinate and shows the
        // recipient card from collectAddress.
        collectCoordinate = coordinate;
        mTvShouAddress.setText(collectAddress.getCollectAddress());
        mTvShouName.setText(collectAddress.getCollectName());
        mTvShouPhone.setText(collectAddress.getCollectPhone());
        mShouTips.setVisibility(View.GONE);
        shouView.setVisibility(View.VISIBLE);
    }

    @Override public void onResume() {
        super.onResume();
        mapView.onResume();//在activity执行onResume时执行mMapView.onResume ()，实现地图生命周期管理
    }

    @Override public void onPause() {
        super.onPause();
        mapView.onPause();//在activity执行onPause时执行mMapView.onPause ()，实现地图生命周期管理
    }

    @Override public void onStop() {
        super.onStop();
    }

    @Override public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);//在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，实现地图生命周期管理
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        mapView.onDestroy();// 实现地图生命周期管理
        // Clearing aMap lets initData set up the map again for the next view.
        aMap = null;
        presenter.unsubscribe();
    }
}
