/*
 * Walks a courier through sign-up and order handling, checking screens against the order and user
 * records on the server. Steps a test does not exercise are done directly: submitAuthentication,
 * pickUp and upload call the API. courier(), order() and grab() from the base class give a
 * signed-up courier and open orders. Every test starts at one fixed point, so orders near it are
 * listed and the order-taking title names its street; the navigation test moves away first. Camera
 * and crop results are simulated by writing a small PNG to the cache file and answering the
 * started intent with OK.
 */
package com.milenex.android.weixiangbao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.navi.model.AMapNaviLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milenex.android.weixiangbao.JobTest;
import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.bean.delivery.DeliveryOrder;
import com.milenex.android.weixiangbao.location.LastLocationHolder;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Jobs E: the courier signs up (real-name check, training, test, deposit), takes orders, picks
 * them up, delivers them and navigates to the addresses.
 */
public class CourierJobsTest extends JobTest {
    @Before
    public void standNearTheOrders() {
        // Note the argument order: longitude first, then latitude.
        standAt(120.168, 30.244);
    }

    private static void standAt(double longitude, double latitude) {
        AMapLocation here = new AMapLocation("gps");
        here.setLongitude(longitude);
        here.setLatitude(latitude);
        // City, district and street make up the order-taking title checked in e6.
        here.setCity("杭州市");
        here.setDistrict("上城区");
        here.setStreet("中山中路");
        // Each call replaces the position held in the process-wide holder.
        LastLocationHolder.getInstance().setLocation(here);
    }

    // ---- E1 to E5: signing up ----

    @Test
    public void e1_planShowsTheStepsAndCancelsTheCheck() {
        String phone = loggedInUser();
        MemberCenterActivity member = open(MemberCenterActivity.class);
        click(member, R.id.cl_earn_money_plan);
        // A controller keeps the plan screen alive, so pause().resume() can make it reload and
        // show the changed check status.
        ActivityController<EarnMoneyPlanActivity> plan = Robolectric.buildActivity(EarnMoneyPlanActivity.class,
                waitForScreen(EarnMoneyPlanActivity.class)).setup();
        waitFor(() -> plan.get().findViewById(R.id.content).getVisibility() == View.VISIBLE);
        assertEquals("未认证", text(plan.get(), R.id.tv_real_name));
        assertEquals("未通过", text(plan.get(), R.id.tv_assessment));
        assertEquals("未缴纳", text(plan.get(), R.id.tv_ensure_money));

        // The check is submitted through the API, not the form, so this test covers only how the
        // plan shows it.
        submitAuthentication();
        plan.pause().resume();
        waitFor(() -> "认证中".equals(text(plan.get(), R.id.tv_real_name)));
        click(plan.get(), R.id.cl_real_name);
        Intent checking = waitForScreen(RealName2Activity.class);
        // type 2 opens the status screen in its in-progress view, the one with the cancel button.
        assertEquals(2, checking.getIntExtra("type", -1));
        RealName2Activity status = open(RealName2Activity.class, checking);
        assertEquals(View.VISIBLE, status.findViewById(R.id.layout_authentication).getVisibility());
        click(status, R.id.btn_cancel_authentication);
        waitFor(status::isFinishing);
        // Cancelling leaves authentStatus 3 on the server, which the plan shows as not checked
        // again.
        assertEquals(3, server.user(phone).get("authentStatus"));

        plan.pause().resume();
        waitFor(() -> "未认证".equals(text(plan.get(), R.id.tv_real_name)));
    }

    @Test
    public void e2_realNameCheckUploadsThePhotosAndSubmitsTheData() throws IOException {
        String phone = loggedInUser();
        click(planLoaded(), R.id.cl_real_name);
        RealName1Activity form = open(RealName1Activity.class, waitForScreen(RealName1Activity.class));
        form.onRequestPermissionsResult(5, new String[0], new int[0]); // an interrupted request changes nothing
        type(form, R.id.et_name, "王五");
        type(form, R.id.et_ID, "330102199001011234");
        type(form, R.id.et_auto_brand, "电动三轮车");
        type(form, R.id.et_plate_num, "浙A12345");

        click(form, R.id.cl_avatar);
        // The avatar slot first asks how to get the picture, in a dialog tagged "modifyAvatar";
        // taking a photo starts the camera.
        dialog(form.getSupportFragmentManager(), "modifyAvatar").findViewById(R.id.btn_take_photo).performClick();
        idle();
        shoot(form);
        shoot(form); // the crop writes its square into the same file
        File temp = new File(form.getExternalCacheDir(), "temp.jpg");
        // The temp file is gone once the app has handled the cropped picture, so the next shot
        // writes a fresh file.
        waitFor(() -> !temp.exists());
        int[] slots = {R.id.fl_ID_positive, R.id.fl_ID_opposite, R.id.fl_driver_license, R.id.fl_travel_license};
        int[] hints = {R.id.tv_ID_positive, R.id.tv_ID_opposite, R.id.tv_driver_license, R.id.tv_travel_license};
        // The four document slots go straight to the camera, one shot each; a slot's hint hides
        // once its picture is in place.
        for (int i = 0; i < slots.length; i++) {
            click(form, slots[i]);
            shoot(form);
            // Copied to a local so the lambda captures an effectively final value.
            int hint = hints[i];
            waitFor(() -> form.findViewById(hint).getVisibility() == View.GONE);
        }
        // Drops the intents the camera steps started, so the screen looked up next is the one the
        // submit opens.
        shadowOf(app()).clearNextStartedActivities();
        click(form, R.id.btn_real_name);

        assertEquals(2, waitForScreen(RealName2Activity.class).getIntExtra("type", -1));
        // The server status 2 matches the in-progress type the status screen is opened with.
        assertEquals(2, server.user(phone).get("authentStatus"));
    }

    @Test
    public void e3_trainingListsTheSubjectsWithTheRightAnswersMarked() {
        loggedInUser();
        click(planLoaded(), R.id.cl_train);
        TrainActivity train = open(TrainActivity.class, waitForScreen(TrainActivity.class));
        waitFor(() -> train.findViewById(R.id.swipeRefreshLayout).getVisibility() == View.VISIBLE);
        RecyclerView list = train.findViewById(R.id.recyclerView);

        // Row 0 is the list header, so the first subject sits at row 1 and its answers follow.
        assertEquals("1, 上门取件时首先应当做什么？", text(row(list, 1), R.id.tv_subject));
        TextView right = row(list, 2).findViewById(R.id.tv_answer);
        assertEquals("1, 核对寄件人出示的取件码", right.getText().toString());
        // The right answer is drawn in red; the answer row after it is not.
        assertEquals(train.getColor(R.color.red), right.getCurrentTextColor());
        assertTrue(train.getColor(R.color.red) != ((TextView) row(list, 3).findViewById(R.id.tv_answer)).getCurrentTextColor());
    }

    @Test
    public void e4_testIsAnsweredSubmittedAndPassed() {
        String phone = loggedInUser();
        click(planLoaded(), R.id.cl_assessment);
        AssessmentActivity test = open(AssessmentActivity.class, waitForScreen(AssessmentActivity.class));
        waitFor(() -> test.findViewById(R.id.swipeRefreshLayout).getVisibility() == View.VISIBLE);
        RecyclerView list = test.findViewById(R.id.recyclerView);
        int[] answers = {1, 3, 2, 2, 2}; // the right options of the stand-in's five questions
        for (int i = 0; i < answers.length; i++) {
            // For question i, option a sits at row 1 + 5i + a: question 0, option 1 is row 2;
            // question 1, option 3 is row 1 + 5 + 3 = 9.
            row(list, 1 + i * 5 + answers[i]).performClick(); // header, then a question and its four options each
        }
        submitTest(test);

        assertEquals("测评得分：100分\n恭喜您通过测评", text(dialog(test.getSupportFragmentManager(), "assessmentResult"), R.id.tv_message));
        // All five right gives 100 points and scoreStatus 1; confirming closes the test and
        // returns the status to the caller in the result intent.
        assertEquals(1, server.user(phone).get("scoreStatus"));
        dialog(test.getSupportFragmentManager(), "assessmentResult").findViewById(R.id.btn_confirm).performClick();
        assertTrue(test.isFinishing());
        assertEquals(1, shadowOf(test).getResultIntent().getIntExtra("scoreStatus", -1));
    }

    @Test
    public void e4_unansweredTestFails() {
        String phone = loggedInUser();
        AssessmentActivity test = open(AssessmentActivity.class);
        waitFor(() -> test.findViewById(R.id.swipeRefreshLayout).getVisibility() == View.VISIBLE);
        submitTest(test);

        assertEquals("测评得分：0分\n很遗憾，未通过测评", text(dialog(test.getSupportFragmentManager(), "assessmentResult"), R.id.tv_message));
        assertEquals(0, server.user(phone).get("scoreStatus"));
        // The failed result dialog cannot be dismissed by back or an outside touch.
        assertFalse(((DialogFragment) test.getSupportFragmentManager().findFragmentByTag("assessmentResult")).isCancelable());
    }

    @Test
    public void e5_depositStaysUnpaidWithTheStandInThenIsPaidAndRefunded() {
        String phone = loggedInUser();
        click(planLoaded(), R.id.cl_ensure_money);
        EnsureMoneyActivity deposit = depositLoaded(waitForScreen(EnsureMoneyActivity.class));
        assertEquals("￥300.00", text(deposit, R.id.tv_money));
        assertEquals("未缴纳", text(deposit, R.id.tv_state));
        click(deposit, R.id.btn_payment);
        PayEnsureMoneyActivity pay = open(PayEnsureMoneyActivity.class, waitForScreen(PayEnsureMoneyActivity.class));
        assertEquals("￥300.00", text(pay, R.id.tv_money));
        click(pay, R.id.btn_payment);
        // The payment attempt ends in a cancel toast, and the server keeps the deposit unpaid.
        waitFor(() -> "支付已取消".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(false, server.user(phone).get("depositPaid"));

        // Marks the deposit paid on the server, then opens a fresh deposit screen so it reads the
        // new state.
        server.markDepositPaid(phone);
        deposit = depositLoaded(new Intent(app(), EnsureMoneyActivity.class));
        assertEquals("已缴纳", text(deposit, R.id.tv_state));
        assertEquals(View.GONE, deposit.findViewById(R.id.btn_payment).getVisibility());
        refund(deposit);
        waitFor(() -> "保证金已退还至钱包".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(false, server.user(phone).get("depositPaid"));
        // The refund goes to the wallet: the balance becomes 300.0, a Double, matching the ￥300.00
        // deposit.
        assertEquals(300.0, server.user(phone).get("balance"));
    }

    @Test
    public void e5_depositIsNotRefundedWhileAnOrderIsOpen() {
        String phone = courier();
        // One grabbed, unfinished order is enough to block the refund.
        grab(order("鼓楼商业街", "江畔花园"));
        refund(depositLoaded(new Intent(app(), EnsureMoneyActivity.class)));
        waitFor(() -> "您还有未完成的订单，暂不能退还保证金".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(true, server.user(phone).get("depositPaid"));
    }

    // ---- E6 to E10: taking and carrying orders ----

    @Test
    public void e6_deliveryTabShowsTheCourierAndStartsOrderTaking() {
        courier();
        IndexActivity index = open(IndexActivity.class);
        click(index, R.id.rBtn_delivery);
        // The reputation 100 showing is the sign that the delivery tab's data has loaded.
        waitFor(() -> "100".equals(text(index, R.id.tv_reputation_value)));
        assertEquals("0", text(index, R.id.tv_order_quantity_of_week));
        click(index, R.id.btn_start_receipt);

        Intent intent = waitForScreen(OrderTakingActivity.class);
        // orderType 1 is what the start button passes; orderTaking() opens the screen the same
        // way.
        assertEquals(1, intent.getIntExtra("orderType", 0));
        OrderTakingActivity taking = open(OrderTakingActivity.class, intent);
        assertEquals("杭州市上城区中山中路附近", text(taking, R.id.tv_toolbar_title));
        // Three pages: new orders, waiting for pick-up and sending, in the order the indicator
        // clicks use later (children 1 and 2).
        assertEquals(3, taking.mViewPager.getAdapter().getCount());
    }

    @Test
    public void e7_newOrdersNearTheCourierAreListedAndOneIsGrabbed() {
        String phone = courier();
        // Only the first pair of places is near the standing point; the second must not appear in
        // the new-orders list.
        String near = order("鼓楼商业街", "江畔花园");
        String far = order("明珠公寓", "翠湖书院");
        OrderTakingActivity taking = orderTaking();
        waitFor(() -> taking.newFragment.getView().findViewById(R.id.content).getVisibility() == View.VISIBLE);
        RecyclerView list = taking.newFragment.getView().findViewById(R.id.recyclerView);
        assertEquals(-1, indexOf(list, far));

        // indexOf turns the order id into an adapter position, since the list order is not fixed.
        row(list, indexOf(list, near)).findViewById(R.id.btn_robbing).performClick();
        waitFor(() -> taking.newFragment.getChildFragmentManager().findFragmentByTag("robbing") != null);
        // Grabbing sets status 2 and records this courier's phone; confirming the dialog then
        // drops the order from the list.
        assertEquals(2, server.order(near).get("status"));
        assertEquals(phone, server.order(near).get("courier"));
        dialog(taking.newFragment.getChildFragmentManager(), "robbing").findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> indexOf(list, near) == -1);
    }

    @Test
    public void e7_recreatedOrderTakingStillListsAndReloadsOnRequest() {
        courier();
        String near = order("鼓楼商业街", "江畔花园");
        ActivityController<OrderTakingActivity> controller =
                Robolectric.buildActivity(OrderTakingActivity.class, new Intent().putExtra("orderType", 1)).setup();
        waitFor(() -> indexOf(controller.get().newFragment.getView().findViewById(R.id.recyclerView), near) >= 0);

        OrderTakingActivity taking = controller.recreate().get();
        // After recreate, the first page's list is reached through the pager adapter.
        RecyclerView list = ((FragmentPagerAdapter) taking.mViewPager.getAdapter()).getItem(0).getView()
                .findViewById(R.id.recyclerView);
        waitFor(() -> indexOf(list, near) >= 0);
        // A new intent with refresh 1 must bring the recreated pager to page 1.
        controller.newIntent(new Intent().putExtra("refresh", 1));
        assertEquals(1, taking.mViewPager.getCurrentItem());
    }

    @Test
    public void e7_grabbingIsRefusedBeforeSigningUp() {
        loggedInUser();
        String near = order("鼓楼商业街", "江畔花园");
        OrderTakingActivity taking = orderTaking();
        RecyclerView list = taking.newFragment.getView().findViewById(R.id.recyclerView);
        waitFor(() -> indexOf(list, near) >= 0);
        row(list, indexOf(list, near)).findViewById(R.id.btn_robbing).performClick();

        waitFor(() -> "请先完成实名认证".equals(ShadowToast.getTextOfLatestToast()));
        // The order stays at status 1, the status of a new, ungrabbed order.
        assertEquals(1, server.order(near).get("status"));
    }

    @Test
    public void e7_grabbedOrderIsRefusedFromItsDetails() {
        courier();
        String id = order("鼓楼商业街", "江畔花园");
        grab(id);
        More1Activity more1 = more1(id);
        click(more1, R.id.btn_refuse);
        waitFor(() -> more1.getSupportFragmentManager().findFragmentByTag("refuseSuccess") != null);
        // Refusing returns the order to status 1 and clears its courier.
        assertEquals(1, server.order(id).get("status"));
        assertNull(server.order(id).get("courier"));

        dialog(more1.getSupportFragmentManager(), "refuseSuccess").findViewById(R.id.btn_confirm).performClick();
        // Confirming goes back to order taking with refresh 1.
        assertEquals(1, waitForScreen(OrderTakingActivity.class).getIntExtra("refresh", -1));
    }

    @Test
    public void e8_pickUpWithTheTakeCodeAndTwoPhotos() throws IOException {
        courier();
        String id = order("鼓楼商业街", "江畔花园");
        String next = order("阳光科技园", "文创大厦");
        grab(id);
        // The second grabbed order gives "next pick-up" an order to name.
        grab(next);
        ActivityController<OrderTakingActivity> controller = Robolectric.buildActivity(OrderTakingActivity.class,
                new Intent().putExtra("orderType", 1)).setup();
        OrderTakingActivity taking = controller.get();
        // Indicator child 1 switches to the waiting-for-pick-up page.
        taking.mIndicator.getChildAt(1).performClick();
        RecyclerView list = taking.waitPickFragment.getView().findViewById(R.id.recyclerView);
        waitFor(() -> indexOf(list, id) >= 0);
        row(list, indexOf(list, id)).findViewById(R.id.btn_more).performClick();
        More1Activity more1 = open(More1Activity.class, waitForScreen(More1Activity.class));
        waitFor(() -> more1.findViewById(R.id.cardView2).getVisibility() == View.VISIBLE);
        assertEquals("订单号：" + server.order(id).get("orderNum"), text(more1, R.id.tv_order_number));
        assertEquals("寄件地址：鼓楼商业街", text(more1, R.id.tv_mail_address));

        click(more1, R.id.cl_not_pay);
        waitFor(() -> "已提醒寄件人付款".equals(ShadowToast.getTextOfLatestToast()));
        click(more1, R.id.btn_next_pick);
        // String.valueOf turns a missing toast into "null", so polling does not throw before the
        // toast appears.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("下一单：阳光科技园"));

        enterCode(more1, R.id.tv_pick_code, (String) server.order(id).get("takeCode"));
        takePackagePhoto(more1);
        takePackagePhoto(more1);
        // Two package photos are needed, and the button label counts them up to 2/2.
        assertEquals("已上传2/2张", text(more1, R.id.btn_take_to_up));
        // Clears earlier intents so that the success screen is the one found next.
        shadowOf(app()).clearNextStartedActivities();
        click(more1, R.id.btn_confirm_pick);

        CollectSuccessActivity done = open(CollectSuccessActivity.class, waitForScreen(CollectSuccessActivity.class));
        assertEquals(3, server.order(id).get("status"));
        assertTrue(text(done, R.id.tv_income).startsWith("预计收入："));
        click(done, R.id.btn_go_sending);
        controller.newIntent(waitForScreen(OrderTakingActivity.class)); // singleTask: back to the same screen
        // Going to sending lands on page 2, whose list must now hold the picked-up order.
        assertEquals(2, taking.mViewPager.getCurrentItem());
        RecyclerView sending = taking.sendingFragment.getView().findViewById(R.id.recyclerView);
        waitFor(() -> indexOf(sending, id) >= 0);
    }

    @Test
    public void e8_pickUpIsRefusedWithoutOrWithAWrongTakeCode() throws IOException {
        courier();
        String id = order("鼓楼商业街", "江畔花园");
        grab(id);
        More1Activity more1 = more1(id);
        click(more1, R.id.btn_confirm_pick);
        // Without a code the screen refuses at once, before any request, so there is nothing to
        // wait for.
        assertEquals("请输入取件码", ShadowToast.getTextOfLatestToast());

        enterCode(more1, R.id.tv_pick_code, wrong((String) server.order(id).get("takeCode")));
        takePackagePhoto(more1);
        takePackagePhoto(more1);
        click(more1, R.id.btn_confirm_pick);
        waitFor(() -> "取件码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code leaves the order at 2: grabbed, not yet picked up.
        assertEquals(2, server.order(id).get("status"));
    }

    @Test
    public void e8_unreachableSenderCancelsTheOrder() {
        courier();
        String id = order("鼓楼商业街", "江畔花园");
        grab(id);
        More1Activity more1 = more1(id);
        click(more1, R.id.btn_no_connection);
        // Reporting the sender unreachable only takes effect on the confirm button of the "lost"
        // dialog.
        dialog(more1.getSupportFragmentManager(), "lost").findViewById(R.id.btn_confirm).performClick();

        assertEquals(1, waitForScreen(OrderTakingActivity.class).getIntExtra("refresh", -1));
        assertEquals("已上报，订单已取消", ShadowToast.getTextOfLatestToast());
        // The cancelled order ends at status 0.
        assertEquals(0, server.order(id).get("status"));
    }

    @Test
    public void e9_deliverWithTheCollectCodeAndThePaymentCode() {
        String phone = courier();
        String id = order("鼓楼商业街", "江畔花园");
        grab(id);
        // pickUp brings the order to status 3 through the API, skipping the photo steps that e8
        // covers.
        pickUp(id);
        OrderTakingActivity taking = orderTaking();
        // Indicator child 2 is the sending page.
        taking.mIndicator.getChildAt(2).performClick();
        RecyclerView list = taking.sendingFragment.getView().findViewById(R.id.recyclerView);
        waitFor(() -> indexOf(list, id) >= 0);
        row(list, indexOf(list, id)).findViewById(R.id.btn_more).performClick();
        More2Activity more2 = open(More2Activity.class, waitForScreen(More2Activity.class));
        waitFor(() -> more2.findViewById(R.id.cardView2).getVisibility() == View.VISIBLE);
        assertEquals("收件地址：江畔花园", text(more2, R.id.tv_collect_address));
        enterCode(more2, R.id.tv_collect_code, (String) server.order(id).get("collectCode"));
        click(more2, R.id.btn_confirm_arrive);

        PaymentCodeActivity code = open(PaymentCodeActivity.class, waitForScreen(PaymentCodeActivity.class));
        // The price label is the order price with two decimals, e.g. 12.5 shows as ￥12.50.
        assertEquals(String.format("￥%.2f", server.order(id).get("price")), text(code, R.id.tv_price));
        click(code, R.id.btn_alipay);
        waitFor(() -> code.findViewById(R.id.iv_qr_code).getVisibility() == View.VISIBLE);
        // Showing the QR code does not pay: payStatus stays 0 until the server marks the order
        // paid, after which the payment screen must move on to the success screen by itself.
        assertEquals(0, server.order(id).get("payStatus"));
        server.markOrderPaid(id); // the receiver scanned and paid
        SendingSuccessActivity done = open(SendingSuccessActivity.class, waitForScreen(SendingSuccessActivity.class));

        assertEquals(4, server.order(id).get("status"));
        // The income label must equal the courier's balance, with two decimals.
        assertEquals(String.format("本单收入%.2f元", server.user(phone).get("balance")), text(done, R.id.tv_income));
        click(done, R.id.btn_continue_order);
        // Continuing goes back to order taking with refresh 0.
        assertEquals(0, waitForScreen(OrderTakingActivity.class).getIntExtra("refresh", -1));
    }

    @Test
    public void e9_paidOrderIsSignedWithTheRightCollectCodeOnly() {
        courier();
        String id = order("鼓楼商业街", "江畔花园");
        grab(id);
        pickUp(id);
        server.markOrderPaid(id);
        // Opened straight from an order object built by carried(2, id) instead of through the
        // sending list.
        More2Activity more2 = open(More2Activity.class, new Intent().putExtra("order", carried(2, id)));
        waitFor(() -> more2.findViewById(R.id.cardView2).getVisibility() == View.VISIBLE);
        String right = (String) server.order(id).get("collectCode");
        enterCode(more2, R.id.tv_collect_code, wrong(right));
        click(more2, R.id.btn_confirm_arrive);
        waitFor(() -> "收件码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code is refused and the order stays at status 3.
        assertEquals(3, server.order(id).get("status"));

        enterCode(more2, R.id.tv_collect_code, right);
        click(more2, R.id.btn_confirm_arrive);
        waitForScreen(SendingSuccessActivity.class);
        assertEquals(4, server.order(id).get("status"));
    }

    /** Records what the navigation stand-in reports to the screen. */
    public static class RecordingNavi extends GPSNaviActivity {
        /**
         * Package-private so the test reads them directly after idling; only the callbacks below
         * write them.
         */
        AMapNaviLocation last;
        int changes;
        boolean arrived;

        @Override
        public void onLocationChange(AMapNaviLocation location) {
            // super runs first so the navigation screen handles the event as usual before it is
            // recorded.
            super.onLocationChange(location);
            last = location;
            changes++;
        }

        @Override
        public void onArriveDestination() {
            super.onArriveDestination();
            arrived = true;
        }
    }

    @Test
    public void e10_navigationLeadsFromTheCourierToTheSender() {
        courier();
        String id = order("鼓楼商业街", "江畔花园");
        grab(id);
        More1Activity more1 = more1(id);
        standAt(120.16, 30.24); // about a kilometre away
        click(more1, R.id.btn_navi);
        Intent intent = waitForScreen(GPSNaviActivity.class);
        RecordingNavi navi = Robolectric.buildActivity(RecordingNavi.class, intent).setup().get();
        // Two minutes of main-looper time are enough for the navigation to report its way to the
        // destination.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));

        assertTrue(navi.arrived);
        // More than 10 location changes show the position moving step by step; the last one must
        // lie on the sender's point, the one the @Before used, within 1e-6 degrees.
        assertTrue(navi.changes > 10);
        assertEquals(30.244, navi.last.getCoord().getLatitude(), 1e-6);
        assertEquals(120.168, navi.last.getCoord().getLongitude(), 1e-6);
    }

    // ---- helpers ----

    private static void pickUp(String orderId) {
        String code = (String) server.order(orderId).get("takeCode");
        // Goes through the API with the order's own take code and two freshly uploaded pictures,
        // then checks that the order reached status 3.
        api().pickUpOrder(orderId, 2, code, HERE, upload(), upload()).blockingFirst();
        assertEquals(3, server.order(orderId).get("status"));
    }

    private static String upload() {
        // Sends an 8x8 PNG as the multipart part "file"; the returned id is how other requests
        // refer to the picture.
        RequestBody png = RequestBody.create(MediaType.parse("image/png"), png());
        return api().uploadPicture(MultipartBody.Part.createFormData("file", "p.png", png))
                .blockingFirst().getResult().getUrlId();
    }

    /** The real-name data with its five pictures, submitted as RealName1Activity submits them. */
    private static void submitAuthentication() {
        // The upload() calls run in argument order, filling the avatar, both ID sides and the two
        // licences from left to right.
        String dto = String.format("{\"realName\":\"王五\",\"idNumber\":\"330102199001011234\",\"carBrand\":\"电动三轮车\","
                + "\"carNumber\":\"浙A12345\",\"avatarUrlId\":\"%s\",\"iDPicAUrlId\":\"%s\",\"idPicBUrlId\":\"%s\","
                + "\"driverSLicensePic\":\"%s\",\"drivingLicensePic\":\"%s\"}", upload(), upload(), upload(), upload(), upload());
        assertEquals("success", api().submitAuthentication(dto).blockingFirst().getStatus());
    }

    private static EarnMoneyPlanActivity planLoaded() {
        EarnMoneyPlanActivity plan = open(EarnMoneyPlanActivity.class);
        // Returns only once the content view is visible, i.e. the plan's data has arrived.
        waitFor(() -> plan.findViewById(R.id.content).getVisibility() == View.VISIBLE);
        return plan;
    }

    private static EnsureMoneyActivity depositLoaded(Intent intent) {
        EnsureMoneyActivity deposit = open(EnsureMoneyActivity.class, intent);
        waitFor(() -> deposit.findViewById(R.id.content).getVisibility() == View.VISIBLE);
        return deposit;
    }

    private static void refund(EnsureMoneyActivity deposit) {
        // Lets 20 ms of pending main-thread work run before the menu item is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        shadowOf(deposit).clickMenuItem(R.id.menu_apply_refund);
        // A refund needs both the menu item and the confirm button of the "applyRefund" dialog.
        dialog(deposit.getSupportFragmentManager(), "applyRefund").findViewById(R.id.btn_confirm).performClick();
    }

    private static void submitTest(AssessmentActivity test) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        shadowOf(test).clickMenuItem(R.id.menu_submit_answer);
        // Returns once the result dialog has been added, so callers can read it right away.
        waitFor(() -> test.getSupportFragmentManager().findFragmentByTag("assessmentResult") != null);
    }

    private static OrderTakingActivity orderTaking() {
        // orderType 1, the same value the start button passes in e6.
        return open(OrderTakingActivity.class, new Intent().putExtra("orderType", 1));
    }

    private static int indexOf(RecyclerView list, String orderId) {
        // Reads the BaseQuickAdapter's data and matches DeliveryOrder ids; -1 means the order is
        // not listed.
        List<?> orders = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        for (int i = 0; i < orders.size(); i++) {
            if (((DeliveryOrder) orders.get(i)).getOrderId().equals(orderId)) return i;
        }
        return -1;
    }

    /** The laid-out row at an adapter position, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        // Scrolling and then idling lays the row out; without that layout pass
        // findViewHolderForAdapterPosition returns null and itemView would throw.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View dialog(FragmentManager fm, String tag) {
        // Idling first commits the pending show() transaction, else findFragmentByTag may not find
        // the dialog yet.
        idle();
        return ((DialogFragment) fm.findFragmentByTag(tag)).getView();
    }

    private static String wrong(String code) {
        // The result never equals code, since its first digit differs: "012345" gives "111111" and
        // "482913" gives "000000".
        return code.startsWith("0") ? "111111" : "000000";
    }

    /** Taps the code field, types the code in the dialog and confirms it. */
    private static void enterCode(FragmentActivity screen, int field, String code) {
        click(screen, field);
        // Codes are typed into the dialog tagged "input" that the field opens, not into the field
        // itself.
        View dialog = dialog(screen.getSupportFragmentManager(), "input");
        ((EditText) dialog.findViewById(R.id.et_input)).setText(code);
        dialog.findViewById(R.id.btn_confirm).performClick();
        idle();
    }

    private static void takePackagePhoto(More1Activity more1) throws IOException {
        // The toast count and the button label are both taken before the shot. The wait ends when
        // the label changes (photo counted) or a new toast appears (photo refused), so neither
        // outcome leaves it hanging.
        int before = ShadowToast.shownToastCount();
        String count = text(more1, R.id.btn_take_to_up);
        click(more1, R.id.btn_take_to_up);
        dialog(more1.getSupportFragmentManager(), "photo").findViewById(R.id.btn_take_photo).performClick();
        idle();
        shoot(more1);
        waitFor(() -> !count.equals(text(more1, R.id.btn_take_to_up)) || ShadowToast.shownToastCount() > before);
    }

    /** The camera (or the crop) writes its picture where the app asked and returns OK. */
    private static void shoot(Activity screen) throws IOException {
        // Takes the next intent started for a result, the camera or crop request, which
        // receiveResult must echo back to match.
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        try (FileOutputStream out = new FileOutputStream(new File(screen.getExternalCacheDir(), "temp.jpg"))) {
            out.write(png());
        }
        // The result data is null: the picture travels only through the file.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
    }

    private static byte[] png() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // An 8x8 ARGB bitmap compressed to PNG gives a small, valid image for every upload and
        // shot.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
