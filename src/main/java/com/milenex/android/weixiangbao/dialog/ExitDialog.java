/*
 * Confirmation dialog showing a fixed exit message in the shared confirm layout; only confirm
 * reaches the host, through OnExitListener.onExit, and cancel just closes it.
 */
package com.milenex.android.weixiangbao.dialog;

import android.view.View;
import android.widget.TextView;

import com.milenex.android.weixiangbao.R;

/**
 * 确认退出登录
 */
public class ExitDialog extends BaseDialog {

    public interface OnExitListener {
        void onExit();
    }

    public static ExitDialog newInstance() {
        return new ExitDialog();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_confirm;
    }

    @Override
    protected void initView(View view) {
        ((TextView) view.findViewById(R.id.tv_message)).setText(R.string.exit_message);
    }

    @Override
    protected void onConfirm() {
        OnExitListener listener = getListener(OnExitListener.class);
        if (listener != null) {
            listener.onExit();
        }
    }
}
