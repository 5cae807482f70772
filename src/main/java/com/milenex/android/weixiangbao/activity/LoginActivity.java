/*
 * Signs a user in either with phone and password or with phone and SMS code, using loginType to
 * pick which inputs are checked. The two tabs swap the visible form and set loginType. The login
 * button validates the active form and calls the presenter, which reports back through
 * showUserKey, showMessage and onComplete; onComplete opens the index screen and closes this one.
 * Requesting a code checks the phone format, and when the presenter reports the code sent, a
 * 30-second countdown runs on the obtain button. A layout listener hides the bottom area while the
 * soft keyboard takes up screen space.
 */
package com.milenex.android.weixiangbao.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.base.ToolbarActivity;
import com.milenex.android.weixiangbao.bean.UserKey;
import com.milenex.android.weixiangbao.dialog.LoadingDialog;
import com.milenex.android.weixiangbao.callback.LoginCallback;
import com.milenex.android.weixiangbao.presenter.LoginPresenter;
import com.milenex.android.weixiangbao.mvp.view.UserKeyView;
import com.milenex.android.weixiangbao.util.LogUtils;
import com.milenex.android.weixiangbao.util.PreferenceHelper;
import com.milenex.android.weixiangbao.util.ToastUtils;

import java.util.Locale;

/**
 * @describe 登录
 */
public class LoginActivity extends ToolbarActivity implements UserKeyView {
    private static final String TAG = LogUtils.makeLogTag(LoginActivity.class);

    @BindView(R.id.tv_pwd_login)
    TextView mTvPwdLogin;
    @BindView(R.id.tv_verification_code_login)
    TextView mTvVerificationCodeLogin;
    @BindView(R.id.layout_pwd_login)
    ConstraintLayout mLayoutPwdLogin;
    @BindView(R.id.layout_verification_code_login)
    ConstraintLayout mLayoutVerificationCodeLogin;
    @BindView(R.id.cl_bottom)
    ConstraintLayout mClBottom;
    
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_password)
    EditText mEtPwd;
    @BindView(R.id.et_verification_code_phone)
    EditText mEtVerificationCodePhone;
    @BindView(R.id.et_verification_code)
    EditText mEtVerificationCode;
    @BindView(R.id.tv_obtain)
    TextView mTvObtain;
    
    private LoginCallback presenter;
    // 0密码登录，1验证码登录
    private int loginType;
    /**
     * Created when the first code is sent and reused afterwards; cancelled and cleared in
     * onDestroy.
     */
    private CountDownTimer countDownTimer;
    private LoadingDialog loadingDialog;
    /**
     * Last keyboard state seen by the layout listener, so the bottom area changes only on a
     * transition.
     */
    private boolean keyboardVisible = false;
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // 监听软键盘显示隐藏
        final View decorView = getWindow().getDecorView();
        // Runs on every global layout pass of the window, not only when the keyboard opens or
        // closes.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);
                // 显示软键盘时，会改变视图可见高度。
                double ratio = (double) (r.bottom - r.top) / decorView.getHeight();
                // A visible frame below 80% of the window height counts as keyboard shown. With a
                // 2000-pixel window and a 1200-pixel visible frame the ratio is 0.6, so the bottom
                // area is hidden.
                boolean visible = ratio < 0.8;
                Log.d(TAG, "keyboard visible " + visible);
                if (visible != keyboardVisible) {
                    if (visible) {
                        // 显示软键盘时，隐藏底部布局
                        mClBottom.setVisibility(View.GONE);
                    } else {
                        // 隐藏软键盘时，显示底部布局
                        mClBottom.setVisibility(View.VISIBLE);
                    }
                }
                // Stored on every pass, even without a change, so the next pass compares against
                // the latest state.
                keyboardVisible = visible;
            }
        });
    }

    @Override
    protected void initView() {
        presenter = new LoginPresenter(this);
    }

    @Override
    protected CharSequence getTitleText() {
        return getString(R.string.login);
    }

    @Override
    protected boolean showBackButton() {
        return false;
    }

    @OnClick({R.id.tv_pwd_login, R.id.tv_verification_code_login, R.id.tv_obtain,
            R.id.btn_login, R.id.tv_register, R.id.tv_forget
    })
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pwd_login:
                showPwdLogin();
                // loginType tracks the form just shown; tapping the tab that is already active
                // leaves the views unchanged.
                this.loginType = 0;
                break;
            case R.id.tv_verification_code_login:
                showVerificationCodeLogin();
                this.loginType = 1;
                break;
            case R.id.btn_login:
                login();
                break;
            case R.id.tv_obtain:
                requestVerificationCode();
                break;
            case R.id.tv_register:
                openRegister();
                break;
            case R.id.tv_forget:
                openForgetPassword();
                break;
        }
    }

    private void showPwdLogin() {
        // Acts only when switching from the other form, so repeated taps do not reset the
        // backgrounds.
        if (mLayoutPwdLogin.getVisibility() != View.VISIBLE) {
            mLayoutPwdLogin.setVisibility(View.VISIBLE);
            mLayoutVerificationCodeLogin.setVisibility(View.GONE);
            mTvPwdLogin.setBackgroundResource(R.drawable.shape_pwd_login_sel);
            mTvVerificationCodeLogin.setBackgroundResource(R.drawable.shape_verification_code_login_nor);
        }
    }

    private void showVerificationCodeLogin() {
        if (mLayoutVerificationCodeLogin.getVisibility() != View.VISIBLE) {
            mLayoutPwdLogin.setVisibility(View.GONE);
            mLayoutVerificationCodeLogin.setVisibility(View.VISIBLE);
            mTvPwdLogin.setBackgroundResource(R.drawable.shape_pwd_login_nor);
            mTvVerificationCodeLogin.setBackgroundResource(R.drawable.shape_verification_code_login_sel);
        }
    }

    private void requestVerificationCode() {
        String phone = mEtVerificationCodePhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(context, R.string.please_input_phone_number);
        } else {
            // Accepts exactly eleven digits: a three-digit prefix from the listed ranges followed
            // by eight more digits. Spaces or any other characters make the match fail.
            if (phone.matches("^(13[0-9]|14[579]|15[0-35-9]|16[6]|17[0135678]|18[0-9]|19[89])\\d{8}$")) {
                presenter.sendSmsCode(phone);
            } else {
                ToastUtils.show(context, R.string.please_input_right_phone_number);
            }
        }
    }

    /**
     * Reads every field, whichever mode is active; both branches pass all of them to the presenter.
     */
    private void login() {
        // The push registration ID is read at the moment of the tap and sent with every login
        // request.
        String registrationId = JPushInterface.getRegistrationID(this);
        String pwdPhone = mEtPhone.getText().toString();
        String pwd = mEtPwd.getText().toString();
        String verificationPhone = mEtVerificationCodePhone.getText().toString();
        String verificationCode = mEtVerificationCode.getText().toString();
        // A loginType other than 0 or 1 matches neither case and does nothing.
        switch (loginType) {
            case 0:
                // Password mode needs both the phone and the password.
                if (TextUtils.isEmpty(pwdPhone)) {
                    ToastUtils.show(context, R.string.please_input_phone_number);
                } else if (TextUtils.isEmpty(pwd)) {
                    ToastUtils.show(context, R.string.please_input_password);
                } else {
                    // The unused code field is still passed, along with loginType, which tells the
                    // presenter which pair of inputs to check.
                    presenter.login(pwdPhone, pwd, verificationCode, loginType, registrationId);
                }
                break;
            case 1:
                if (TextUtils.isEmpty(verificationPhone)) {
                    ToastUtils.show(context, R.string.please_input_phone_number);
                } else if (TextUtils.isEmpty(verificationCode)) {
                    ToastUtils.show(context, R.string.please_input_verification_code);
                } else {
                    // In code mode the phone comes from the code form's field, not from the
                    // password form's phone field.
                    presenter.login(verificationPhone, pwd, verificationCode, loginType, registrationId);
                }
                break;
        }
    }

    private void openRegister() {
        startActivity(new Intent(context, RegisterActivity.class));
    }

    private void openForgetPassword() {
        startActivity(new Intent(context, ForgetActivity.class));
    }

    @Override
    public void showUserKey(UserKey userKey) {
        // 存储
        PreferenceHelper.putString(context, "user_key", userKey.userkey);
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.show(context, msg);
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void onSmsCodeSent(String msg) {
        ToastUtils.show(context, msg);
        // The button stays disabled until the countdown's onFinish enables it again, so no second
        // code can be requested during the wait.
        mTvObtain.setEnabled(false);
        if (countDownTimer == null) {
            // The extra 50 ms makes the first tick, which comes at once with about 30050 ms left,
            // show 30050 / 1000 - 1 = 29. Later ticks show 28, 27 and so on toward 0.
            countDownTimer = new CountDownTimer(30050, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Skips the label update once the activity is finishing.
                    if (!isFinishing()) {
                        Log.d(TAG, "millisUntilFinished = " + millisUntilFinished);
                        int time = (int) (millisUntilFinished / 1000 - 1);
                        mTvObtain.setText(String.format(Locale.CHINA, getString(R.string.count_down), time));
                    }
                }

                @Override
                public void onFinish() {
                    mTvObtain.setText(getString(R.string.obtain_verification_code));
                    mTvObtain.setEnabled(true);
                }
            };
        }
        // Calling start on the reused timer restarts the count from the full 30050 ms.
        countDownTimer.start();
    }

    @Override
    public void showSubtitle(String msg) {
        ToastUtils.show(context, msg);
    }

    @Override
    public void hideEmpty() {

    }

    @Override
    public void onComplete() {
        // Opens the index screen and finishes login, so Back does not return here.
        startActivity(new Intent(context, IndexActivity.class));
        finish();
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
            // Dropping the reference makes the next showLoading build a new dialog.
            loadingDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unsubscribe();
        if (countDownTimer != null) {
            // Cancelling stops further ticks and onFinish from touching the views of the destroyed
            // activity.
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
