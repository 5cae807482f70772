/*
 * Settings screen that opens the password, guide, legal and about pages and runs logout through a
 * presenter. A tap on the exit button shows ExitDialog, and its onExit callback calls
 * presenter.logout. The presenter reports back through the SimpleActionView methods, ending in
 * onLoggedOut, which drops the stored user key and restarts at the login screen. The presenter is
 * created in initView and unsubscribed in onDestroy.
 */
package com.milenex.android.weixiangbao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.OnClick;

import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.base.ToolbarActivity;
import com.milenex.android.weixiangbao.callback.LogoutCallback;
import com.milenex.android.weixiangbao.presenter.LogoutPresenter;
import com.milenex.android.weixiangbao.mvp.view.SimpleActionView;
import com.milenex.android.weixiangbao.dialog.ExitDialog;
import com.milenex.android.weixiangbao.dialog.LoadingDialog;
import com.milenex.android.weixiangbao.util.PreferenceHelper;
import com.milenex.android.weixiangbao.util.ToastUtils;

public class SettingsCenterActivity extends ToolbarActivity implements SimpleActionView, ExitDialog.OnExitListener {
    /**
     * Created in initView; onExit and onDestroy both call it and so assume initView has run.
     */
    private LogoutCallback presenter;
    private ExitDialog exitDialog;
    private LoadingDialog loadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings_center;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        presenter = new LogoutPresenter(this);
    }

    @Override
    protected CharSequence getTitleText() {
        return getString(R.string.settings_center);
    }

    /**
     * One handler serves all five views; the binding routes each of them here and the switch
     * dispatches by view id.
     */
    @OnClick({R.id.tv_modify_pwd, R.id.tv_user_guide, R.id.tv_legal_provisions, R.id.tv_about_us, R.id.btn_exit})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_modify_pwd:
                openModifyPwd();
                break;
            case R.id.tv_user_guide:
                openUserGuide();
                break;
            case R.id.tv_legal_provisions:
                openLegalProvisions();
                break;
            case  R.id.tv_about_us:
                openAboutUs();
                break;
            case R.id.btn_exit:
                showExitDialog();
                break;
        }
    }

    private void openModifyPwd() {
        startActivity(new Intent(context, ModifyPwdActivity.class));
    }

    /**
     * 操作手册
     *
     */
    private void openUserGuide(){
        startActivity(new Intent(context,GuideActivity.class));
    }

    private void openLegalProvisions(){
        startActivity(new Intent(context,LegalProvisionsActivity.class));
    }

    private void openAboutUs(){
        // The about page opens in WebViewActivity: a title string and a url string as extras.
        Intent intent = new Intent(context,WebViewActivity.class);
        intent.putExtra("title",getString(R.string.about_us));
        intent.putExtra("url","http://page.app.example/data/about.html");
        startActivity(intent);
    }

    private void showExitDialog() {
        // The dialog is created once and reused on later taps, shown under the fragment tag
        // "exit".
        if (exitDialog == null) {
            exitDialog = ExitDialog.newInstance();
        }
        exitDialog.show(getSupportFragmentManager(), "exit");
    }

    /**
     * Called by ExitDialog when the user confirms exit; the outcome arrives later through
     * onLoggedOut.
     */
    @Override
    public void onExit() {
        presenter.logout();
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onLoggedOut(String message) {
        ToastUtils.show(context, message);
        // Removing "user_key" from preferences marks the user as logged out locally before the
        // login screen opens.
        PreferenceHelper.remove(context, "user_key");
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK finishes every activity in the current task, so Back
        // from the login screen cannot return to settings.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void showTitle(String title) {
        ToastUtils.show(context, title);
    }

    @Override
    public void showLoading() {
        // Created lazily; hideLoading sets it back to null, so each show after a hide builds a
        // fresh dialog.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.newInstance();
        }
        loadingDialog.show(getSupportFragmentManager(), "loading");
    }

    @Override
    public void hideEmpty() {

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
        // Ends the presenter's subscriptions once this activity is destroyed, after the base
        // class's own teardown.
        presenter.unsubscribe();
    }

}
