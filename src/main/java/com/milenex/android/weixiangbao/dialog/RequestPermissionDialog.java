/*
 * Non-cancelable message dialog carrying a caller message and a permission group number. Its own
 * onClick replaces BaseDialog's: confirm hands the group back through requestPermissionsFor, any
 * other button calls onDialogCancel.
 */
package com.milenex.android.weixiangbao.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.milenex.android.weixiangbao.R;

/**
 * 权限被拒绝时说明用途：确定后再次申请这一组权限，取消则交给宿主
 */
public class RequestPermissionDialog extends BaseDialog {

    public interface RequestListener {
        void requestPermissionsFor(int permissionGroup);

        void onDialogCancel();
    }

    /**
     * The group is stored as given and returned unchanged; what it means is up to the host.
     */
    public static RequestPermissionDialog newInstance(String message, int permissionGroup) {
        RequestPermissionDialog dialog = new RequestPermissionDialog();
        Bundle args = new Bundle();
        args.putString("message", message);
        args.putInt("permissionGroup", permissionGroup);
        dialog.setArguments(args);
        // Back and outside touches are ignored, so with a listener present one of its two
        // callbacks always follows a button press.
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_confirm;
    }

    @Override
    protected void initView(View view) {
        ((TextView) view.findViewById(R.id.tv_message)).setText(getArguments().getString("message"));
    }

    @Override
    public void onClick(View v) {
        dismiss();
        RequestListener listener = getListener(RequestListener.class);
        // Without a host listener both buttons only close the dialog.
        if (listener == null) {
            return;
        }
        if (v.getId() == R.id.btn_confirm) {
            listener.requestPermissionsFor(getArguments().getInt("permissionGroup"));
        } else {
            listener.onDialogCancel();
        }
    }
}
