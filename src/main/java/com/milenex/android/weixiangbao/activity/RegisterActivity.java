/*
 * Runs sign-up by phone number. The user asks for an SMS code, then fills in the code, a password,
 * its confirmation and an invitation code that is passed on as typed, accepts the terms and
 * submits. Clicks come through onClick, which validates the input locally and hands it to the
 * RegisterPresenter created in initView; the presenter replies through the StatusView callbacks.
 * onSmsCodeSent starts a countdown that keeps the obtain-code text disabled until it ends, and
 * onRegistered swaps the form for the success layout. onDestroy unsubscribes the presenter and
 * cancels the countdown.
 */
package com.milenex.android.weixiangbao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.base.ToolbarActivity;
import com.milenex.android.weixiangbao.dialog.LoadingDialog;
import com.milenex.android.weixiangbao.callback.RegisterCallback;
import com.milenex.android.weixiangbao.presenter.RegisterPresenter;
import com.milenex.android.weixiangbao.mvp.view.StatusView;
import com.milenex.android.weixiangbao.util.LogUtils;
import com.milenex.android.weixiangbao.util.ToastUtils;

import java.util.Locale;

/**
 * 注册
 */
public class RegisterActivity extends ToolbarActivity implements StatusView {
    private static final String TAG = LogUtils.getTag(RegisterActivity.class);
    @BindView(R.id.layout_register)
    ScrollView mLayoutRegister;
    @BindView(R.id.layout_register_success)
    ConstraintLayout mLayoutRegisterSuccess;
    @BindView(R.id.et_verification_code_phone)
    EditText mEtVerificationCodePhone;
    @BindView(R.id.et_verification_code)
    EditText mEtVerificationCode;
    @BindView(R.id.tv_obtain)
    TextView mTvObtain;
    @BindView(R.id.et_password)
    EditText mEtPwd;
    @BindView(R.id.et_confirm)
    EditText mEtConfirm;
    @BindView(R.id.et_invited_code)
    EditText mEtInvitedCode;
    @BindView(R.id.chb_clause)
    CheckBox mCbClause;
    private LoadingDialog loadingDialog;
    private RegisterCallback presenter;
    /**
     * Created on the first successful code request and reused by later ones; cancelled and cleared
     * in onDestroy.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        presenter = new RegisterPresenter(this);
    }

    @Override
    protected CharSequence getTitleText() {
        return getString(R.string.register);
    }

    @OnClick({R.id.btn_register, R.id.tv_clause, R.id.btn_return_login, R.id.tv_obtain})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_register:
                submitRegister();
                break;
            case R.id.tv_clause:
                openUserTerms();
                break;
            case R.id.btn_return_login:
                finish();
                break;
            case R.id.tv_obtain:
                checkPhoneAndSendCode();
                break;
        }
    }

    /**
     * 校验手机号码并发送验证码
     */
    private void checkPhoneAndSendCode() {
        String phoneNum = mEtVerificationCodePhone.getText().toString();
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtils.showShort(context, R.string.please_input_phone_number);
        } else if (!phoneNum.matches("^(13[0-9]|14[579]|15[0-35-9]|16[6]|17[0135678]|18[0-9]|19[89])\\d{8}$")) {
            ToastUtils.showShort(context, R.string.please_input_right_phone_number);
        } else {
            // Only a number that passes both checks reaches the presenter. The countdown starts
            // later, in onSmsCodeSent, once the presenter reports back.
            presenter.sendSmsCode(phoneNum);
        }
    }


    /**
     * 打开用户条款
     */
    private void openUserTerms() {
        // The terms page opens in WebViewActivity, which receives its title and address as extras.
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", getString(R.string.user_terms));
        intent.putExtra("url", "http://terms.example/data/receipt.html");
        startActivity(intent);
    }

    /**
     * 提交注册
     */
    private void submitRegister() {
        String phoneNum = mEtVerificationCodePhone.getText().toString();
        String verificationCode = mEtVerificationCode.getText().toString();
        String pwd = mEtPwd.getText().toString();
        String pwdConfirm = mEtConfirm.getText().toString();
        String invitedCode = mEtInvitedCode.getText().toString();
        // Fields are checked top to bottom and only the first problem is reported. With the phone
        // filled in but the code empty, for example, the user sees please_input_verification_code
        // and nothing is sent. The invitation code is not checked and may reach the presenter
        // empty.
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtils.showShort(context, R.string.please_input_phone_number);
        } else if (TextUtils.isEmpty(verificationCode)) {
            ToastUtils.showShort(context, R.string.please_input_verification_code);
        } else if (TextUtils.isEmpty(pwd)) {
            ToastUtils.showShort(context, R.string.please_input_password);
        } else if (TextUtils.isEmpty(pwdConfirm)) {
            ToastUtils.showShort(context, R.string.please_confirm_password);
        } else if (!mCbClause.isChecked()) {
            ToastUtils.showLong(context, R.string.confirm_clause);
        } else {
            presenter.register(phoneNum, verificationCode, pwd, pwdConfirm, invitedCode);
        }
    }


    @Override
    public void onRegistered() {
        // Registration succeeded: the form is hidden and the success layout
        // is shown.
        mLayoutRegister.setVisibility(View.GONE);
        mLayoutRegisterSuccess.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showShort(context, message);
    }

    @Override
    public void hideEmpty() {

    }

    @Override
    public void onSmsCodeSent(String message) {
        ToastUtils.showShort(context, message);
        // Disabling the text stops further taps from requesting another code until onFinish
        // enables it again.
        mTvObtain.setEnabled(false);
        // The timer is built once; a later code request restarts the same instance with start().
        if (countDownTimer == null) {
            // Runs for 30050 ms with a tick every second. The first onTick comes right after
            // start, reading about 30050, which shows 30050 / 1000 - 1 = 29. A reading of about
            // 1050 shows 0.
            countDownTimer = new CountDownTimer(30050, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    // Ticks that arrive while the activity is finishing are ignored, so the text
                    // is not updated then.
                    if (!isFinishing()) {
                        Log.d(TAG, "millisUntilFinished = " + millisUntilFinished);
                        int remain = (int) (millisUntilFinished / 1000 - 1);
                        // count_down is formatted with the remaining seconds under Locale.CHINA,
                        // so the digits do not depend on the device locale.
                        mTvObtain.setText(String.format(Locale.CHINA, getString(R.string.count_down),
                                remain));
                    }
                }

                @Override
                public void onFinish() {
                    // When the countdown ends, the original label returns and the text can be
                    // tapped again.
                    mTvObtain.setText(getString(R.string.obtain_verification_code));
                    mTvObtain.setEnabled(true);
                }
            };
        }
        countDownTimer.start();
    }

    @Override
    public void showSubtitle(String message) {
        ToastUtils.showShort(context, message);
    }

    @Override
    public void showRetry() {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void showLoading() {
        // The loading dialog is lazily created and reused. hideLoading nulls it, so the next show
        // creates a new one.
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
        // Cancelling keeps pending ticks and onFinish from reaching the destroyed screen. Clearing
        // the field means a later null check sees no timer.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

}
