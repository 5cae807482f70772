/*
 * Numeric text-entry dialog that passes the trimmed text to the host on confirm. The two factories
 * differ only in the hint: the default text when no arguments were set, the caller's string
 * resource otherwise.
 */
package com.milenex.android.weixiangbao.dialog;

import android.os.Bundle;
import android.support.annotation.StringRes;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.milenex.android.weixiangbao.R;

/**
 * 输入收件码（取件时输入取件码，提示文字由 newInstance(int) 传入）
 */
public class InputCollectCodeDialog extends BaseDialog {

    public interface OnCollectCodeListener {
        void onCodeEntered(String code);
    }

    private EditText mEtInput;

    public static InputCollectCodeDialog newInstance() {
        return new InputCollectCodeDialog();
    }

    public static InputCollectCodeDialog newInstance(@StringRes int hint) {
        InputCollectCodeDialog dialog = new InputCollectCodeDialog();
        Bundle args = new Bundle();
        args.putInt("hint", hint);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_input;
    }

    @Override
    protected void initView(View view) {
        mEtInput = view.findViewById(R.id.et_input);
        // Of the two factories only newInstance(int) sets arguments, so null arguments mean the
        // default hint.
        mEtInput.setHint(getArguments() != null ? getArguments().getInt("hint") : R.string.please_input_collect_code);
        // Sets a number keyboard; onConfirm still sends whatever text the field holds, trimmed and
        // possibly empty.
        mEtInput.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    @Override
    protected void onConfirm() {
        OnCollectCodeListener listener = getListener(OnCollectCodeListener.class);
        if (listener != null) {
            listener.onCodeEntered(mEtInput.getText().toString().trim());
        }
    }
}
