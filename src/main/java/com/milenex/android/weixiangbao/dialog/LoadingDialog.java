/*
 * Progress dialog with no buttons and no view setup; it is non-cancelable, so only the host's
 * dismiss closes it, which BaseDialog allows even after state is saved.
 */
package com.milenex.android.weixiangbao.dialog;

import android.view.View;

import com.milenex.android.weixiangbao.R;

/**
 * 加载中对话框：转圈的进度条，请求结束时由宿主 dismiss
 */
public class LoadingDialog extends BaseDialog {

    public static LoadingDialog newInstance() {
        LoadingDialog dialog = new LoadingDialog();
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_loading;
    }

    @Override
    protected void initView(View view) {
    }
}
