/*
 * Tests the home screen and the member area end to end against the test server. Each test logs in
 * a fresh user, seeds server data through the API or server helpers, opens a screen and drives it
 * with clicks. It then checks both the screen and the server record. The avatar tests act as the
 * camera, gallery and crop apps: they answer the intents the app starts with receiveResult. The
 * crop step writes a file where the app asked for one.
 */
package com.milenex.android.weixiangbao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;

import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.api.BaseBean2ResultFunction;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Jobs B: home and member.
 */
public class HomeJobsTest extends MemberJobTest {
    /**
     * Bytes written as picture content wherever the tests need an image file. The same array
     * serves the gallery photo and the crop output.
     */
    private static final byte[] JPEG = {(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xe0, 0, 16, 'J', 'F', 'I', 'F'};

    /** Places an order the user mails to himself: two messages (order placed, parcel coming). */
    private static void placeOrderToSelf(String phone) {
        // blockingFirst waits for the first emission, so the order exists on the server before the
        // caller goes on to open a screen.
        api().createOrder("", 0, "{\"goodsType\":\"1,1\",\"pickUpTime\":\"\"}",
                "{\"mailName\":\"张三\",\"mailPhone\":\"" + phone + "\",\"mailAddress\":\"文创大厦\","
                        + "\"collectName\":\"张三\",\"collectPhone\":\"" + phone + "\",\"collectAddress\":\"幸福里小区\"}")
                .map(new BaseBean2ResultFunction<>()).blockingFirst();
    }

    @Test
    public void b1_homeShowsMemberCityPagedMessagesAndTabs() {
        // Each order is sent to the same phone as sender and receiver. So every message it
        // produces lands in this user's own list.
        String phone = loggedInUser();
        // Eight orders at two messages each give 16 messages. That is one more than the first page
        // of 15 checked below, so a second page must load.
        for (int i = 0; i < 8; i++) {
            placeOrderToSelf(phone);
        }
        // A location is pushed through the Robolectric LocationManager shadow before the home
        // screen opens. It must resolve to the city asserted for the toolbar title.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.274);
        fix.setLongitude(120.155);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);

        IndexActivity home = home();
        // The nickname arrives from the server asynchronously, so the test waits for it instead of
        // asserting at once.
        waitFor(() -> text(home, R.id.tv_name).equals(server.user(phone).get("nickName")));
        assertEquals("100", text(home, R.id.tv_reputation_value));
        assertEquals("￥0.00", text(home, R.id.tv_income_today));
        waitFor(() -> text(home, R.id.tv_toolbar_title).equals("杭州市"));
        RecyclerView messages = home.findViewById(R.id.recyclerView);
        // The first page stops at 15 rows. Scrolling to the end must bring the list to all 16.
        waitFor(() -> items(messages) == 15);
        scrollToEnd(messages, 16);

        FragmentManager fm = home.getSupportFragmentManager();
        // Each tab click must show its own fragment and hide the other. Clicking both in turn
        // checks the switch in both directions.
        click(home, R.id.rBtn_delivery);
        assertTrue(fm.findFragmentByTag("delivery").isVisible());
        assertTrue(fm.findFragmentByTag("mailing").isHidden());
        click(home, R.id.rBtn_mailing);
        assertTrue(fm.findFragmentByTag("mailing").isVisible());
        assertTrue(fm.findFragmentByTag("delivery").isHidden());
    }

    @Test
    public void b2_inviteFriendsSharesToWechat() {
        loggedInUser();
        IndexActivity home = home();
        click(home, R.id.tv_invite_friends);
        // The share goes through the WeChat API, which the test watches via Robolectric's captured
        // log under tag WXAPI. Only the first entry's text is checked.
        waitFor(() -> !ShadowLog.getLogsForTag("WXAPI").isEmpty());
        assertTrue(ShadowLog.getLogsForTag("WXAPI").get(0).msg.startsWith("share webpage"));
    }

    @Test
    public void b3_memberCenterShowsDataSignsInAndLinks() {
        String phone = loggedInUser();
        MemberCenterActivity center = follow(home(), R.id.tv_member_center, MemberCenterActivity.class);
        waitForContent(center);
        assertEquals(server.user(phone).get("nickName"), text(center, R.id.tv_name));
        assertEquals("普通用户", text(center, R.id.tv_label));
        // A freshly created user is expected to own exactly one coupon. The paging test below
        // relies on this count.
        assertEquals("1张", text(center, R.id.tv_coupon));

        click(center, R.id.btn_sign_in);
        waitForToast("签到成功，积分+10");
        // One sign-in adds 10 points to a fresh user, so the server total must be exactly 10.
        assertEquals(10, server.user(phone).get("integral"));

        // Each link opens its screen from the same center activity. The center stays the one
        // clicked on for all three.
        click(center, R.id.tv_my_data);
        waitForScreen(MyDataActivity.class);
        click(center, R.id.cl_coupon);
        waitForScreen(CouponActivity.class);
        click(center, R.id.cl_earn_money_plan);
        waitForScreen(EarnMoneyPlanActivity.class);
    }

    @Test
    public void b3_secondSignInTheSameDayIsRefused() {
        String phone = loggedInUser();
        MemberCenterActivity center = open(MemberCenterActivity.class);
        waitForContent(center);
        click(center, R.id.btn_sign_in);
        waitForToast("签到成功，积分+10");
        click(center, R.id.btn_sign_in);
        waitForToast("今天已经签到过了，明天再来吧");
        // The refused second sign-in must leave the points at 10, not 20.
        assertEquals(10, server.user(phone).get("integral"));
    }

    /** Chooses the avatar source in the dialog; returns the Intent the app started for it. */
    private static Intent chooseAvatarSource(MyDataActivity data, int button) {
        // Opens the avatar dialog first. The source buttons exist only in the view of the fragment
        // tagged modifyAvatar.
        click(data, R.id.cl_avatar);
        DialogFragment dialog = (DialogFragment) data.getSupportFragmentManager().findFragmentByTag("modifyAvatar");
        dialog.getView().findViewById(button).performClick();
        // idle runs the work queued by the click, so the started Intent is recorded before
        // nextStarted reads it.
        idle();
        return nextStarted();
    }

    /** Plays the crop app: writes the cropped picture where the app asked, and returns OK. */
    private static void crop(MyDataActivity data) throws IOException {
        // Must be called only after the app has started the crop Intent. That Intent must be the
        // next one recorded.
        Intent crop = nextStarted();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The picture goes to the path from the EXTRA_OUTPUT Uri. The result carries no data, so
        // the app has to read the crop from that file.
        Files.write(new File(output.getPath()).toPath(), JPEG);
        shadowOf(data).receiveResult(crop, Activity.RESULT_OK, null);
    }

    @Test
    public void b4_myDataChangesAvatarFromCameraNickNameAndSex() throws Exception {
        String phone = loggedInUser();
        MyDataActivity data = follow(open(MemberCenterActivity.class), R.id.tv_my_data, MyDataActivity.class);
        waitForContent(data);

        Intent camera = chooseAvatarSource(data, R.id.btn_take_photo);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera result has no data. The app goes straight on to start the crop, which crop()
        // then answers.
        shadowOf(data).receiveResult(camera, Activity.RESULT_OK, null);
        crop(data);
        waitForToast("头像修改成功");
        assertFalse(((String) server.user(phone).get("avatarUrl")).isEmpty());

        click(data, R.id.cl_nick_name);
        Intent edit = waitForScreen(ModifyNickNameActivity.class);
        // The editor is opened with the exact Intent the app started, so it gets the same extras
        // the real launch would carry.
        ModifyNickNameActivity nick = open(ModifyNickNameActivity.class, edit);
        assertEquals(server.user(phone).get("nickName"), text(nick, R.id.et_nick_name));
        type(nick, R.id.et_nick_name, "小明");
        click(nick, R.id.btn_modify);
        waitFor(nick::isFinishing);
        // The editor's result code and Intent are handed back to MyDataActivity by hand. Only then
        // can the new nickname show there.
        shadowOf(data).receiveResult(edit, shadowOf(nick).getResultCode(), shadowOf(nick).getResultIntent());
        assertEquals("小明", text(data, R.id.tv_nick_name));
        assertEquals("小明", server.user(phone).get("nickName"));

        click(data, R.id.cb_man);
        waitForToast("性别修改成功");
        // On the server, choosing the man checkbox is stored as sex 1.
        assertEquals(1, server.user(phone).get("sex"));
    }

    @Test
    public void b4_cameraIsAskedForBeforeTheRefuseDialog() {
        loggedInUser();
        // With CAMERA denied, choosing the camera must first ask for the permission. It must not
        // open the refuse dialog yet.
        shadowOf(app()).denyPermissions(Manifest.permission.CAMERA);
        MyDataActivity data = open(MyDataActivity.class);
        waitForContent(data);
        chooseAvatarSource(data, R.id.btn_take_photo);
        assertEquals(Manifest.permission.CAMERA, shadowOf(data).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(data.getSupportFragmentManager().findFragmentByTag("refusePermissionDialog"));
        data.onRequestPermissionsResult(5, new String[0], new int[0]); // interrupted: nothing happens
        // An empty permission answer must start no camera Intent and no other activity.
        assertNull(nextStarted());
    }

    @Test
    public void b4_avatarFromTheGalleryIsCroppedAndUploaded() throws Exception {
        String phone = loggedInUser();
        MyDataActivity data = open(MyDataActivity.class);
        waitForContent(data);
        Intent pick = chooseAvatarSource(data, R.id.btn_pick_album);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The photo is written to external storage and returned as a file Uri. This acts as the
        // gallery's answer to ACTION_GET_CONTENT.
        File photo = new File(Environment.getExternalStorageDirectory(), "photo.jpg");
        Files.write(photo.toPath(), JPEG);
        shadowOf(data).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        crop(data);
        waitForToast("头像修改成功");
        assertFalse(((String) server.user(phone).get("avatarUrl")).isEmpty());
    }

    @Test
    public void b4_emptyNickNameIsRefusedAndTheEditorStays() {
        String phone = loggedInUser();
        ModifyNickNameActivity nick = open(ModifyNickNameActivity.class);
        click(nick, R.id.btn_modify);
        waitForToast("昵称应为1-16个字");
        assertFalse(nick.isFinishing());
        // Nothing reached the server, so the nickname keeps its default form starting with 用户.
        assertTrue(((String) server.user(phone).get("nickName")).startsWith("用户"));
    }

    @Test
    public void b5_couponsArePaged() {
        String phone = loggedInUser();
        // The 15 coupons given here plus the one a new user already holds make 16. One page of 15
        // is then followed by a second page.
        for (int i = 0; i < 15; i++) {
            server.giveCoupon(phone, "2元运费券", 2, 10);
        }
        CouponActivity coupons = follow(open(MemberCenterActivity.class), R.id.cl_coupon, CouponActivity.class);
        RecyclerView list = coupons.findViewById(R.id.recyclerView);
        waitFor(() -> items(list) == 15);
        scrollToEnd(list, 16);
    }

    @Test
    public void b6_activityCenterShowsTheCurrentActivity() {
        loggedInUser();
        ActivityCenterActivity center = follow(home(), R.id.tv_activity_center, ActivityCenterActivity.class);
        waitForContent(center);
        // Only the title of the current activity is checked.
        assertEquals("邀请好友送运费券", text(center, R.id.tv_title));
    }
}
