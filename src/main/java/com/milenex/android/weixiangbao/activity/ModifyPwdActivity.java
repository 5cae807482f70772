/*
 * Changes the password using an SMS code. Tapping obtain asks ModifyPwdPresenter to send a code.
 * When the send succeeds, onSmsCodeSent disables the button and counts down on its label for about
 * thirty seconds before enabling it again. Save checks that the code, the new password and the
 * confirmation are each non-empty, toasting and stopping at the first empty one, and then hands
 * all three to the presenter. onPasswordUpdated toasts and finishes. onDestroy unsubscribes the
 * presenter and cancels the timer.
 */
package com.milenex.android.weixiangbao.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.base.ToolbarActivity;
import com.milenex.android.weixiangbao.dialog.LoadingDialog;
import com.milenex.android.weixiangbao.callback.ModifyPwdCallback;
import com.milenex.android.weixiangbao.presenter.ModifyPwdPresenter;
import com.milenex.android.weixiangbao.mvp.view.TextActionView;
import com.milenex.android.weixiangbao.util.LogUtils;
import com.milenex.android.weixiangbao.util.ToastUtils;

import java.util.Locale;

public class ModifyPwdActivity extends ToolbarActivity implements TextActionView {
    private static final String TAG = LogUtils.makeTag(ModifyPwdActivity.class);
    @BindView(R.id.et_verification_code)
    EditText mEtVerificationCode;
    @BindView(R.id.btn_obtain_verification_code)
    Button mBtnObtain;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.et_confirm_password)
    EditText mEtConfirmPassword;
    private LoadingDialog loadingDialog;
    private ModifyPwdCallback presenter;
    /**
     * Created on the first successful send and reused for each later one; onDestroy cancels it and
     * drops it.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_pwd;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        presenter = new ModifyPwdPresenter(this);
    }

    @Override
    protected CharSequence getTitleText() {
        return getString(R.string.modify_pwd);
    }

    @OnClick({R.id.btn_obtain_verification_code, R.id.btn_save})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_obtain_verification_code:
                presenter.sendSmsCode();
                break;
            case R.id.btn_save:
                // The checks run in field order and stop at the first empty one; whether the two
                // passwords match is not checked here but is left to the presenter.
                String verificationCode = mEtVerificationCode.getText().toString();
                if (TextUtils.isEmpty(verificationCode)) {
                    ToastUtils.show(context, R.string.please_input_verification_code);
                    return;
                }
                String newPassword = mEtPassword.getText().toString();
                if (TextUtils.isEmpty(newPassword)) {
                    ToastUtils.show(context, R.string.please_input_password);
                    return;
                }
                String confirmPassword = mEtConfirmPassword.getText().toString();
                if (TextUtils.isEmpty(confirmPassword)) {
                    ToastUtils.show(context, R.string.please_confirm_password);
                    return;
                }
                presenter.updatePassword(verificationCode, newPassword, confirmPassword);
                break;
        }
    }

    @Override
    public void onSmsCodeSent(String message) {
        ToastUtils.show(context, message);
        mBtnObtain.setEnabled(false);
        if (countDownTimer == null) {
            // 30050 ms with 1000 ms ticks. Ticks arrive near 30050, 29050 … 1050 ms left; dividing
            // by 1000 gives 30 … 1, and subtracting 1 gives labels 29 … 0. The extra 50 ms keeps
            // each division on the intended second despite small delivery delays.
            countDownTimer = new CountDownTimer(30050, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Ticks after the screen starts finishing are ignored, so the label is not
                    // updated on a closing activity.
                    if (isFinishing()) {
                        return;
                    }
                    Log.d(TAG, "millisUntilFinished = " + millisUntilFinished);
                    int remainSecond = (int) (millisUntilFinished / 1000) - 1;
                    mBtnObtain.setText(String.format(Locale.CHINA, getString(R.string.count_down), remainSecond));
                }

                @Override
                public void onFinish() {
                    mBtnObtain.setText(getString(R.string.obtain_verification_code));
                    mBtnObtain.setEnabled(true);
                }
            };
        }
        // Each successful send starts the same timer object again.
        countDownTimer.start();
    }

    @Override
    public void showTitle(String title) {
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void onPasswordUpdated(String subtitle) {
        ToastUtils.show(context, subtitle);
        finish();
    }

    @Override
    public void showDetail(String detail) {
    }

    @Override
    public void hideEmpty() {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void showLoading() {
        // Reused while it exists; hideLoading drops it, so the next call builds a new dialog.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.newInstance();
        }
        loadingDialog.show(getSupportFragmentManager(), "loading");
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unsubscribe();
        // Cancelling stops pending ticks from touching the button after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
