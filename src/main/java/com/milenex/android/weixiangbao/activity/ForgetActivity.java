/*
 * Resets a forgotten password by phone: the user requests an SMS code, then submits the code with
 * a new password entered twice. Both actions validate input locally and hand off to the presenter.
 * The presenter's callbacks show toasts, start a 30-second resend countdown on the obtain button,
 * or close the screen after a successful reset. The countdown timer is created once, restarted on
 * each later send and cancelled in onDestroy.
 */
package com.milenex.android.weixiangbao.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.base.ToolbarActivity;
import com.milenex.android.weixiangbao.mvp.view.TextStateView;
import com.milenex.android.weixiangbao.callback.ForgetPasswordCallback;
import com.milenex.android.weixiangbao.presenter.ForgetPasswordPresenter;
import com.milenex.android.weixiangbao.dialog.LoadingDialog;
import com.milenex.android.weixiangbao.util.LogUtils;
import com.milenex.android.weixiangbao.util.ToastUtils;

import java.util.Locale;

public class ForgetActivity extends ToolbarActivity implements TextStateView {

    private static final String TAG = LogUtils.makeLogTag(ForgetActivity.class);

    private ForgetPasswordCallback presenter;
    private LoadingDialog loadingDialog;
    /**
     * Created lazily in onSmsCodeSent and reused; cancelled and cleared in onDestroy.
     */
    private CountDownTimer countDownTimer;

    @BindView(R.id.et_verification_code_phone)
    EditText mEtVerificationCodePhone;
    @BindView(R.id.tv_obtain)
    TextView mTvObtain;
    @BindView(R.id.et_verification_code)
    EditText mEtVerificationCode;
    @BindView(R.id.et_password)
    EditText mEtPwd;
    @BindView(R.id.et_confirm)
    EditText mEtConfirm;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        presenter = new ForgetPasswordPresenter(this);
    }

    @Override
    protected CharSequence getTitleText() {
        return getText(R.string.reset_password);
    }

    @OnClick({R.id.tv_obtain, R.id.btn_revise})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_obtain:
                sendVerificationCode();
                break;
            case R.id.btn_revise:
                resetPassword();
                break;
        }
    }

    private void sendVerificationCode() {
        String phone = mEtVerificationCodePhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(context, R.string.please_input_phone_number);
        } else {
            // Same 11-digit mobile pattern as the other forms: a three-digit prefix from the
            // listed ranges plus eight digits.
            if (!phone.matches("^(13[0-9]|14[579]|15[0-35-9]|16[6]|17[0135678]|18[0-9]|19[89])\\d{8}$")) {
                ToastUtils.show(context,R.string.please_input_right_phone_number);
            } else {
                presenter.sendSmsCode(phone);
            }
        }
    }

    private void resetPassword() {
        // Only emptiness is checked here, in field order, with the first empty field reported;
        // phone format and equality of the two passwords are not checked before the presenter
        // call.
        String account = mEtVerificationCodePhone.getText().toString();
        String sureCode = mEtVerificationCode.getText().toString();
        String newPassword = mEtPwd.getText().toString();
        String newPwd = mEtConfirm.getText().toString();
        if (TextUtils.isEmpty(account)) {
            ToastUtils.show(context, R.string.please_input_phone_number);
        } else if (TextUtils.isEmpty(sureCode)) {
            ToastUtils.show(context, R.string.please_input_verification_code);
        } else if (TextUtils.isEmpty(newPassword)) {
            ToastUtils.show(context, R.string.please_input_password);
        } else if (TextUtils.isEmpty(newPwd)) {
            ToastUtils.show(context, R.string.please_confirm_password);
        } else {
            presenter.resetPassword(account, sureCode, newPassword, newPwd);
        }
    }

    @Override
    public void showTitle(String message) {
        ToastUtils.show(context, message);
    }

    @Override
    public void onSmsCodeSent(String message) {
        ToastUtils.show(context, message);
        // Disabled at once so the code cannot be requested again until onFinish.
        mTvObtain.setEnabled(false);
        if (countDownTimer == null) {
            // Built once; calling start on the existing timer on later sends runs it again from
            // the full 30050 ms.
            countDownTimer = new CountDownTimer(30050, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Skips view updates once the activity is closing.
                    if (!isFinishing()) {
                        Log.d(TAG, "millisUntilFinished = " + millisUntilFinished);
                        // Ticks come roughly every second from about 30050 ms: 30050/1000 - 1
                        // shows 29, and the last tick near 1050 ms shows 0, with onFinish about 50
                        // ms later.
                        int seconds = (int) (millisUntilFinished / 1000) - 1;
                        mTvObtain.setText(String.format(Locale.CHINA, getString(R.string.count_down), seconds));
                    }
                }

                @Override
                public void onFinish() {
                    // Restores the label and re-enables the button for another request.
                    mTvObtain.setText(getString(R.string.obtain_verification_code));
                    mTvObtain.setEnabled(true);
                }
            };
        }
        countDownTimer.start();
    }

    @Override
    public void onPasswordReset(String message) {
        ToastUtils.show(context, message);
        // Closes after a successful reset without setting a result.
        finish();
    }

    @Override
    public void showDetail(String message) {
        ToastUtils.show(context, message);
    }

    @Override
    public void showRetry() {

    }

    @Override
    public void finishLoading() {

    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.newInstance();
        }
        loadingDialog.show(getSupportFragmentManager(), "loading");
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Nulling forces a fresh dialog on the next showLoading.
            loadingDialog = null;
        }
    }

    @Override
    public void onComplete() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unsubscribe();
        // Cancelling stops further onTick and onFinish calls, which would otherwise touch views of
        // a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
