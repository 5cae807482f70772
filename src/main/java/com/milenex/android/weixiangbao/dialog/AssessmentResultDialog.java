/*
 * Result dialog that shows a score and a pass or fail label from an AssessmentResult passed as a
 * serialized argument, and on confirm hands the raw score status, not the label, to a host
 * implementing OnAssessmentConfirmListener. It is non-cancelable and has its cancel button hidden,
 * so confirming is the only way a user can close it.
 */
package com.milenex.android.weixiangbao.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.bean.personal.AssessmentResult;

/**
 * 风险测评结果：得分和是否通过，确定后把测评状态交给宿主
 */
public class AssessmentResultDialog extends BaseDialog {

    public interface OnAssessmentConfirmListener {
        void onResultConfirm(int scoreStatus);
    }

    private AssessmentResult result;

    public static AssessmentResultDialog newInstance(AssessmentResult result) {
        AssessmentResultDialog dialog = new AssessmentResultDialog();
        dialog.setCancelable(false);
        Bundle args = new Bundle();
        args.putSerializable("result", result);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_confirm;
    }

    @Override
    protected void initView(View view) {
        // Read back from the arguments on every view creation, so the value is there again after
        // the fragment is recreated; onConfirm depends on this field being set first.
        result = (AssessmentResult) getArguments().getSerializable("result");
        // 测评状态 0 为未通过，其他为通过，与赚钱计划界面一致
        String status = getString(result.getScoreStatus() == 0 ? R.string.assessment_not_pass : R.string.assessment_pass);
        ((TextView) view.findViewById(R.id.tv_message)).setText(getString(R.string.assessment_result, result.getScore(), status));
        // BaseDialog has already wired this button, but hidden it can never be clicked, leaving
        // confirm as the only exit.
        view.findViewById(R.id.btn_cancel).setVisibility(View.GONE);
    }

    @Override
    protected void onConfirm() {
        OnAssessmentConfirmListener listener = getListener(OnAssessmentConfirmListener.class);
        if (listener != null) {
            listener.onResultConfirm(result.getScoreStatus());
        }
    }
}
