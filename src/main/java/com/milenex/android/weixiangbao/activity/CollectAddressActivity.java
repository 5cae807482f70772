/*
 * Collects a receiver's name, phone, district and street address, checks them, and hands them back
 * to the calling screen as a CollectAddress extra. The district comes from ChooseAreaDialog, fed
 * by a province list that the presenter loads on the first tap and that is then cached for later
 * taps. The street address can be typed or picked in PoiAroundSearchActivity, whose result comes
 * back under request code 1. submitAddress checks the fields in order and stops at the first
 * failure with a toast, so the result is set and the activity finished only when all checks pass.
 */
package com.milenex.android.weixiangbao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.base.ToolbarActivity;
import com.milenex.android.weixiangbao.bean.address.Area;
import com.milenex.android.weixiangbao.bean.address.City;
import com.milenex.android.weixiangbao.bean.address.Province;
import com.milenex.android.weixiangbao.bean.address.ProvinceList;
import com.milenex.android.weixiangbao.bean.mail.CollectAddress;
import com.milenex.android.weixiangbao.dialog.ChooseAreaDialog;
import com.milenex.android.weixiangbao.dialog.LoadingDialog;
import com.milenex.android.weixiangbao.callback.ProvinceCallback;
import com.milenex.android.weixiangbao.presenter.ProvincePresenter;
import com.milenex.android.weixiangbao.mvp.view.ProvinceSelectView;
import com.milenex.android.weixiangbao.util.ToastUtils;

import java.util.Locale;

public class CollectAddressActivity extends ToolbarActivity implements ProvinceSelectView, ChooseAreaDialog.OnAreaSelectedListener {
    @BindView(R.id.et_collect_name)
    EditText mEtCollectName;
    @BindView(R.id.et_collect_phone)
    EditText mEtCollectPhone;
    @BindView(R.id.cl_district)
    ConstraintLayout districtLayout;
    @BindView(R.id.tv_district)
    TextView mTvDistrict;
    @BindView(R.id.et_address)
    EditText mEtAddress;
    @BindView(R.id.iv_address)
    ImageView mIvAddress;
    private LoadingDialog loadingDialog;
    /**
     * Null until showProvinces delivers the list; after that, taps on the district open the dialog
     * without another request.
     */
    private ProvinceList provinceList;
    private ProvinceCallback presenter;
    /**
     * Created on first use and reused, so later openings show the same dialog instance.
     */
    private ChooseAreaDialog chooseAreaDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collect_address;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        presenter = new ProvincePresenter(this);
    }

    @Override
    protected CharSequence getTitleText() {
        return getString(R.string.collect_address1);
    }

    @OnClick({R.id.btn_confirm, R.id.cl_district, R.id.iv_address})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                submitAddress();
                break;
            case R.id.cl_district:
                loadDistricts();
                break;
            case R.id.iv_address:
                openPoiSearch();
                break;
        }
    }

    private void loadDistricts() {
        // The first tap starts a load whose result arrives in showProvinces, which then opens the
        // dialog.
        if (provinceList == null) {
            presenter.loadAreaList();

        } else {
            showChooseArea(provinceList);
        }

    }

    private void openPoiSearch() {
        Intent intent = new Intent(context, PoiAroundSearchActivity.class);
        // Request code 1 is the case that onActivityResult checks to fill in the address field.
        startActivityForResult(intent, 1);
    }
    //用poiSearch 获取详细位置

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case 1:
                // Only a RESULT_OK return reads the data; a cancelled search leaves the typed
                // address as it was.
                if (resultCode == RESULT_OK) {
                    String addressInfo = data.getStringExtra("address");
                    mEtAddress.setText(addressInfo);
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void submitAddress() {
        String collectName = mEtCollectName.getText().toString();
        if (TextUtils.isEmpty(collectName)) {
            ToastUtils.show(context, R.string.please_input_collect_name);
            return;
        }
        String collectPhone = mEtCollectPhone.getText().toString();
        if (TextUtils.isEmpty(collectPhone)) {
            ToastUtils.show(context, R.string.please_input_collect_phone);
            return;
        }
        // The number must be exactly 11 digits: one of the listed three-digit prefixes plus eight
        // more digits, for example "135" followed by eight digits passes, while a number starting
        // "120" fails because 12 is not listed.
        if (!collectPhone.matches("^(13[0-9]|14[579]|15[0-35-9]|16[6]|17[0135678]|18[0-9]|19[89])\\d{8}$")) {
            ToastUtils.show(context, R.string.please_input_right_phone_number);
            return;
        }
        // The district text is set only by onAreaSelected, so it stays empty until an area has
        // been picked in the dialog.
        String district = mTvDistrict.getText().toString();
        if (TextUtils.isEmpty(district)) {
            ToastUtils.show(context, R.string.please_choose_district);
            return;
        }
        String addressInfo = mEtAddress.getText().toString();
        if (TextUtils.isEmpty(addressInfo)) {
            ToastUtils.show(context, R.string.please_input_address);
            return;
        }
        CollectAddress collectAddress = new CollectAddress();
        collectAddress.setCollectName(collectName);
        collectAddress.setCollectPhone(collectPhone);
        // District and street address are joined with no separator, so "ProvinceCityArea" and
        // "Road 5" become "ProvinceCityAreaRoad 5".
        collectAddress.setCollectAddress(district + addressInfo);
        Intent intent = new Intent();
        intent.putExtra("address", collectAddress);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void showChooseArea(ProvinceList provinceList) {
        if (chooseAreaDialog == null) {
            // The dialog is built from the list passed on the first call; later calls show the
            // existing instance.
            chooseAreaDialog = ChooseAreaDialog.newInstance(provinceList);
        }
        chooseAreaDialog.show(getSupportFragmentManager(), "chooseArea");
    }

    @Override
    public void onAreaSelected(Province province, City city, Area area) {
        // The three names are run together with no separators, in province, city, area order.
        mTvDistrict.setText(String.format(Locale.CHINA, "%s%s%s", province.getName(), city.getName(), area.getName()));
    }

    @Override
    public void showProvinces(ProvinceList list) {
        // Caching the list is what lets loadDistricts skip the request on later taps.
        this.provinceList = list;
        showChooseArea(list);
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(context, message);
    }

    @Override
    public void finishLoading() {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.newInstance();
        }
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
    protected void onDestroy() {
        super.onDestroy();
        // The presenter's subscriptions are released when the activity is destroyed.
        presenter.unsubscribe();
    }
}
