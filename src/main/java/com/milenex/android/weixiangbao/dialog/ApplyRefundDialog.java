/*
 * Confirmation dialog built on BaseDialog: it shows a fixed refund message in the shared confirm
 * layout and, when confirm is pressed, calls onConfirm on the parent fragment or activity if
 * either implements OnRefundConfirmListener; cancel only closes it.
 */
package com.milenex.android.weixiangbao.dialog;

import android.view.View;
import android.widget.TextView;

import com.milenex.android.weixiangbao.R;

/**
 * 确认申请退还保证金
 */
public class ApplyRefundDialog extends BaseDialog {

    public interface OnRefundConfirmListener {
        void onConfirm();
    }

    public static ApplyRefundDialog newInstance() {
        return new ApplyRefundDialog();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_confirm;
    }

    @Override
    protected void initView(View view) {
        ((TextView) view.findViewById(R.id.tv_message)).setText(R.string.apply_refund_message);
    }

    @Override
    protected void onConfirm() {
        OnRefundConfirmListener listener = getListener(OnRefundConfirmListener.class);
        if (listener != null) {
            listener.onConfirm();
        }
    }
}
