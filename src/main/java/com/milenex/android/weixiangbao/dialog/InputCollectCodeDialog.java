package com.milenex.android.weixiangbao.dialog;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.milenex.android.weixiangbao.R;

/**
 * 输入收件码
 */
public class InputCollectCodeDialog extends BaseDialog {

    public interface OnCollectCodeListener {
        void onCodeEntered(String code);
    }

    private EditText mEtInput;

    public static InputCollectCodeDialog newInstance() {
        return new InputCollectCodeDialog();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_input;
    }

    @Override
    protected void initView(View view) {
        mEtInput = view.findViewById(R.id.et_input);
        mEtInput.setHint(R.string.please_input_collect_code);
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
