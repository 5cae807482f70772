/*
 * Collects a new sender address (name, phone, a province/city/area choice and a detail line),
 * checks it, and hands it to NewAddressPresenter as a JSON string. The area list is fetched
 * through the presenter on the first district tap, cached, and offered in a ChooseAreaDialog,
 * whose selection fills the province, city and area fields. The detail line can also be filled
 * from PoiAroundSearchActivity through onActivityResult. The presenter drives the loading dialog
 * and reports a successful save through onAddressSaved, which closes the screen.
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

import com.google.gson.Gson;
import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.base.ToolbarActivity;
import com.milenex.android.weixiangbao.bean.address.Area;
import com.milenex.android.weixiangbao.bean.address.City;
import com.milenex.android.weixiangbao.bean.address.Province;
import com.milenex.android.weixiangbao.bean.address.ProvinceList;
import com.milenex.android.weixiangbao.dialog.ChooseAreaDialog;
import com.milenex.android.weixiangbao.dialog.LoadingDialog;
import com.milenex.android.weixiangbao.callback.SearchCallback;
import com.milenex.android.weixiangbao.presenter.NewAddressPresenter;
import com.milenex.android.weixiangbao.mvp.view.ProvinceView;
import com.milenex.android.weixiangbao.util.LogUtils;
import com.milenex.android.weixiangbao.util.ToastUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * @Description:新增地址
 */
public class NewAddressActivity extends ToolbarActivity implements ProvinceView, ChooseAreaDialog.OnAreaSelectedListener {

    private static final String TAG = LogUtils.getTag(NewAddressActivity.class);
    @BindView(R.id.et_sender_name)
    EditText mEtSenderName;
    @BindView(R.id.et_sender_phone)
    EditText mEtSenderPhone;
    @BindView(R.id.cl_district)
    ConstraintLayout districtLayout;
    @BindView(R.id.tv_district)
    TextView mTvDistrict;
    @BindView(R.id.iv_address)
    ImageView mIvAddress;
    @BindView(R.id.et_address)
    EditText mEtAddress;
    /**
     * Typed as SearchCallback; loadAreaList, updateAddress and unsubscribe are the calls made on
     * it.
     */
    private SearchCallback presenter;

    private LoadingDialog loadingDialog;
    private ChooseAreaDialog chooseAreaDialog;
    /**
     * Null until showProvinces first runs; chooseDistrict uses that to decide between fetching the
     * list and showing it.
     */
    private ProvinceList provinceList;
    /**
     * Set together with city and area only by onAreaSelected; submitAddress reads their area ids.
     */
    private Province province;
    private City city;
    private Area area;
    private Gson gson;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_address;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        // showProvinces and onAddressSaved below are the view callbacks this presenter drives.
        presenter = new NewAddressPresenter(this);
    }

    @Override
    protected CharSequence getTitleText() {
        return getString(R.string.new_address);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Request code 1 is the one openPoiSearch uses. A RESULT_OK result carries the picked
            // text in the "address" extra, which replaces whatever the detail field held; any
            // other result leaves the field unchanged.
            case 1:
                if (resultCode == RESULT_OK) {
                    String address = data.getStringExtra("address");
                    mEtAddress.setText(address);
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.cl_district, R.id.iv_address, R.id.btn_confirm})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.cl_district:
                chooseDistrict();

                break;
            case R.id.iv_address:
                openPoiSearch();
                break;
            case R.id.btn_confirm:
                submitAddress();
                break;
            default:
                break;
        }
    }


    private void chooseDistrict() {
        if (provinceList == null) {
            presenter.loadAreaList();
        } else {
            showChooseAreaDialog(provinceList);
        }
    }

    private void openPoiSearch() {
        startActivityForResult(new Intent(context, PoiAroundSearchActivity.class), 1);
    }


    /**
     * Checks run in a fixed order and stop at the first failure with a toast: empty name, empty
     * phone, phone not matching the pattern, empty district text, empty detail. The map is built
     * and sent only when all of them pass.
     */
    private void submitAddress() {
        String name = mEtSenderName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show(context, R.string.please_input_sender_name);
            return;
        }

        String phone = mEtSenderPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(context, R.string.please_input_sender_phone);
            return;
        }

        // Accepts exactly eleven digits, a three-digit prefix from the listed ranges followed by
        // eight digits; a number starting 139 passes, while one starting 120 fails because 12 is
        // not a listed prefix.
        if (!phone.matches("^(13[0-9]|14[579]|15[0-35-9]|16[6]|17[0135678]|18[0-9]|19[89])\\d{8}$")) {
            ToastUtils.show(context, R.string.please_input_right_phone_number);
            return;
        }

        String district = mTvDistrict.getText().toString();
        if (TextUtils.isEmpty(district)) {
            ToastUtils.show(context, R.string.please_choose_district);
            return;
        }

        String addressDetail = mEtAddress.getText().toString();

        if (TextUtils.isEmpty(addressDetail)) {
            ToastUtils.show(context, R.string.please_input_address);
            return;
        }

        Map<String, Object> addressMap = new HashMap<>();
        // The id is sent as an empty string and status as 0 on every submit from this screen.
        addressMap.put("id", "");
        addressMap.put("sender", name);
        addressMap.put("phone", phone);

        //format = provinceAreaId,cityAreaId,areaAreaId
        StringBuilder sb = new StringBuilder("");
        // Ids of 0 are skipped: province 11, city 1101 and area 110101 give "11,1101,110101", and
        // an area id of 0 gives "11,1101".
        if (province.getAreaId() != 0) {
            sb.append(province.getAreaId());
        }

        if (city.getAreaId() != 0) {
            sb.append(",").append(city.getAreaId());
        }

        if (area.getAreaId() != 0) {
            sb.append(",").append(area.getAreaId());
        }

        addressMap.put("address", sb.toString());
        addressMap.put("addressdetail", addressDetail);
        addressMap.put("status", 0);

        // One Gson instance is made on the first submit and reused afterwards.
        if (gson == null) {
            gson = new Gson();
        }
        String addressJson = gson.toJson(addressMap);
        LogUtils.d(TAG, "addressJson = " + addressJson);
        presenter.updateAddress(addressJson);

    }

    @Override
    public void showProvinces(ProvinceList provinceList) {
        // Caching the list lets later district taps skip the fetch.
        this.provinceList = provinceList;
        showChooseAreaDialog(provinceList);
    }

    private void showChooseAreaDialog(ProvinceList provinceList) {
        // The dialog is built once from the first list and then shown again under the same tag on
        // each later tap.
        if (chooseAreaDialog == null) {
            chooseAreaDialog = ChooseAreaDialog.newInstance(provinceList);
        }
        chooseAreaDialog.show(getSupportFragmentManager(), "chooseArea");

    }

    @Override
    public void onAreaSelected(Province province, City city, Area area) {
        this.province = province;
        this.city = city;
        this.area = area;
        // The three names are joined with no separator; this label is what the district check in
        // submitAddress tests for emptiness.
        mTvDistrict.setText(String.format(Locale.CHINA, "%s%s%s",
                province.getName(), city.getName(), area.getName()));
    }

    @Override
    public void showMessage(String msg) {

        ToastUtils.show(context, msg);
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void onAddressSaved(String title) {
        // The save succeeded: toast the text, report RESULT_OK to the caller and
        // close.
        ToastUtils.show(context,title);
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void showSubtitle(String subtitle) {
        ToastUtils.show(context,subtitle);
    }

    @Override
    public void hideEmpty() {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void showLoading() {
        // Reuses the dialog made earlier unless hideLoading has cleared it.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.newInstance();
        }
        loadingDialog.show(getSupportFragmentManager(), "loading");
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            // Nulling the field makes the next showLoading build a fresh dialog instead of showing
            // a dismissed one again.
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribes the presenter once the activity is destroyed.
        presenter.unsubscribe();
    }
}
