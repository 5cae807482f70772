/*
 * Single-button notice: cancel is hidden and the dialog is non-cancelable, so confirming is the
 * only user action that closes it, and that press calls onRefuseNavigate when the host implements
 * RefuseSuccessListener.
 */
package com.milenex.android.weixiangbao.dialog;

import android.view.View;
import android.widget.TextView;

import com.milenex.android.weixiangbao.R;

/**
 * 拒单成功提示，确定后宿主返回接单界面
 */
public class RefuseSuccessDialog extends BaseDialog {

    public interface RefuseSuccessListener {
        void onRefuseNavigate();
    }

    public static RefuseSuccessDialog newInstance() {
        RefuseSuccessDialog dialog = new RefuseSuccessDialog();
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_confirm;
    }

    @Override
    protected void initView(View view) {
        ((TextView) view.findViewById(R.id.tv_message)).setText(R.string.refuse_success_message);
        // BaseDialog wired this button before initView runs, so its listener stays but can never
        // fire once hidden.
        view.findViewById(R.id.btn_cancel).setVisibility(View.GONE);
    }

    @Override
    protected void onConfirm() {
        RefuseSuccessListener listener = getListener(RefuseSuccessListener.class);
        if (listener != null) {
            listener.onRefuseNavigate();
        }
    }
}
