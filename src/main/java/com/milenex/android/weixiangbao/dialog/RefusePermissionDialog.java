/*
 * Non-cancelable message dialog: the caller's text is shown, confirm is relabeled and opens this
 * app's system settings page, and any other button tells the host through RefuseListener. Its
 * onClick replaces BaseDialog's, so onConfirm is never used here.
 */
package com.milenex.android.weixiangbao.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.milenex.android.weixiangbao.R;

/**
 * 权限被拒绝且不再询问时的说明：去设置里开启，或取消（宿主实现 RefuseListener 时由它处理，如退出）
 */
public class RefusePermissionDialog extends BaseDialog {

    public interface RefuseListener {
        void onDialogExit();
    }

    public static RefusePermissionDialog newInstance(String message) {
        RefusePermissionDialog dialog = new RefusePermissionDialog();
        Bundle args = new Bundle();
        args.putString("message", message);
        dialog.setArguments(args);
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
        ((Button) view.findViewById(R.id.btn_confirm)).setText(R.string.go_settings);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        // The dialog is dismissed before startActivity, so it is already gone when the user comes
        // back from settings.
        if (v.getId() == R.id.btn_confirm) {
            // 打开本应用的设置页
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", getActivity().getPackageName(), null));
            startActivity(intent);
        } else {
            // Only this branch reaches the host; the settings branch calls no listener.
            RefuseListener listener = getListener(RefuseListener.class);
            if (listener != null) {
                listener.onDialogExit();
            }
        }
    }
}
