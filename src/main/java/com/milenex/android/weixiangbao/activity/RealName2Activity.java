/*
 * Shows one of three real-name verification status layouts, chosen by the integer "type" extra,
 * and offers three buttons: cancel the verification, start it again, or leave. onCreate stores the
 * extra and initData reveals the matching layout. initView creates the CancelAuthenticatePresenter
 * that the cancel button calls. The presenter reports back through the MessageTextView callbacks,
 * which show toasts, drive a loading dialog and, on cancellation, close the screen with RESULT_OK.
 * onDestroy unsubscribes the presenter.
 */
package com.milenex.android.weixiangbao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.base.ToolbarActivity;
import com.milenex.android.weixiangbao.dialog.LoadingDialog;
import com.milenex.android.weixiangbao.callback.CancelAuthenticateCallback;
import com.milenex.android.weixiangbao.presenter.CancelAuthenticatePresenter;
import com.milenex.android.weixiangbao.mvp.view.MessageTextView;
import com.milenex.android.weixiangbao.util.ToastUtils;

/**
 * 实名认证状态
 */
public class RealName2Activity extends ToolbarActivity implements MessageTextView {

    @BindView(R.id.layout_authentication)
    View authentication;
    @BindView(R.id.layout_authentication_fail)
    View authenticationFail;
    @BindView(R.id.layout_authentication_success)
    View authenticationSuccess;

    private int type;
    private LoadingDialog loadingDialog;
    private CancelAuthenticateCallback presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Read before super.onCreate, so the value is in place for any init method the base class
        // calls from there. A missing extra gives -1.
        type = getIntent().getIntExtra("type", -1);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_real_name2;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {

        // 0 shows the failure layout, 1 the success layout and 2 the in-progress layout. -1 or any
        // other value changes nothing, so all three keep the visibility the layout file gives
        // them.
        switch (type) {
            case 0:
                authenticationFail.setVisibility(View.VISIBLE);
                break;
            case 1:
                authenticationSuccess.setVisibility(View.VISIBLE);
                break;
            case 2:
                authentication.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void initView() {
        presenter = new CancelAuthenticatePresenter(this);
    }

    @Override
    protected CharSequence getTitleText() {
        return getString(R.string.real_name);
    }

    @OnClick({R.id.btn_cancel_authentication, R.id.btn_make_money, R.id.btn_restart_authentication})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel_authentication:
                // Cancelling goes through the presenter. Its reply arrives in onAuthenticationCancelled, which
                // finishes this screen with RESULT_OK.
                presenter.cancelAuthenticate();
                break;
            case R.id.btn_restart_authentication:
                openRealName1();
                break;
            case R.id.btn_make_money:
                closeActivity();
                break;
        }
    }

    /**
     * Starts the first verification screen and finishes this one, so going back from there does
     * not land on this status screen.
     */
    private void openRealName1() {
        Intent intent = new Intent(context, RealName1Activity.class);
        startActivity(intent);
        finish();
    }

    private void closeActivity() {
        finish();
    }

    @Override
    public void onAuthenticationCancelled(String message) {
        ToastUtils.showShort(context, message);
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void showTitle(String message) {
        ToastUtils.showShort(context, message);
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void showLoading() {
        // The dialog is created lazily and reused while it is shown. hideLoading drops it, so each
        // later show builds a fresh instance.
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
        // The presenter created in initView is told to unsubscribe after the base class has
        // finished its own teardown.
        presenter.unsubscribe();
    }
}
