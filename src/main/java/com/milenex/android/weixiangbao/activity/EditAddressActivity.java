/*
 * Lets the user edit one saved sender address passed in through the launching Intent, then save or
 * delete it. initData fills the form from that address. The district row loads a province list
 * through the presenter once, caches it and opens an area picker; a selection there rewrites both
 * the shown district text and the comma-separated areaId. saveAddress validates the form in a
 * fixed order, packs the fields into a map, serialises it to JSON and hands it to the presenter,
 * while delete goes through a confirmation dialog first. A save or delete result closes the screen
 * with RESULT_OK.
 */
package com.milenex.android.weixiangbao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.base.ToolbarActivity;
import com.milenex.android.weixiangbao.bean.address.Area;
import com.milenex.android.weixiangbao.bean.address.City;
import com.milenex.android.weixiangbao.bean.address.Province;
import com.milenex.android.weixiangbao.bean.address.ProvinceList;
import com.milenex.android.weixiangbao.bean.personal.MyAddress;
import com.milenex.android.weixiangbao.callback.ContactCallback;
import com.milenex.android.weixiangbao.mvp.view.ProvinceEditView;
import com.milenex.android.weixiangbao.presenter.EditAddressPresenter;
import com.milenex.android.weixiangbao.dialog.ChooseAreaDialog;
import com.milenex.android.weixiangbao.dialog.DeleteAddressDialog;
import com.milenex.android.weixiangbao.dialog.LoadingDialog;
import com.milenex.android.weixiangbao.util.JsonUtils;
import com.milenex.android.weixiangbao.util.LogUtils;
import com.milenex.android.weixiangbao.util.ToastUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class EditAddressActivity extends ToolbarActivity implements ProvinceEditView, ChooseAreaDialog.OnAreaSelectedListener,
        DeleteAddressDialog.OnDeleteConfirmListener {

    private static final String TAG = LogUtils.makeLogTag(EditAddressActivity.class);

    /**
     * Created in initView and released in onDestroy; every load, update and delete request goes
     * through it.
     */
    private ContactCallback presenter;
    private LoadingDialog loadingDialog;
    private ChooseAreaDialog chooseAreaDialog;
    private DeleteAddressDialog deleteAddressDialog;
    /**
     * The address being edited, taken from the Intent extra "address"; its id is sent with both
     * the update and the delete request.
     */
    private MyAddress address;
    /**
     * Cached after the first load so later taps on the district row reopen the picker without a
     * new request.
     */
    private ProvinceList provinceList;
    /**
     * Comma-separated area id path sent as the "address" value on save; it starts as the stored
     * address's ids and is replaced on each area selection.
     */
    private String areaId;

    @BindView(R.id.et_sender_name)
    EditText mEtSenderName;
    @BindView(R.id.et_sender_phone)
    EditText mEtSenderPhone;
    @BindView(R.id.tv_district)
    TextView mTvDistrict;
    @BindView(R.id.et_address)
    EditText mEtAddress;
    @BindView(R.id.cb_default)
    CheckBox mCbDefault;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned before super.onCreate so the field is already set when initData dereferences
        // it; the launching Intent must carry this extra, or address is null and initData fails on
        // the first getter.
        address = getIntent().getParcelableExtra("address");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_address;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        mEtSenderName.setText(address.getSender());
        mEtSenderPhone.setText(address.getPhone());
        mTvDistrict.setText(address.getAddress());
        mEtAddress.setText(address.getAddressDetail());
        // Status 1 marks the default address; any other value leaves the checkbox in its layout
        // state.
        if (address.getStatus() == 1) {
            mCbDefault.setChecked(true);
        }
        // Keeps the stored ids so a save without reselecting the district sends the original area
        // path.
        areaId = address.getAreaId();
    }

    @Override
    protected void initView() {
        presenter = new EditAddressPresenter(this);
    }

    @Override
    protected CharSequence getTitleText() {
        return getString(R.string.edit_address);
    }

    /**
     * All four views route here and the switch picks the action by view id; an id without a case
     * does nothing.
     */
    @OnClick({R.id.iv_address, R.id.tv_delete, R.id.btn_confirm, R.id.cl_district})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.cl_district:
                chooseDistrict();
                break;
            case R.id.tv_delete:
                showDeleteDialog();
                break;
            case R.id.btn_confirm:
                saveAddress();
                break;
        }
    }

    private void chooseDistrict() {
        // The first tap only requests the list; the presenter's showProvinces then stores it and
        // opens the picker.
        if (provinceList == null) {
            presenter.loadAreaList();
        } else {
            showAreaDialog(provinceList);
        }
    }

    private void showDeleteDialog() {
        // Built once and reused for every delete tap.
        if (deleteAddressDialog == null) {
            deleteAddressDialog = DeleteAddressDialog.newInstance();
        }
        deleteAddressDialog.show(getSupportFragmentManager(), "delete");
    }

    /**
     * Checks name, phone, phone format, district and detail in that order and stops at the first
     * failure with a toast, so at most one message shows per tap.
     */
    private void saveAddress() {
        String senderName = mEtSenderName.getText().toString();
        if (TextUtils.isEmpty(senderName)) {
            ToastUtils.show(context, R.string.please_input_sender_name);
        } else {
            String senderPhone = mEtSenderPhone.getText().toString();
            if (TextUtils.isEmpty(senderPhone)) {
                ToastUtils.show(context, R.string.please_input_sender_phone);
            } else {
                // Requires exactly 11 digits, a three-digit prefix from the listed ranges plus
                // eight more: 13812345678 passes (138 matches 13[0-9], then 8 digits) while
                // 12012345678 fails on the prefix.
                if (!senderPhone.matches("^(13[0-9]|14[579]|15[0-35-9]|16[6]|17[0135678]|18[0-9]|19[89])\\d{8}$")) {
                    ToastUtils.show(context,R.string.please_input_right_phone_number);
                } else {
                    // Only the shown district text is checked here; the value actually sent is
                    // areaId.
                    String district = mTvDistrict.getText().toString();
                    if (TextUtils.isEmpty(district)) {
                        ToastUtils.show(context, R.string.please_choose_district);
                    } else {
                        // This local shadows the field, which is why the id below is read through
                        // this.address.
                        String address = mEtAddress.getText().toString();
                        if (TextUtils.isEmpty(address)) {
                            ToastUtils.show(context,R.string.please_input_address);
                        } else {
                            Map<String, Object> map = new HashMap<>();
                            map.put("id", this.address.getAddressId());
                            map.put("sender", senderName);
                            map.put("phone", senderPhone);
                            // The key "address" carries the area id path, not the text; the typed
                            // street detail goes under "addressdetail".
                            map.put("address", areaId);
                            map.put("addressdetail", address);
                            if (mCbDefault.isChecked()) {
                                map.put("status", 1);
                            } else {
                                map.put("status", 0);
                            }
                            String addressJson = JsonUtils.toJson(map);
                            LogUtils.debug(TAG, "addressJson = " + addressJson);
                            presenter.updateAddress(addressJson);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void showProvinces(ProvinceList provinceList) {
        this.provinceList = provinceList;
        showAreaDialog(provinceList);
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(context, message);
    }

    private void showAreaDialog(ProvinceList provinceList) {
        // The dialog is built with the first list it receives; later calls only reshow that same
        // instance.
        if (chooseAreaDialog == null) {
            chooseAreaDialog = ChooseAreaDialog.newInstance(provinceList);
        }
        chooseAreaDialog.show(getSupportFragmentManager(), "chooseArea");
    }

    @Override
    public void onAreaSelected(Province province, City city, Area area) {
        // Shows the three names joined with no separator.
        mTvDistrict.setText(String.format(Locale.CHINA, "%s%s%s", province.getName(), city.getName(), area.getName()));
        // comma-separated area ids, skipping the ones that are 0
        StringBuilder stringBuilder = new StringBuilder("");
        // For ids 11, 1101 and 110105 this builds "11,1101,110105"; with an area id of 0 it builds
        // "11,1101".
        if (province.getAreaId() != 0) {
            stringBuilder.append(province.getAreaId());
        }
        if (city.getAreaId() != 0) {
            stringBuilder.append(",").append(city.getAreaId());
        }
        if (area.getAreaId() != 0) {
            stringBuilder.append(",").append(area.getAreaId());
        }
        // Overwrites any earlier selection; saveAddress is the only reader.
        areaId = stringBuilder.toString();
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onAddressDeleted(String message) {
        ToastUtils.show(context, message);
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void showDone() {

    }

    @Override
    public void showSubtitle(String message) {
        ToastUtils.show(context, message);
    }

    /**
     * Same close-with-RESULT_OK path as onAddressDeleted.
     */
    @Override
    public void onAddressSaved(String message) {
        ToastUtils.show(context, message);
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void showNote(String message) {
        ToastUtils.show(context, message);
    }

    @Override
    public void showRetry() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showLoading() {
        // Reuses the dialog until hideLoading clears it.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.newInstance();
        }
        loadingDialog.show(getSupportFragmentManager(), "loading");
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Nulling forces a fresh dialog on the next showLoading instead of reshowing a
            // dismissed one.
            loadingDialog = null;
        }
    }

    @Override
    public void deleteSelectedAddress() {
        presenter.deleteAddress(address.getAddressId());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter's work once the screen is torn down.
        presenter.unsubscribe();
    }

}
