/*
 * Gives the Robolectric job tests shared setup and steps. One ApiServer is started on first use
 * and kept for the whole run, and a system property plus the standard HTTP proxy properties point
 * the app's requests at it. Helpers build state either through screens or directly through the
 * app's own ApiService. loggedInUser logs in through LoginActivity, courier then upgrades that
 * user, and order places an order as a new sender before switching back. Every wait idles the main
 * looper, where results from io() threads are delivered.
 */
package com.milenex.android.weixiangbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milenex.android.weixiangbao.activity.IndexActivity;
import com.milenex.android.weixiangbao.activity.LoginActivity;
import com.milenex.android.weixiangbao.activity.More1Activity;
import com.milenex.android.weixiangbao.api.ApiClient;
import com.milenex.android.weixiangbao.api.ApiService;
import com.milenex.android.weixiangbao.bean.delivery.DeliveryOrder;
import com.milenex.android.weixiangbao.util.PreferenceHelper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.ApiServer;

/**
 * Base of the job tests: one server stand-in for the whole run, the app's setting pointed at it,
 * and the few steps every job takes (type, click, wait for the main looper, the next screen).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {
    /**
     * Static so that later tests reuse the server; nothing in this class stops it.
     */
    protected static ApiServer server;
    /**
     * Counter behind newPhone, shared by every test in the JVM so numbers never repeat within a
     * run.
     */
    private static int phones;
    /** Where the courier stands: at 鼓楼商业街, where the test orders are picked up. */
    protected static final String HERE = "120.168,30.244";

    @Before
    public void startServer() throws ReflectiveOperationException {
        // Only the first test starts the server. It is started with port 0, and the real port is
        // read back from server.port().
        if (server == null) {
            server = ApiServer.start(0);
            System.setProperty("weixiangbao.api.url", server.baseUrl());
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.port()));
        }
        // Permissions are granted before every test, because Robolectric gives each test a new
        // Application.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
        // FileProvider keeps the roots of the first test's directories in a static cache; each
        // Robolectric test has new ones.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A phone number no other test has used. */
    protected static String newPhone() {
        // The first call returns 13900000001, the next 13900000002.
        return String.valueOf(13900000000L + (++phones));
    }

    /** Idles the main looper until the condition holds; work on Rx io() threads lands there. */
    protected static void waitFor(BooleanSupplier condition) {
        // Ten-second deadline; on timeout, fail reports the text of the latest toast.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The short sleep gives io() threads time to post their results before the looper
                // is idled again.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling after the click runs whatever the click posted to the main looper before the test
        // goes on.
        idle();
    }

    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The app's own ApiService, for what a test sets up as another user would. */
    protected static ApiService api() {
        return ApiClient.getInstance().getApiService();
    }

    protected static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Waits for the next screen the app starts and checks which it is. */
    protected static Intent waitForScreen(Class<? extends Activity> screen) {
        // A one-element array lets the lambda store what it found. getNextStartedActivity removes
        // the intent it returns, so the first non-null result has to be kept.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted()) != null);
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** The items a list's adapter holds (its load-more row left out). */
    protected static int items(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** A new user, logged in through LoginActivity with phone and password; returns the phone. */
    protected static String loggedInUser() {
        String phone = newPhone();
        // The user is created on the server first, so the login screen's request finds it.
        server.createUser(phone, "secret1");
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_password, "secret1");
        click(login, R.id.btn_login);
        // Login counts as done only when IndexActivity is the next screen started; any other
        // screen fails the assertion.
        waitForScreen(IndexActivity.class);
        return phone;
    }

    protected static String userKey() {
        return PreferenceHelper.getString(app(), "user_key");
    }

    /** A logged-in user who has passed every sign-up step. */
    protected static String courier() {
        String phone = loggedInUser();
        server.makeCourier(phone, "王五", "浙A12345");
        return phone;
    }

    /** A new sender's order, placed through ApiService as the mailing screens place it. */
    protected static String order(String from, String to) {
        // user_key is switched to the sender so createOrder goes out as that user, then set back
        // to the courier's key.
        String courierKey = userKey();
        String sender = newPhone();
        server.createUser(sender, "secret1");
        PreferenceHelper.putString(app(), "user_key",
                api().userLogin(sender, "secret1", "", 0, "").blockingFirst().getResult().userkey);
        // from and to fill the sending and receiving addresses, and the sender's new phone is the
        // mailing phone.
        String address = String.format("{\"mailName\":\"张三\",\"mailPhone\":\"%s\",\"mailAddress\":\"%s\","
                + "\"collectName\":\"李四\",\"collectPhone\":\"13800000009\",\"collectAddress\":\"%s\"}", sender, from, to);
        String id = api().createOrder("", 0, "{\"goodsType\":\"1,1\",\"notes\":\"轻放\"}", address)
                .blockingFirst().getResult().getOrderId();
        PreferenceHelper.putString(app(), "user_key", courierKey);
        return id;
    }

    protected static void grab(String orderId) {
        // Asserts that the server answered "success"; robOrder is sent from HERE, the courier's
        // position.
        assertEquals("success", api().robOrder(orderId, HERE).blockingFirst().getStatus());
    }

    /** The courier's order of a list (1 to pick up, 2 sending), as the list screens hold it. */
    protected static DeliveryOrder carried(int group, String orderId) {
        // Only page 1, with 15 per page, is searched, so an order beyond the first 15 in its group
        // throws.
        for (DeliveryOrder order : api().getDriverOrders(1, 15, group, HERE).blockingFirst().getResult().getData()) {
            if (order.getOrderId().equals(orderId)) return order;
        }
        throw new AssertionError("not carried: " + orderId);
    }

    protected static More1Activity more1(String orderId) {
        More1Activity more1 = open(More1Activity.class, new Intent().putExtra("order", carried(1, orderId)));
        // The screen counts as loaded once cardView2 becomes visible.
        waitFor(() -> more1.findViewById(R.id.cardView2).getVisibility() == View.VISIBLE);
        return more1;
    }
}
