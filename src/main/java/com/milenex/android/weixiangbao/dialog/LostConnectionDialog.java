/*
 * Confirmation dialog in the shared confirm layout with a fixed lost-connection message;
 * confirming calls onReconnect on the host, while cancel only closes the dialog, since BaseDialog
 * runs onConfirm for the confirm button alone.
 */
package com.milenex.android.weixiangbao.dialog;

import android.view.View;
import android.widget.TextView;

import com.milenex.android.weixiangbao.R;

/**
 * 确认联系不上客户，确定后由宿主上报
 */
public class LostConnectionDialog extends BaseDialog {

    public interface OnReconnectListener {
        void onReconnect();
    }

    public static LostConnectionDialog newInstance() {
        return new LostConnectionDialog();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_confirm;
    }

    @Override
    protected void initView(View view) {
        ((TextView) view.findViewById(R.id.tv_message)).setText(R.string.lost_connection_message);
    }

    @Override
    protected void onConfirm() {
        OnReconnectListener listener = getListener(OnReconnectListener.class);
        if (listener != null) {
            listener.onReconnect();
        }
    }
}
