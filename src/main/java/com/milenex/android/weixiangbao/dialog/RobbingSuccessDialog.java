/*
 * Single-button notice in the confirm layout: cancel is hidden and back is disabled, so the user
 * closes it only by confirming, which calls onRobbingConfirm if the parent fragment or activity
 * implements RobbingSuccessListener.
 */
package com.milenex.android.weixiangbao.dialog;

import android.view.View;
import android.widget.TextView;

import com.milenex.android.weixiangbao.R;

/**
 * 抢单成功提示，确定后宿主刷新订单列表
 */
public class RobbingSuccessDialog extends BaseDialog {

    public interface RobbingSuccessListener {
        void onRobbingConfirm();
    }

    public static RobbingSuccessDialog newInstance() {
        RobbingSuccessDialog dialog = new RobbingSuccessDialog();
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_confirm;
    }

    @Override
    protected void initView(View view) {
        ((TextView) view.findViewById(R.id.tv_message)).setText(R.string.robbing_success_message);
        view.findViewById(R.id.btn_cancel).setVisibility(View.GONE);
    }

    @Override
    protected void onConfirm() {
        RobbingSuccessListener listener = getListener(RobbingSuccessListener.class);
        if (listener != null) {
            listener.onRobbingConfirm();
        }
    }
}
