/*
 * Collects a user's real-name details and five photos, uploads each photo, and submits the form as
 * JSON. Tapping a photo slot stores a number from 1 to 5 in captureType. The avatar goes through
 * ModifyAvatarDialog, which calls back onTakePhoto or onPickAlbum; the other slots go straight to
 * the camera after a permission check. Camera, album and crop results arrive in onActivityResult
 * by request code, and each finished image in tempFile goes to the presenter. The presenter's
 * showPictureInfo then stores the url and id in the slot named by captureType. submitRealName
 * needs every field and all five uploads, and success moves on to RealName2Activity.
 */
package com.milenex.android.weixiangbao.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.base.ToolbarActivity;
import com.milenex.android.weixiangbao.bean.personal.PictureInfo;
import com.milenex.android.weixiangbao.dialog.LoadingDialog;
import com.milenex.android.weixiangbao.dialog.ModifyAvatarDialog;
import com.milenex.android.weixiangbao.dialog.RefusePermissionDialog;
import com.milenex.android.weixiangbao.callback.PhotoCallback;
import com.milenex.android.weixiangbao.presenter.PicturePresenterImpl;
import com.milenex.android.weixiangbao.mvp.view.PictureView;
import com.milenex.android.weixiangbao.util.FileUtils;
import com.milenex.android.weixiangbao.util.JsonUtils;
import com.milenex.android.weixiangbao.util.LogUtils;
import com.milenex.android.weixiangbao.util.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 实名认证：填写信息
 */

public class RealName1Activity extends ToolbarActivity implements PictureView, ModifyAvatarDialog.OnAvatarActionListener{

    private static final String TAG = LogUtils.makeTag(RealName1Activity.class);

    @BindView(R.id.et_name) EditText mEtName;
    @BindView(R.id.et_ID) EditText mEtID;
    @BindView(R.id.et_auto_brand) EditText mEtAutoBrand;
    @BindView(R.id.et_plate_num) EditText mEtPlateNum;

    @BindView(R.id.tv_ID_positive) TextView mTvIDPositive;
    @BindView(R.id.tv_ID_opposite) TextView mTvIDOpposite;

    @BindView(R.id.tv_driver_license) TextView mTvDriverLicense;

    @BindView(R.id.tv_travel_license) TextView mTvTravelLicense;

    @BindView(R.id.iv_avatar) CircleImageView mIvAvatar;
    @BindView(R.id.iv_ID_positive) ImageView mIvIDPositive;
    @BindView(R.id.iv_ID_opposite) ImageView mIvIDOpposite;

    @BindView(R.id.iv_driver_license) ImageView mIvDriverLicense;

    @BindView(R.id.iv_travel_license) ImageView mIvTravelLicense;

    private ModifyAvatarDialog avatarDialog;

    /**
     * The single working image, reused for every capture as camera output, crop output and upload
     * source; it is deleted after each upload reply or a cancelled crop.
     */
    private File tempFile;
    // 1 头像, 2 身份证正面, 3 身份证反面, 4 驾驶证, 5 行驶证
    private int captureType;

    /**
     * Each slot keeps a url, used for display and to prove the upload happened, and a urlId, which
     * is what submitRealName actually sends.
     */
    private String avatarUrl;
    private String avatarUrlId;
    private String idPositiveUrl;
    private String idPositiveUrlId;
    private String idOppositeUrl;
    private String idOppositeUrlId;

    private String driverLicenseUrl;
    private String driverLicenseUrlId;

    private String travelLicenseUrl;
    private String travelLicenseUrlId;

    /**
     * Created in initView and unsubscribed in onDestroy.
     */
    private PhotoCallback presenter;

    private RefusePermissionDialog refuseDialog;
    private LoadingDialog loadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_real_name;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        presenter = new PicturePresenterImpl(this);
    }

    @Override
    protected CharSequence getTitleText() {
        return getString(R.string.real_name);
    }

    @OnClick({R.id.cl_avatar, R.id.fl_ID_positive, R.id.fl_ID_opposite, R.id.fl_driver_license, R.id.fl_travel_license,
            R.id.btn_real_name})
    void onClick(View view){
        switch (view.getId()){
            case R.id.cl_avatar:
                showAvatarDialog();
                break;
            case R.id.fl_ID_positive:
                takeIdPositivePhoto();
                break;
            case R.id.fl_ID_opposite:
                takeIdOppositePhoto();
                break;
            case R.id.fl_driver_license:
                takeDriverLicensePhoto();
                break;
            case R.id.fl_travel_license:
                takeTravelLicensePhoto();
                break;
            case R.id.btn_real_name:
                submitRealName();
                break;
        }
    }

    private void showAvatarDialog() {
        // Set before the dialog opens, because its camera or album path ends in showPictureInfo,
        // which reads this value to pick the slot.
        captureType = 1;
        if (avatarDialog == null){
            avatarDialog = ModifyAvatarDialog.newInstance();
        }
        avatarDialog.show(getSupportFragmentManager(), "modifyAvatar");
    }

    private void takeIdPositivePhoto() {
        // captureType must stay unchanged until this photo's upload reports back, since
        // onActivityResult and showPictureInfo both read it then.
        captureType = 2;
        checkCameraPermission();
    }

    private void takeIdOppositePhoto() {
        captureType = 3;
        checkCameraPermission();
    }

    private void takeDriverLicensePhoto() {
        captureType = 4;
        checkCameraPermission();
    }

    private void takeTravelLicensePhoto() {
        captureType = 5;
        checkCameraPermission();
    }

    /**
     * Checks run in order and stop at the first empty value with its own prompt; both ID card
     * sides share one message. Text is not trimmed, so a value of only spaces passes.
     */
    private void submitRealName() {
        String name = mEtName.getText().toString();
        if (TextUtils.isEmpty(name)){
            ToastUtils.show(mContext, R.string.please_input_name);
            return;
        }
        String id = mEtID.getText().toString();
        if (TextUtils.isEmpty(id)){
            ToastUtils.show(mContext, R.string.please_input_ID);
            return;
        }
        String brand = mEtAutoBrand.getText().toString();
        if (TextUtils.isEmpty(brand)){
            ToastUtils.show(mContext, R.string.please_input_auto_brand);
            return;
        }
        String plateNumber = mEtPlateNum.getText().toString();
        if (TextUtils.isEmpty(plateNumber)){
            ToastUtils.show(mContext, R.string.please_input_plate_number);
            return;
        }
        // The photo checks test the urls, but the request carries the matching urlIds from the
        // same upload reply.
        if (TextUtils.isEmpty(avatarUrl)){
            ToastUtils.show(mContext, R.string.please_upload_avatar);
            return;
        }
        if (TextUtils.isEmpty(idPositiveUrl)){
            ToastUtils.show(mContext, R.string.please_upload_ID);
            return;
        }
        if (TextUtils.isEmpty(idOppositeUrl)){
            ToastUtils.show(mContext, R.string.please_upload_ID);
            return;
        }
        if (TextUtils.isEmpty(driverLicenseUrl)){
            ToastUtils.show(mContext, R.string.please_upload_driver_license);
            return;
        }
        if (TextUtils.isEmpty(travelLicenseUrl)){
            ToastUtils.show(mContext, R.string.please_upload_travel_license);
            return;
        }

        // HashMap gives no fixed key order, so the order of fields in the JSON can vary.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("realName", name);
        paramsMap.put("idNumber", id);
        paramsMap.put("carBrand", brand);
        paramsMap.put("carNumber", plateNumber);

        paramsMap.put("avatarUrlId", avatarUrlId);
        paramsMap.put("iDPicAUrlId", idPositiveUrlId);
        paramsMap.put("idPicBUrlId", idOppositeUrlId);

        paramsMap.put("driverSLicensePic", driverLicenseUrlId);

        paramsMap.put("drivingLicensePic", travelLicenseUrlId);

        String userInfo = JsonUtils.toJson(paramsMap);
        presenter.submitAuthentication(userInfo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes come from openCamera (2), onPickAlbum (3) and cropImage (4).
        switch (requestCode){
            case 2: // 拍照
                if (resultCode == RESULT_OK){
                    switch (captureType){
                        // The avatar is cropped first. Document photos skip cropping and are
                        // downsampled, rewritten in place and uploaded.
                        case 1:
                            cropImage(tempFile);
                            break;
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                            // The smaller bitmap is written back over tempFile, so the uploaded
                            // file is the reduced image.
                            Bitmap bitmap = decodeSampledBitmap(tempFile);
                            saveBitmap(tempFile, bitmap);
                            presenter.uploadPicture(tempFile);
                            break;
                    }
                }
                break;
            case 3: // 相册
                if (resultCode == RESULT_OK){
                    // Resolves the picked content Uri to a file path; if no path comes back,
                    // nothing happens.
                    String picturePath = FileUtils.getFilePath(mContext, data.getData());
                    if (!TextUtils.isEmpty(picturePath)){
                        cropImage(new File(picturePath));
                    }
                }
                break;
            case 4: // 裁剪
                if (resultCode == RESULT_OK){
                    // The crop wrote its 300 by 300 output into tempFile, which is uploaded now; a
                    // cancelled crop only removes the temp file.
                    presenter.uploadPicture(tempFile);
                }else{
                    deleteTempFile();
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted request gives empty results and counts as cancelled.
        if (grantResults.length == 0) return;
        // Only the camera permission is ever requested here, so index 0 holds its answer; a grant
        // goes straight on to the camera.
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED){
            openCamera();
        }else{
            // When the system will no longer show the prompt, as after the user chose not to be
            // asked again, the refuse dialog explains instead. Otherwise a denial is silent and
            // the next tap asks again.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(mActivity, Manifest.permission.CAMERA)){
                showRefusePermissionDialog();
            }
        }
    }

    @Override
    public void onTakePhoto() {
        // The dialog's camera option goes through the same permission check as the document slots.
        checkCameraPermission();
    }

    private void checkCameraPermission() {
        // Runtime permission only applies from Android 6.0; on earlier versions the grant comes at
        // install, so the camera opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            int cameraPermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA);
            if (cameraPermission != PackageManager.PERMISSION_GRANTED){
                LogUtils.d(TAG, "checkSelfPermission");
                // Request code 5; the answer arrives in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.CAMERA}, 5);
            }else{
                openCamera();
            }
        }else{
            openCamera();
        }
    }

    private void showRefusePermissionDialog() {
        if (refuseDialog == null){
            refuseDialog = RefusePermissionDialog.newInstance(getString(R.string.refuse_camera));
        }
        refuseDialog.show(getSupportFragmentManager(), "refusePermissionDialog");
    }

    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // Every capture overwrites the same temp.jpg in the app's external cache directory.
        tempFile = new File(getExternalCacheDir(), "temp.jpg");
        Uri imageUri;
        // From Android 7.0 a file Uri handed to another app throws FileUriExposedException, so a
        // FileProvider content Uri with read and write grants is used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            imageUri = FileProvider.getUriForFile(mContext, "com.milenex.android.weibox.fileprovider", tempFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }else{
            imageUri = Uri.fromFile(tempFile);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, 2);
    }

    @Override
    public void onPickAlbum() {
        // The result returns under request code 3, with the picked image's Uri in the Intent data.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, 3);
    }

    private void cropImage(File file) {
        // tempFile is still null if the album is used before any camera capture, so it is created
        // here as the crop output. For a camera avatar, the source and the output are the same
        // file.
        if (tempFile == null){
            tempFile = new File(getExternalCacheDir(), "temp.jpg");
        }
        // Uses the system crop action for a square 300 by 300 JPEG written to tempFile instead of
        // being returned in the Intent.
        Intent intent = new Intent("com.android.camera.action.CROP");
        Uri contentUri;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N){
            contentUri = Uri.fromFile(file);
        }else{
            contentUri = FileProvider.getUriForFile(mContext, "com.milenex.android.weibox.fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        intent.setDataAndType(contentUri, "image/*");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        intent.putExtra("crop", true);//可裁剪
        intent.putExtra("scale", true);
        intent.putExtra("aspectX", 1);//宽高比为1:1
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);//输出是X方向像素
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);

        startActivityForResult(intent, 4);
    }

    private Bitmap decodeSampledBitmap(File file) {
        String path = file.getPath();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode only reads the image size into options. The second decodes pixels at a
        // fixed quarter scale per side, e.g. 4000 by 3000 becomes 1000 by 750, about a sixteenth
        // of the memory.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 4;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Overwrites the file with the bitmap as PNG, which ignores the quality argument. Write errors
     * are caught here, and the stream is closed in finally.
     */
    public void saveBitmap(File file, Bitmap bitmap){
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
        } catch (IOException e) {
            e.getStackTrace();
        }finally {
            try {
                if (fileOutputStream != null){
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs after every upload reply and after a cancelled crop, so temp.jpg does not linger
     * between captures.
     */
    private void deleteTempFile() {
        if (tempFile.exists()){
            if (tempFile.delete()){
                Log.d(TAG, "tempFile delete success");
            }else{
                Log.d(TAG, "tempFile delete file");
            }
        }
    }

    @Override
    public void showPictureInfo(PictureInfo info) {
        // Routes the upload result to the slot chosen when the capture began. Each document slot
        // also hides its placeholder text once the image is shown; the avatar has none.
        switch (captureType){
            case 1:
                avatarUrl = info.getUrl();
                avatarUrlId = info.getUrlId();
                Glide.with(mActivity).load(avatarUrl).into(mIvAvatar);
                break;
            case 2:
                idPositiveUrl = info.getUrl();
                idPositiveUrlId = info.getUrlId();
                Glide.with(mActivity).load(idPositiveUrl).into(mIvIDPositive);
                mTvIDPositive.setVisibility(View.GONE);
                break;
            case 3:
                idOppositeUrl = info.getUrl();
                idOppositeUrlId = info.getUrlId();
                Glide.with(mActivity).load(idOppositeUrl).into(mIvIDOpposite);
                mTvIDOpposite.setVisibility(View.GONE);
                break;
            case 4:
                driverLicenseUrl = info.getUrl();
                driverLicenseUrlId = info.getUrlId();
                Glide.with(mActivity).load(driverLicenseUrl).into(mIvDriverLicense);
                mTvDriverLicense.setVisibility(View.GONE);
                break;
            case 5:
                travelLicenseUrl = info.getUrl();
                travelLicenseUrlId = info.getUrlId();
                Glide.with(mActivity).load(travelLicenseUrl).into(mIvTravelLicense);
                mTvTravelLicense.setVisibility(View.GONE);
                break;
        }
        // The image is on the server now, so the temp file is removed whichever slot was filled.
        deleteTempFile();
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(mContext, message);
        // This reply can end an upload, so the temp file is cleared here too.
        deleteTempFile();
    }

    @Override
    public void hideEmpty() {
        // Shows the update error and removes the temp file, so the next capture starts fresh.
        ToastUtils.show(mContext, R.string.update_error);
        deleteTempFile();
    }

    @Override
    public void onAuthenticationSubmitted(String message) {
        // After a successful submit, RealName2Activity opens with type 2 and this screen finishes,
        // so back does not return to the form.
        ToastUtils.show(mContext, message);
        Intent intent = new Intent(mContext, RealName2Activity.class);
        intent.putExtra("type", 2);
        startActivity(intent);
        finish();
    }

    @Override
    public void showSubtitle(String content) {
        ToastUtils.show(mContext, content);
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void showLoading() {
        // A new dialog is built after each hideLoading, because hideLoading drops the reference.
        if (loadingDialog == null){
            loadingDialog = LoadingDialog.newInstance();
        }
        loadingDialog.show(getSupportFragmentManager(), "loading");
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null){
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tells the presenter to unsubscribe; presenter is non-null only if initView has run.
        presenter.unsubscribe();
    }
}
