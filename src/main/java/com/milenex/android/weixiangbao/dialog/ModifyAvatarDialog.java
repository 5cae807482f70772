/*
 * Two-choice dialog that overrides BaseDialog.onClick so that the photo and album buttons both
 * close it and then call the matching host method.
 */
package com.milenex.android.weixiangbao.dialog;

import android.view.View;

import com.milenex.android.weixiangbao.R;

/**
 * 选择头像或照片的来源：拍照或相册
 */
public class ModifyAvatarDialog extends BaseDialog {

    public interface OnAvatarActionListener {
        void onTakePhoto();

        void onPickAlbum();
    }

    public static ModifyAvatarDialog newInstance() {
        return new ModifyAvatarDialog();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_modify_avatar;
    }

    @Override
    protected void initView(View view) {
        // Both buttons reuse this dialog as their click listener, the same one BaseDialog gives
        // cancel and confirm.
        view.findViewById(R.id.btn_take_photo).setOnClickListener(this);
        view.findViewById(R.id.btn_pick_album).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        OnAvatarActionListener listener = getListener(OnAvatarActionListener.class);
        if (listener == null) {
            return;
        }
        // Any other id, such as btn_cancel wired by BaseDialog, falls through both checks and only
        // closes the dialog.
        if (v.getId() == R.id.btn_take_photo) {
            listener.onTakePhoto();
        } else if (v.getId() == R.id.btn_pick_album) {
            listener.onPickAlbum();
        }
    }
}
