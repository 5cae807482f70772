/*
 * Shows the welcome layout, then makes sure phone state, external storage and location permissions
 * are granted before opening the login or index screen. onCreate schedules checkPermissions, which
 * either enters at once or asks for every missing permission under request code 1.
 * onRequestPermissionsResult takes the first group still denied, in the order phone, storage,
 * location, and shows a refuse dialog when the system will no longer prompt, or a request dialog
 * otherwise. requestPermissionsFor asks again for one group under code 2, 3 or 4. Those results
 * re-enter the same chain until enterApp runs or a dialog callback finishes the activity.
 */
package com.milenex.android.weixiangbao.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;

import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.dialog.RefusePermissionDialog;
import com.milenex.android.weixiangbao.dialog.RequestPermissionDialog;
import com.milenex.android.weixiangbao.util.PreferenceHelper;

import java.util.ArrayList;

/**
 * Implements the listener interfaces of both permission dialogs so their buttons call back into
 * this activity's permission flow.
 */
public class WelcomeActivity
        extends AppCompatActivity
        implements RefusePermissionDialog.RefuseListener,
                   RequestPermissionDialog.RequestListener {

    /**
     * Refilled on every result for request code 1 with the permissions that came back denied; only
     * its size decides between showing a dialog and entering the app.
     */
    private ArrayList<String> deniedPermissions;
    /**
     * Each show call replaces this field with a fresh instance built for the requested group.
     */
    private RefusePermissionDialog refuseDialog;
    private RequestPermissionDialog requestDialog;
    /**
     * Created with the activity on the main thread, so the delayed check runs on the UI thread.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor exists only from API 21, hence the version test; the flags let the
        // layout draw under the now transparent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.activity_welcome);
        // The permission check runs after 2.5 s, so the welcome layout stays visible at least that
        // long before any dialog or screen change. onDestroy drops it if the screen goes first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                checkPermissions();
            }
        }, 2500L);
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message on this handler, not just one,
        // so checkPermissions cannot fire on a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void checkPermissions() {
        //6.0才用动态权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Collects each of the four permissions not yet granted; with only storage and fine
            // location missing the list is [WRITE_EXTERNAL_STORAGE, ACCESS_FINE_LOCATION].
            ArrayList<String> unCheckedPermissions = new ArrayList<>();
            if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                unCheckedPermissions.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                unCheckedPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                unCheckedPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                unCheckedPermissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            if (unCheckedPermissions.size() > 0) {
                // toArray fills the exactly sized array in place; request code 1 routes the answer
                // to the first case of onRequestPermissionsResult.
                String[] tempArray = new String[unCheckedPermissions.size()];
                requestPermissions(unCheckedPermissions.toArray(tempArray), 1);
            } else {
                enterApp();
            }
        } else {
            // Below API 23 permissions come with installation, so there is nothing to ask.
            enterApp();
        }

    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Reset on each result so denials from an earlier round are not counted again.
        if (deniedPermissions == null) {
            deniedPermissions = new ArrayList<>();
        } else {
            deniedPermissions.clear();
        }
        //勾选了不再询问时显示拒绝Dialog，否则显示申请说明Dialog
        switch (requestCode) {
            case 1:
                // permissions and grantResults are parallel arrays: for [READ_PHONE_STATE,
                // WRITE_EXTERNAL_STORAGE] with results [GRANTED, DENIED], only
                // WRITE_EXTERNAL_STORAGE is added, giving size 1.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        deniedPermissions.add(permissions[i]);
                    }
                }
                if (deniedPermissions.size() > 0) {
                    // The dialog choice rechecks live permission state in the order phone,
                    // storage, fine location instead of reading the list, so only the first denied
                    // group gets a dialog; groups 1, 2 and 3 stand for phone state, storage and
                    // location.
                    if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
                            != PackageManager.PERMISSION_GRANTED) {
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(
                                this, Manifest.permission.READ_PHONE_STATE)) {
                            showRefuseDialog(1);
                        } else {
                            showRequestDialog(1);
                        }
                    } else if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(
                                this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            showRefuseDialog(2);
                        } else {
                            showRequestDialog(2);
                        }
                    } else if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED) {
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(
                                this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                            showRefuseDialog(3);
                        } else {
                            showRequestDialog(3);
                        }
                    }
                } else {
                    // Reached when every requested permission was granted, and also when
                    // grantResults is empty, as after an interrupted request.
                    enterApp();
                }
                break;
            // Result of re-requesting phone state alone. Once it is granted, the checks move on to
            // storage and then location, so each group is resolved in turn before entering. Empty
            // results, from an interrupted request, count as a refusal in cases 2 to 4.
            case 2:
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(
                            this, Manifest.permission.READ_PHONE_STATE)) {
                        //选择电话的拒绝Dialog
                        showRefuseDialog(1);
                    } else {
                        showRequestDialog(1);
                    }
                } else if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(
                            this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        //选择外部存储的拒绝Dialog
                        showRefuseDialog(2);
                    } else {
                        showRequestDialog(2);
                    }
                } else if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(
                            this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                        //选择不再询问的拒绝Dialog
                        showRefuseDialog(3);
                    } else {
                        showRequestDialog(3);
                    }
                } else {
                    enterApp();
                }
                break;
            // Result of asking again for storage alone. Group 2 is offered only once phone state
            // is granted, so phone state is not checked again and the chain resumes at location.
            case 3:
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(
                            this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        //选择外部存储的拒绝Dialog
                        showRefuseDialog(2);
                    } else {
                        showRequestDialog(2);
                    }
                } else if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(
                            this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                        //选择不再询问的拒绝Dialog
                        showRefuseDialog(3);
                    } else {
                        showRequestDialog(3);
                    }
                } else {
                    enterApp();
                }
                break;
            // Both location permissions were asked for again, but only grantResults[0], the fine
            // location answer, decides: results [GRANTED, DENIED] still enter the app.
            case 4:
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(
                            this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                        //选择不再询问的拒绝Dialog
                        showRefuseDialog(3);
                    } else {
                        showRequestDialog(3);
                    }
                } else {
                    enterApp();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds a refuse dialog with the message for group 1, 2 or 3 and shows it under the tag
     * "refusePermission".
     */
    private void showRefuseDialog(int permissionGroup) {
        if (refuseDialog != null) {
            refuseDialog = null;
        }
        switch (permissionGroup) {
            case 1:
                refuseDialog = RefusePermissionDialog.newInstance(getString(R.string.refuse_phone_state));
                break;
            case 2:
                refuseDialog = RefusePermissionDialog.newInstance(getString(R.string.refuse_external_storage));
                break;
            case 3:
                refuseDialog = RefusePermissionDialog.newInstance(getString(R.string.refuse_location));
                break;
            default:
                break;
        }
        refuseDialog.show(getSupportFragmentManager(), "refusePermission");
    }

    /**
     * Builds a request dialog with the explanation for the group and hands it the group number;
     * requestPermissionsFor takes the same numbers 1 to 3.
     */
    private void showRequestDialog(int permissionGroup) {
        if (requestDialog != null) {
            requestDialog = null;
        }
        switch (permissionGroup) {
            case 1:
                requestDialog =
                        RequestPermissionDialog.newInstance(getString(R.string.phone_state_permission), permissionGroup);
                break;
            case 2:
                requestDialog =
                        RequestPermissionDialog.newInstance(getString(R.string.external_storage_permission), permissionGroup);
                break;
            case 3:
                requestDialog =
                        RequestPermissionDialog.newInstance(getString(R.string.location_permission), permissionGroup);
                break;
            default:
                break;
        }
        requestDialog.show(getSupportFragmentManager(), "requestPermission");
    }

    /**
     * Chooses the next screen from the stored "user_key": TextUtils.isEmpty is true for both null
     * and "", so with no key the login screen opens, otherwise the index screen.
     */
    private void enterApp() {
        Intent intent;
        String userKey = PreferenceHelper.getString(this, "user_key");
        if (TextUtils.isEmpty(userKey)) {
            intent = new Intent(this, LoginActivity.class);
        } else {
            intent = new Intent(this, IndexActivity.class);
        }
        startActivity(intent);
        // Closing the welcome screen keeps back navigation on the next screen from returning here.
        finish();
    }

    @Override
    public void requestPermissionsFor(int permissionGroup) {
        if (permissionGroup == 1) {
            ActivityCompat.requestPermissions(
                    this, new String[]{Manifest.permission.READ_PHONE_STATE}, 2);
        } else if (permissionGroup == 2) {
            ActivityCompat.requestPermissions(
                    this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
        } else if (permissionGroup == 3) {
            ActivityCompat.requestPermissions(
                    this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 4);
        }
    }

    @Override
    public void onDialogCancel() {
        // Both dialog outcomes close the welcome screen without entering the app; onDestroy then
        // clears any pending handler work.
        finish();
    }

    @Override
    public void onDialogExit() {
        finish();
    }
}
