/*
 * Shows and edits the member's profile: avatar, nickname and sex. initView creates MyDataPresenter
 * and loads the details, which arrive in showMyData and are kept in myData. An avatar change runs
 * through a chain of activity results: the camera (2) or album (3) feeds the crop activity (4),
 * and the crop output in tempFile is uploaded. showPictureInfo then asks the presenter to update
 * the avatar, and onAvatarUpdated refreshes this screen and notifies IndexActivity and
 * MemberCenterActivity if they are on the ActivityStack. Nickname edits go through
 * ModifyNickNameActivity (1), and sex changes go straight to the presenter.
 */
package com.milenex.android.weixiangbao.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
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
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.base.ToolbarActivity;
import com.milenex.android.weixiangbao.bean.personal.MyData;
import com.milenex.android.weixiangbao.bean.personal.PictureInfo;
import com.milenex.android.weixiangbao.dialog.LoadingDialog;
import com.milenex.android.weixiangbao.dialog.ModifyAvatarDialog;
import com.milenex.android.weixiangbao.dialog.RefusePermissionDialog;
import com.milenex.android.weixiangbao.callback.AvatarCallback;
import com.milenex.android.weixiangbao.presenter.MyDataPresenter;
import com.milenex.android.weixiangbao.mvp.view.MyDataView;
import com.milenex.android.weixiangbao.util.FileUtils;
import com.milenex.android.weixiangbao.util.LogUtils;
import com.milenex.android.weixiangbao.util.ToastUtils;

import java.io.File;

public class MyDataActivity extends ToolbarActivity implements MyDataView, ModifyAvatarDialog.OnAvatarActionListener {

    private static final String TAG = LogUtils.getTag(MyDataActivity.class);
    /**
     * This is the runtime-permission request code. It is checked in onRequestPermissionsResult,
     * apart from the activity request codes 1 to 4 handled in onActivityResult.
     */
    private static final int REQUEST_CAMERA = 5;
    @BindView(R.id.content)   View      mContentView;
    @BindView(R.id.loadingView) View      mLoadingView;
    @BindView(R.id.errorView)  View      mErrorView;
    @BindView(R.id.iv_avatar)  ImageView mIvAvatar;
    @BindView(R.id.tv_nick_name) TextView mTvNickName;
    @BindView(R.id.cb_man)     CheckBox  mCbMan;
    @BindView(R.id.cb_women)   CheckBox  mCbWoman;
    /**
     * Declared as AvatarCallback but assigned a MyDataPresenter in initView; every load, update
     * and upload call goes through it.
     */
    private AvatarCallback presenter;
    private LoadingDialog loadingDialog;
    private ModifyAvatarDialog avatarDialog;
    /**
     * Shared by the avatar chain: the camera writes the photo here, the crop writes its output
     * here, and the upload reads it. deleteTempFile removes it once the upload result or a crop
     * cancellation arrives.
     */
    private File tempFile;
    private RefusePermissionDialog refusePermissionDialog;
    /**
     * Kept from showPictureInfo so that onAvatarUpdated can display the new URL and pass it on.
     */
    private PictureInfo pictureInfo;
    private MyData myData;
    /**
     * The sex waiting for confirmation: 1 for the man box and 0 for the woman box. It is committed
     * to myData only in onSexUpdated.
     */
    private int selectedSex;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_data;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        presenter = new MyDataPresenter(this);
        presenter.loadMemberDetail();
    }

    @Override
    protected CharSequence getTitleText() {
        return getString(R.string.my_data);
    }

    @OnClick({R.id.cl_avatar, R.id.cl_nick_name, R.id.cb_man,R.id.cb_women, R.id.btn_retry})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.cl_avatar:
                showAvatarDialog();
                break;
            case R.id.cl_nick_name:
                openNickNameEditor();
                break;
            case R.id.cb_man:
                // The click is compared with the stored myData rather than the box state, so only
                // a change from the current sex sends an update.
                if (myData.getSex() != 1) {
                    // 选中男性
                    selectedSex = 1;
                    mCbMan.setChecked(true);
                    mCbWoman.setChecked(false);
                    // The boxes change before confirmation. onSexUpdated commits selectedSex, while
                    // showStatus and showAmount reset the boxes from the unchanged myData.
                    presenter.updateSex(selectedSex);
                }
                break;
            case R.id.cb_women:
                if (myData.getSex() != 0) {
                    // 选中女性
                    selectedSex = 0;
                    mCbMan.setChecked(false);
                    mCbWoman.setChecked(true);
                    presenter.updateSex(selectedSex);
                }
                break;
            case R.id.btn_retry:
                // Showing the loading view first lets onComplete reveal the content once the
                // reload finishes.
                resetLoadingState();
                presenter.loadMemberDetail();
                break;
        }
    }

    private void resetLoadingState() {
        mLoadingView.setVisibility(View.VISIBLE);
        mErrorView.setVisibility(View.GONE);
    }

    private void showAvatarDialog() {
        // The dialog is created once and reused for later taps.
        if (avatarDialog == null) {
            avatarDialog = ModifyAvatarDialog.newInstance();
        }
        avatarDialog.show(getSupportFragmentManager(), "modifyAvatar");
    }

    private void openNickNameEditor() {
        Intent intent = new Intent(context, ModifyNickNameActivity.class);
        intent.putExtra("nickName", myData.getNickName());
        // Request code 1 routes the editor's result to the first case of onActivityResult.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    // The new nickname updates both myData and the label directly, without
                    // reloading the profile.
                    String nickName = data.getStringExtra("nickname");
                    myData.setNickName(nickName);
                    mTvNickName.setText(nickName);
                }
                break;

            case 2:
                // 如果用户拍照成功，则裁剪图片
                if (resultCode == RESULT_OK) {
                    // The camera wrote the full image to tempFile through EXTRA_OUTPUT, so
                    // cropping reads that file and writes its result back to the same file.
                    cropImage(tempFile);
                }
                break;
            case 3:
                // 如果用户选择成功，则裁剪图片
                if (resultCode == RESULT_OK) {
                    // The picked content Uri is turned into a file path; an empty or null path
                    // skips cropping.
                    String path = FileUtils.getPathFromUri(context, data.getData());
                    if (!TextUtils.isEmpty(path)) {
                        cropImage(new File(path));
                    }
                }
                break;
            case 4:
                if (resultCode == RESULT_OK) {
                    // A successful crop uploads tempFile; a cancelled or failed crop just deletes
                    // it. After an upload, showPictureInfo, showTitle and showCount each delete
                    // the file.
                    presenter.uploadPicture(tempFile);
                } else {
                    deleteTempFile();
                }
                break;
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CAMERA) {
            // Only one permission was requested, so index 0 is the camera. If it is denied, or
            // the request was interrupted and the results are empty, nothing happens.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onTakePhoto() {
        checkCameraPermission();
    }

    private void checkCameraPermission() {
        // Below Android M, permissions are granted at install, so the camera opens without a
        // runtime check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                LogUtils.debug(TAG, "checkSelfPermission");
                // The refuse dialog follows an earlier refusal; the first time the permission is
                // asked for.
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)) {
                    showRefusePermissionDialog();
                } else {
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
                }
            } else {
                openCamera();
            }
        } else {
            openCamera();
        }
    }

    private void showRefusePermissionDialog() {
        if (refusePermissionDialog == null) {
            // Built once with the refuse_camera text and reused on later refusals.
            refusePermissionDialog = RefusePermissionDialog.newInstance(getString(R.string.refuse_camera));
        }
        refusePermissionDialog.show(getSupportFragmentManager(), "refusePermissionDialog");
    }

    private void openCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The file name is fixed, so each new photo overwrites the previous temp file.
        tempFile = new File(getExternalCacheDir(), "temp.jpg");
        Uri imageUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(context, "com.milenex.android.weibox.fileprovider", tempFile);
            takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            imageUri = Uri.fromFile(tempFile);
        }
        // EXTRA_OUTPUT makes the camera write the image to the file, which is why case 2 reads
        // tempFile instead of the result Intent.
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(takePictureIntent, 2);
    }


    @Override
    public void onPickAlbum() {
        Intent pickPhotoIntent = new Intent(Intent.ACTION_GET_CONTENT);
        pickPhotoIntent.setType("image/*");
        // Request code 3 sends the chosen image to the album case of onActivityResult.
        startActivityForResult(pickPhotoIntent, 3);
    }

    private void cropImage(File file) {
        // 如果在Android 7.0以上,使用FileProvider获取Uri
        if (tempFile == null) {
            tempFile = new File(getExternalCacheDir(), "temp.jpg");
        }
        Intent cropPhotoIntent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri contentUri = FileProvider.getUriForFile(context, "com.milenex.android.weibox.fileprovider", file);
            cropPhotoIntent.setDataAndType(contentUri, "image/*");
            cropPhotoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            cropPhotoIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            cropPhotoIntent.setDataAndType(Uri.fromFile(file), "image/*");
        }
        cropPhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        cropPhotoIntent.putExtra("crop", true);
        cropPhotoIntent.putExtra("scale", true);
        // These extras ask for a 1:1 square scaled to 300 by 300, written as JPEG to tempFile
        // instead of being returned as a bitmap in the result.
        cropPhotoIntent.putExtra("aspectX", 1);
        cropPhotoIntent.putExtra("aspectY", 1);
        cropPhotoIntent.putExtra("outputX", 300);
        cropPhotoIntent.putExtra("outputY", 300);
        cropPhotoIntent.putExtra("return-data", false);
        cropPhotoIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        cropPhotoIntent.putExtra("noFaceDetection", true);
        startActivityForResult(cropPhotoIntent, 4);
    }

    private void deleteTempFile() {
        // A missing file is skipped; otherwise the log records whether the delete succeeded.
        if (tempFile.exists()) {
            if (tempFile.delete()) {
                Log.d(TAG, "tempFile delete success");
            } else {
                Log.d(TAG, "tempFile delete file");
            }
        }
    }

    @Override
    public void showMyData(MyData data) {
        myData = data;
        // The default avatar shows while the image loads and also when the URL fails.
        RequestOptions options =new RequestOptions()
                .placeholder(R.drawable.ic_default_avatar)
                .error(R.drawable.ic_default_avatar);
        Glide.with(activity)
                .load(data.getAvatarUrl())
                .apply(options)
                .into(mIvAvatar);
        mTvNickName.setText(data.getNickName());
        // Sex 1 checks the man box; any other value checks the woman box.
        if (data.getSex() == 1) {
            mCbMan.setChecked(true);
            mCbWoman.setChecked(false);
        } else {
            mCbMan.setChecked(false);
            mCbWoman.setChecked(true);
        }
    }

    @Override
    public void showMessage(String message) {
        // Hides the loading view and shows the message, but leaves the error view as it is.
        mLoadingView.setVisibility(View.GONE);
        ToastUtils.show(context, message);
    }

    @Override
    public void showEmpty() {
        mLoadingView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading() {
        // showLoading reuses the dialog; hideLoading dismisses it and drops it, so the next
        // showLoading builds a new one.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.newInstance();
        }
        loadingDialog.show(getSupportFragmentManager(), "loading");
    }

    @Override
    public void showPictureInfo(PictureInfo url) {
        pictureInfo = url;
        // Sends the uploaded picture's id to set the avatar, then deletes the local file, which is
        // no longer needed.
        presenter.updateAvatarUrl(url.getUrlId());
        deleteTempFile();
    }

    @Override
    public void showTitle(String message) {
        ToastUtils.show(context, message);
        deleteTempFile();
    }

    @Override
    public void showCount() {
        ToastUtils.show(context, R.string.update_error);
        deleteTempFile();
    }

    @Override
    public void onAvatarUpdated(String message) {
        ToastUtils.show(context, message);
        // Reloads this screen's avatar from the uploaded URL, then pushes the same URL to the two
        // other screens if ActivityStack finds them; a screen that is not found is skipped.
        Glide.with(activity).load(pictureInfo.getUrl()).into(mIvAvatar);
        IndexActivity indexActivity = (IndexActivity) ActivityStack.getInstance().findActivity(IndexActivity.class);
        MemberCenterActivity memberCenterActivity = (MemberCenterActivity) ActivityStack.getInstance().findActivity(MemberCenterActivity.class);
        if (indexActivity != null) {
            indexActivity.requestAvatarReload();
            indexActivity.setAvatarUrl(pictureInfo.getUrl());
        }
        if (memberCenterActivity != null) {
            memberCenterActivity.markAvatarChanged();
            memberCenterActivity.setAvatarUrl(pictureInfo.getUrl());
        }

    }

    @Override
    public void showDetail(String message) {
        ToastUtils.show(context, message);
    }

    @Override
    public void showTotal() {}

    @Override
    public void onSexUpdated(String message) {
        // selectedSex is committed only here, so a failed update leaves myData at the old value.
        myData.setSex(selectedSex);
        ToastUtils.show(context, message);
    }

    @Override
    public void showStatus(String message) {
        // Resets both boxes from the unchanged myData and shows the message; showAmount does the
        // same reset without a message.
        if (myData.getSex() == 1) {
            mCbMan.setChecked(true);
            mCbWoman.setChecked(false);
        } else {
            mCbMan.setChecked(false);
            mCbWoman.setChecked(true);
        }
        ToastUtils.show(context, message);
    }

    @Override
    public void showAmount() {
        if (myData.getSex() == 1) {
            mCbMan.setChecked(true);
            mCbWoman.setChecked(false);
        } else {
            mCbMan.setChecked(false);
            mCbWoman.setChecked(true);
        }
    }

    @Override
    public void onComplete() {
        // Content is revealed only while the loading view is visible, as after the first load or a
        // retry.
        if (mLoadingView.getVisibility() == View.VISIBLE) {
            mLoadingView.setVisibility(View.GONE);
            mContentView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            // Dropping the dialog after dismissing it lets showLoading create a fresh one next
            // time.
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls unsubscribe on the presenter that initView created.
        presenter.unsubscribe();
    }
}
