package com.milenex.android.weixiangbao.activity;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.milenex.android.weixiangbao.JobTest;
import com.milenex.android.weixiangbao.util.PreferenceHelper;

import org.junit.Test;

import java.time.Duration;

/**
 * Jobs A: start and account.
 */
public class AccountJobsTest extends JobTest {

    private WelcomeActivity startApp() {
        WelcomeActivity welcome = open(WelcomeActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600));
        return welcome;
    }

    @Test
    public void a1_startOpensLoginWithoutKeyAndIndexWithOne() {
        PreferenceHelper.remove(app(), "user_key");
        startApp();
        waitForScreen(LoginActivity.class);

        PreferenceHelper.putString(app(), "user_key", "saved");
        startApp();
        waitForScreen(IndexActivity.class);
    }

    @Test
    public void a1_refusedPermissionShowsTheRefuseDialog() {
        shadowOf(app()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        WelcomeActivity welcome = startApp();
        welcome.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        assertNotNull(welcome.getSupportFragmentManager().findFragmentByTag("refusePermission"));
    }
}
