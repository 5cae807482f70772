/*
 * Confirmation dialog in the shared confirm layout with a fixed delete-address message; confirming
 * calls deleteSelectedAddress on the host, which must already know which address is meant, since
 * no id is passed.
 */
package com.milenex.android.weixiangbao.dialog;

import android.view.View;
import android.widget.TextView;

import com.milenex.android.weixiangbao.R;

/**
 * 确认删除地址
 */
public class DeleteAddressDialog extends BaseDialog {

    public interface OnDeleteConfirmListener {
        void deleteSelectedAddress();
    }

    public static DeleteAddressDialog newInstance() {
        return new DeleteAddressDialog();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_confirm;
    }

    @Override
    protected void initView(View view) {
        ((TextView) view.findViewById(R.id.tv_message)).setText(R.string.delete_address_message);
    }

    @Override
    protected void onConfirm() {
        OnDeleteConfirmListener listener = getListener(OnDeleteConfirmListener.class);
        if (listener != null) {
            listener.deleteSelectedAddress();
        }
    }
}
