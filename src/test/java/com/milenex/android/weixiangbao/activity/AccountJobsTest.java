/*
 * Drives the start and account screens end to end through JobTest's helpers. Each test opens an
 * activity, types, clicks, then waits for the next screen, dialog or toast, and checks both the UI
 * and the server's stored user. SMS codes are read back from the server only after an obtain
 * button has started its countdown, so no test has to guess a code. The "user_key" preference
 * holds the login; tests set or remove it directly to choose where the app starts. The settings
 * tests share one helper that reaches settings through the home drawer.
 */
package com.milenex.android.weixiangbao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ProgressBar;

import com.milenex.android.weixiangbao.JobTest;
import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.util.PreferenceHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import retrofit2.HttpException;

/**
 * Jobs A: start and account.
 */
public class AccountJobsTest extends JobTest {

    private WelcomeActivity startApp() {
        WelcomeActivity welcome = open(WelcomeActivity.class);
        // Runs 2.6 s of main-looper time, so work the welcome screen posts with a delay inside
        // that span has run before the caller looks for the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600));
        return welcome;
    }

    /** Waits until the screen's request has ended (its loading dialog is gone). */
    private static void waitForLoaded(AppCompatActivity activity) {
        // "loading" is the tag the screen's loading dialog is shown under; polling for its absence
        // returns once the request has ended, without needing a toast to wait on.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("loading") == null);
    }

    /** Asks for an SMS code with the screen's obtain button; the button waits out the countdown. */
    private static String obtainCode(Activity activity, int obtainId, String phone) {
        click(activity, obtainId);
        // A disabled button means the countdown has started, which orders the code lookup after
        // the send; reading the server first could find no code yet.
        waitFor(() -> !activity.findViewById(obtainId).isEnabled());
        return server.lastSmsCode(phone);
    }

    @Test
    public void a1_startOpensLoginWithoutKeyAndIndexWithOne() {
        // The key is removed, not set to an empty string, so the no-key start opens login.
        PreferenceHelper.remove(app(), "user_key");
        startApp();
        waitForScreen(LoginActivity.class);

        // A made-up value is enough here, since only the first screen chosen at start is checked,
        // not whether the server accepts the key.
        PreferenceHelper.putString(app(), "user_key", "saved");
        startApp();
        waitForScreen(IndexActivity.class);
    }

    @Test
    public void a1_refusedPermissionShowsTheRefuseDialog() {
        // Denies the permission in the shadow application; the result callback is then called by
        // hand, because no system permission dialog appears under Robolectric.
        shadowOf(app()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        WelcomeActivity welcome = startApp();
        // Request code 1 with a denied grant must bring up the dialog tagged "refusePermission".
        welcome.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        assertNotNull(welcome.getSupportFragmentManager().findFragmentByTag("refusePermission"));
        // a re-request that the system interrupts answers with empty results: still refused
        welcome.onRequestPermissionsResult(2, new String[0], new int[0]);
        idle();
        assertNotNull(welcome.getSupportFragmentManager().findFragmentByTag("refusePermission"));
    }

    @Test
    public void a2_passwordLoginOpensIndexAndSavesTheKey() {
        String phone = newPhone();
        server.createUser(phone, "secret1");
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_password, "secret1");
        click(login, R.id.btn_login);
        waitForScreen(IndexActivity.class);
        // The login screen closes itself once the home screen is started, so back does not return
        // to it.
        assertTrue(login.isFinishing());
        assertFalse(userKey().isEmpty());
        // server.user gives a record with boxed values, so assertEquals(Object, Object) compares a
        // Boolean here.
        assertEquals(true, server.user(phone).get("loggedIn"));
    }

    @Test
    public void a3_smsCodeLoginCountsDownThenOpensIndex() {
        String phone = newPhone();
        server.createUser(phone, "secret1");
        LoginActivity login = open(LoginActivity.class);
        // Switches the form to its SMS-code mode; the phone and code fields below belong to that
        // layout, not to the password form.
        click(login, R.id.tv_verification_code_login);
        assertEquals(View.VISIBLE, login.findViewById(R.id.layout_verification_code_login).getVisibility());
        type(login, R.id.et_verification_code_phone, phone);
        String code = obtainCode(login, R.id.tv_obtain, phone);
        // One more second of looper time after the countdown started must bring the label to 28
        // seconds, showing it ticks with the clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("28秒后重新获取", text(login, R.id.tv_obtain));

        type(login, R.id.et_verification_code, code);
        click(login, R.id.btn_login);
        waitForScreen(IndexActivity.class);
        assertFalse(userKey().isEmpty());
    }

    @Test
    public void a4_registerWithInvitationCode() {
        String inviter = newPhone();
        server.createUser(inviter, "secret1");
        click(open(LoginActivity.class), R.id.tv_register);
        // open(class, intent) builds the screen from the intent the app really started, so the
        // caller's extras reach it.
        RegisterActivity register = open(RegisterActivity.class, waitForScreen(RegisterActivity.class));
        click(register, R.id.tv_clause);
        WebViewActivity terms = open(WebViewActivity.class, waitForScreen(WebViewActivity.class));
        // The terms page is a WebViewActivity, recognised by its toolbar title.
        assertEquals("用户条款", text(terms, R.id.tv_toolbar_title));

        String phone = newPhone();
        type(register, R.id.et_verification_code_phone, phone);
        type(register, R.id.et_verification_code, obtainCode(register, R.id.tv_obtain, phone));
        type(register, R.id.et_password, "secret2");
        type(register, R.id.et_confirm, "secret2");
        // The inviter's code is read from the server record, so the sign-up is linked to that
        // user.
        type(register, R.id.et_invited_code, (String) server.user(inviter).get("invitationCode"));
        ((CheckBox) register.findViewById(R.id.chb_clause)).setChecked(true);
        click(register, R.id.btn_register);
        // Success is shown in place on the same screen, so the test waits for that layout instead
        // of a new activity.
        waitFor(() -> register.findViewById(R.id.layout_register_success).getVisibility() == View.VISIBLE);
        assertEquals("secret2", server.user(phone).get("password"));
        // One invited sign-up is expected to leave the inviter with 2 coupons.
        assertEquals(2, server.user(inviter).get("coupons"));
        click(register, R.id.btn_return_login);
        // Returning to login just finishes the register screen.
        assertTrue(register.isFinishing());
    }

    @Test
    public void a5_resetForgottenPassword() {
        String phone = newPhone();
        server.createUser(phone, "old123");
        click(open(LoginActivity.class), R.id.tv_forget);
        ForgetActivity forget = open(ForgetActivity.class, waitForScreen(ForgetActivity.class));
        type(forget, R.id.et_verification_code_phone, phone);
        type(forget, R.id.et_verification_code, obtainCode(forget, R.id.tv_obtain, phone));
        type(forget, R.id.et_password, "new123");
        type(forget, R.id.et_confirm, "new123");
        click(forget, R.id.btn_revise);
        // The screen finishes itself on success; only then is the latest toast checked for the
        // reset message.
        waitFor(forget::isFinishing);
        assertEquals("密码重置成功，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals("new123", server.user(phone).get("password"));
    }

    /** Opens the home drawer, scrolls to its last entry, settings, as on a small screen, and taps it. */
    private SettingsCenterActivity settingsFromIndex() {
        IndexActivity home = open(IndexActivity.class);
        ((DrawerLayout) home.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        idle();
        View entry = home.findViewById(R.id.tv_settings_center);
        // With immediate set to true, any scrolling ancestor jumps straight to the entry, with no
        // smooth-scroll frames to wait for.
        entry.requestRectangleOnScreen(new Rect(0, 0, entry.getWidth(), entry.getHeight()), true);
        idle();
        Rect shown = new Rect();
        // getGlobalVisibleRect is true even for a partly shown view, so the visible height must
        // also equal the full height to prove the entry is not clipped.
        assertTrue(entry.getGlobalVisibleRect(shown) && shown.height() == entry.getHeight());
        entry.performClick();
        return open(SettingsCenterActivity.class, waitForScreen(SettingsCenterActivity.class));
    }

    @Test
    public void a6_changePasswordFromSettings() {
        String phone = loggedInUser();
        click(settingsFromIndex(), R.id.tv_modify_pwd);
        ModifyPwdActivity modify = open(ModifyPwdActivity.class, waitForScreen(ModifyPwdActivity.class));
        // No phone is typed on this screen: the code goes to the logged-in user's number, so it is
        // read back for that phone.
        type(modify, R.id.et_verification_code, obtainCode(modify, R.id.btn_obtain_verification_code, phone));
        type(modify, R.id.et_password, "new456");
        type(modify, R.id.et_confirm_password, "new456");
        click(modify, R.id.btn_save);
        waitFor(modify::isFinishing);
        assertEquals("new456", server.user(phone).get("password"));
    }

    @Test
    public void a7_aboutPageAndLogOutFromSettings() {
        String phone = loggedInUser();
        SettingsCenterActivity settings = settingsFromIndex();
        click(settings, R.id.tv_about_us);
        Intent intent = waitForScreen(WebViewActivity.class);
        // The about page gets its address in the "url" extra; only the ending is checked.
        assertTrue(intent.getStringExtra("url").endsWith("about.html"));
        // Built through a controller, not open(), so the test can drive its lifecycle down to
        // destroy below.
        ActivityController<WebViewActivity> about = Robolectric.buildActivity(WebViewActivity.class, intent).setup();
        assertEquals("关于我们", text(about.get(), R.id.tv_toolbar_title));
        // left before the page has loaded: its progress bar stops moving
        WebView page = about.get().findViewById(R.id.webView);
        // Feeds 30% progress through the page's own WebChromeClient, as a half-loaded page would
        // report.
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 30);
        about.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One second after destroy the bar must read 0, not the 30 just fed.
        assertEquals(0, ((ProgressBar) about.get().findViewById(R.id.progressbar)).getProgress());

        click(settings, R.id.btn_exit);
        // The exit button only shows a confirm dialog tagged "exit"; logging out happens on its
        // confirm button.
        DialogFragment exit = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("exit");
        exit.getDialog().findViewById(R.id.btn_confirm).performClick();
        waitForScreen(LoginActivity.class);
        // Logging out leaves an empty key and marks the user logged out on the server.
        assertEquals("", userKey());
        assertEquals(false, server.user(phone).get("loggedIn"));
    }

    @Test
    public void a8_guideAndLegalProvisionsShowTheirArticles() {
        loggedInUser();
        SettingsCenterActivity settings = settingsFromIndex();
        click(settings, R.id.tv_user_guide);
        GuideActivity guide = open(GuideActivity.class, waitForScreen(GuideActivity.class));
        waitFor(() -> guide.findViewById(R.id.content).getVisibility() == View.VISIBLE);
        assertTrue(text(guide, R.id.tv_content).startsWith("使用指南"));

        // Both articles open from the same settings instance, which stays behind the guide screen.
        click(settings, R.id.tv_legal_provisions);
        LegalProvisionsActivity legal = open(LegalProvisionsActivity.class, waitForScreen(LegalProvisionsActivity.class));
        waitFor(() -> legal.findViewById(R.id.content).getVisibility() == View.VISIBLE);
        assertTrue(text(legal, R.id.tv_content).startsWith("法律条款"));
    }

    @Test
    public void a9_expiredKeyClearsItAndOpensLogin() {
        // A key the server does not accept: opening the home screen must lead to login and wipe
        // the stored key to an empty string.
        PreferenceHelper.putString(app(), "user_key", "expired");
        open(IndexActivity.class);
        waitForScreen(LoginActivity.class);
        assertEquals("", userKey());
    }

    @Test
    public void offlineRequestAsksTheCacheNotTheServer() {
        loggedInUser();
        // With no active network the app sees itself offline, so the request below must be
        // answered without the server.
        shadowOf(app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        try {
            // blockingFirst rethrows the failure; getting a value instead means the server
            // answered, and fail() is reached.
            api().selectMessageList(1, 15).blockingFirst();
            fail("answered by the server");
        } catch (HttpException e) {
            assertEquals(504, e.code()); // no cached copy
        }
    }

    @Test
    public void login_wrongPasswordOrBadPhoneIsRefused() {
        String phone = newPhone();
        server.createUser(phone, "secret1");
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_password, "wrong1");
        click(login, R.id.btn_login);
        // The refusal comes back from the server, so the toast is awaited; afterwards the key must
        // be empty and no activity started.
        waitForToast("密码错误");
        assertEquals("", userKey());
        assertNull(nextStarted());
        assertFalse(login.isFinishing());

        click(login, R.id.tv_verification_code_login);
        // A four-digit number fails the phone check on the device, so the toast is there at once,
        // with no wait.
        type(login, R.id.et_verification_code_phone, "1234");
        click(login, R.id.tv_obtain);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        // The button stays enabled, so no countdown was started for the bad number.
        assertTrue(login.findViewById(R.id.tv_obtain).isEnabled());
    }

    @Test
    public void register_refusedWithoutTermsOrWithAWrongCode() {
        String phone = newPhone();
        RegisterActivity register = open(RegisterActivity.class);
        type(register, R.id.et_verification_code_phone, phone);
        String code = obtainCode(register, R.id.tv_obtain, phone);
        // Picks a code that surely differs from the real one: "111111" if the server sent
        // "000000", else "000000".
        type(register, R.id.et_verification_code, code.equals("000000") ? "111111" : "000000");
        type(register, R.id.et_password, "secret2");
        type(register, R.id.et_confirm, "secret2");
        click(register, R.id.btn_register);
        // The terms check runs before any request, so the toast is there straight after the click.
        assertEquals("请阅读并同意用户条款", ShadowToast.getTextOfLatestToast());

        ((CheckBox) register.findViewById(R.id.chb_clause)).setChecked(true);
        click(register, R.id.btn_register);
        waitForToast("验证码错误");
        assertEquals(View.VISIBLE, register.findViewById(R.id.layout_register).getVisibility());
        // The form stays on its input layout, and the server holds no user for the phone.
        assertNull(server.user(phone));
    }

    @Test
    public void forget_unknownPhoneIsRefused() {
        // A fresh number never created on the server; a code can still be obtained for it, and
        // only the reset itself is refused.
        String phone = newPhone();
        ForgetActivity forget = open(ForgetActivity.class);
        type(forget, R.id.et_verification_code_phone, phone);
        type(forget, R.id.et_verification_code, obtainCode(forget, R.id.tv_obtain, phone));
        type(forget, R.id.et_password, "new123");
        type(forget, R.id.et_confirm, "new123");
        click(forget, R.id.btn_revise);
        waitForToast("该手机号尚未注册");
        assertFalse(forget.isFinishing());
    }

    @Test
    public void modifyPwd_wrongCodeKeepsTheOldPassword() {
        String phone = loggedInUser();
        ModifyPwdActivity modify = open(ModifyPwdActivity.class);
        String code = obtainCode(modify, R.id.btn_obtain_verification_code, phone);
        type(modify, R.id.et_verification_code, code.equals("000000") ? "111111" : "000000");
        type(modify, R.id.et_password, "new456");
        type(modify, R.id.et_confirm_password, "new456");
        click(modify, R.id.btn_save);
        // Waits for the request to end, since no toast is checked here, before asserting that the
        // screen stayed open.
        waitForLoaded(modify);
        assertFalse(modify.isFinishing());
        // The stored password must still be "secret1", the one loggedInUser's user starts with.
        assertEquals("secret1", server.user(phone).get("password"));
    }
}
