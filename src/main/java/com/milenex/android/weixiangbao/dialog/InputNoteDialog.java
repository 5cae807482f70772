/*
 * Free-text entry dialog for a note: the shared input layout gets a note hint, and on confirm the
 * host receives the text with surrounding whitespace trimmed, which may be an empty string.
 */
package com.milenex.android.weixiangbao.dialog;

import android.view.View;
import android.widget.EditText;

import com.milenex.android.weixiangbao.R;

/**
 * 输入寄件备注
 */
public class InputNoteDialog extends BaseDialog {

    public interface OnNoteListener {
        void onNoteEntered(String note);
    }

    private EditText mEtInput;

    public static InputNoteDialog newInstance() {
        return new InputNoteDialog();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_input;
    }

    @Override
    protected void initView(View view) {
        mEtInput = view.findViewById(R.id.et_input);
        mEtInput.setHint(R.string.please_input_note);
    }

    @Override
    protected void onConfirm() {
        OnNoteListener listener = getListener(OnNoteListener.class);
        if (listener != null) {
            listener.onNoteEntered(mEtInput.getText().toString().trim());
        }
    }
}
