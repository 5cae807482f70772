/*
 * Drives the mailing jobs through the app's own screens and checks each step against the order and
 * user records that server keeps. Each test logs a user in and sets up orders with server-side
 * steps such as placeOrder, grab, pickUp and sign. It then opens every screen with the Intent the
 * app itself started and hands results back by hand with receiveResult, because each screen is
 * opened on its own. The helpers chain: orderList opens my orders from the home screen, tab loads
 * one of its pages, newestOrder clicks that page's first row, and grabbedOrder combines these
 * after a courier takes a fresh order.
 */
package com.milenex.android.weixiangbao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RatingBar;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.bean.order.OrderInfo;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Locale;

/**
 * Jobs D1 and D3-D8: the mailing form, insured value, choosing the service, waiting for a
 * courier, the order in service, paying, and the order list with the courier's track.
 */
public class MailingJobsTest extends MailingJobTest {

    /**
     * Phone of the logged-in user, set by grabbedOrder and the service test, so later steps can
     * find this user's last order and balance on the server; tests that never set it leave it
     * null.
     */
    private String phone;

    /**
     * Looked up by tag on every call rather than kept, so the result is always the view of the
     * mailing fragment currently attached to the home screen.
     */
    private static View form(IndexActivity index) {
        return index.getSupportFragmentManager().findFragmentByTag("mailing").getView();
    }

    /** Taps a view of a fragment or dialog. */
    private static void tap(View parent, int id) {
        // Idling after the click lets the work the click posted, such as starting a screen or
        // showing a dialog, run before the caller looks for its result.
        parent.findViewById(id).performClick();
        idle();
    }

    private static String string(int id, Object... args) {
        // Uses the fixed Locale.CHINA so decimals are formatted the same whatever the default
        // locale of the machine is, e.g. need_price with 20f gives the exact text the
        // insured-price screen is compared with.
        return String.format(Locale.CHINA, app().getString(id), args);
    }

    private static OrderListActivity orderList() {
        IndexActivity index = open(IndexActivity.class);
        // Goes through the home screen's entry and then opens the Intent that entry started, so
        // the list receives exactly the extras the app built.
        click(index, R.id.tv_my_order);
        return open(OrderListActivity.class, waitForScreen(OrderListActivity.class));
    }

    /** The list of the order list's tab at page (as the tab strip selects it), loaded. */
    private static RecyclerView tab(OrderListActivity orders, int page) {
        ViewPager pager = orders.findViewById(R.id.viewPager);
        // Selecting the page and idling lets the pager attach that page's fragment; the code
        // relies on getItem handing back that same attached fragment, since it then waits on its
        // view.
        pager.setCurrentItem(page);
        idle();
        Fragment tab = ((FragmentPagerAdapter) pager.getAdapter()).getItem(page);
        // A view with its loading view gone means the first page of orders has arrived and the
        // list can be counted.
        waitFor(() -> tab.getView() != null && tab.getView().findViewById(R.id.loadingView).getVisibility() == View.GONE);
        return tab.getView().findViewById(R.id.recyclerView);
    }

    /** Opens the newest order from the first tab of my orders. */
    private static <T extends Activity> T newestOrder(Class<T> screen) {
        // Which screen the first row opens depends on the order's state, so the caller names the
        // class it expects and gets that screen opened from the started Intent.
        row(tab(orderList(), 0), 0).performClick();
        return open(screen, waitForScreen(screen));
    }

    /** A courier has grabbed the user's new order; its in-service screen, loaded. */
    private InServiceActivity grabbedOrder() {
        phone = loggedInUser();
        // courierKey() is evaluated before placeOrder(), then that courier grabs the order the
        // logged-in user has just placed.
        grab(courierKey(), placeOrder());
        InServiceActivity screen = newestOrder(InServiceActivity.class);
        // cardView3 turning visible marks the order details as loaded, so callers can read the
        // screen straight away.
        waitFor(() -> screen.findViewById(R.id.cardView3).getVisibility() == View.VISIBLE);
        return screen;
    }

    private static Intent payIntent(InServiceActivity screen) {
        ((CheckBox) screen.findViewById(R.id.cb_wxb_agreement)).setChecked(true);
        // The agreement box is ticked first; without it the payment button only shows a toast, as
        // the in-service details test checks, and no PaymentActivity is started.
        click(screen, R.id.btn_immediate_payment);
        return waitForScreen(PaymentActivity.class);
    }

    private static void pay(PaymentActivity screen, int way) {
        ((RadioButton) screen.findViewById(way)).setChecked(true);
        // The way is the id of a RadioButton on the payment screen; it is checked before the
        // confirm click so the confirm uses that way.
        click(screen, R.id.btn_confirm_pay);
    }

    @Test
    public void d1_mailingFormHandsTheOrderToChooseService() {
        loggedInUser();
        // One saved address gives the sender picker a first row to click.
        saveAddress("张三", "33,3301,330106", "幸福里小区3幢");
        IndexActivity index = open(IndexActivity.class);
        View form = form(index);

        // The picker's result intent is handed back to the home screen by hand, which then fills
        // the sender block of the form.
        tap(form, R.id.cl_mailing_address);
        Intent pick = waitForScreen(MyAddressActivity.class);
        MyAddressActivity senders = open(MyAddressActivity.class, pick);
        row(senders.findViewById(R.id.recyclerView), 0).performClick();
        shadowOf(index).receiveResult(pick, Activity.RESULT_OK, shadowOf(senders).getResultIntent());
        waitFor(() -> form.findViewById(R.id.ji_layout).getVisibility() == View.VISIBLE);
        // The shown line joins the province, city and district of the saved area with the street
        // text.
        assertEquals("浙江省杭州市西湖区幸福里小区3幢", text(form, R.id.tv_ji_address));

        tap(form, R.id.cl_delivery_address);
        Intent collect = waitForScreen(CollectAddressActivity.class);
        CollectAddressActivity receiver = open(CollectAddressActivity.class, collect);
        type(receiver, R.id.et_collect_name, "李四");
        type(receiver, R.id.et_collect_phone, "13912345678");
        click(receiver, R.id.cl_district);
        // Chooses entries by column position in the area picker; the expected receiver line below
        // is what these positions give.
        pickArea(receiver.getSupportFragmentManager(), 1, 0, 2);
        type(receiver, R.id.et_address, "江畔花园");
        click(receiver, R.id.btn_confirm);
        shadowOf(index).receiveResult(collect, Activity.RESULT_OK, shadowOf(receiver).getResultIntent());
        waitFor(() -> form.findViewById(R.id.shou_layout).getVisibility() == View.VISIBLE);
        assertEquals("浙江省杭州市滨江区江畔花园", text(form, R.id.tv_shou_address));

        // The form's dialogs live in the mailing fragment's child fragment manager, not the
        // activity's, so they are found there by tag.
        FragmentManager dialogs = index.getSupportFragmentManager().findFragmentByTag("mailing").getChildFragmentManager();
        tap(form, R.id.cl_mailing_time);
        // Confirming the time dialog unchanged keeps its default, which is why pickUpTime is later
        // compared with whatever the form shows rather than a fixed time.
        confirm(dialogs, "chooseMailingTime");
        tap(form, R.id.cl_object_type);
        confirm(dialogs, "chooseObjectType");
        // This default object type is what later reaches the service screen as goodsType 1,1.
        assertEquals("文件,5kg", text(form, R.id.tv_object_type));
        tap(form, R.id.cl_remarks);
        ((EditText) dialog(dialogs, "inputNote").getView().findViewById(R.id.et_input)).setText("易碎");
        confirm(dialogs, "inputNote");

        // Next hands the whole form on as string extras; the start and end points travel as
        // comma-joined coordinate pairs taken from the two addresses.
        tap(form, R.id.btn_next);
        Intent service = waitForScreen(ChooseServiceActivity.class);
        assertEquals("120.118,30.272", service.getStringExtra("startLatLng"));
        assertEquals("120.220,30.214", service.getStringExtra("endLatLng"));
        assertEquals("1,1", service.getStringExtra("goodsType"));
        assertEquals("易碎", service.getStringExtra("notes"));
        assertEquals(text(form, R.id.tv_mailing_time), service.getStringExtra("pickUpTime"));
        assertEquals("李四", service.getStringExtra("collectName"));
    }

    @Test
    public void d1_nextWithoutTheSenderAddressIsRefused() {
        loggedInUser();
        IndexActivity index = open(IndexActivity.class);
        tap(form(index), R.id.btn_next);
        // Without a sender address the form stops at a toast, and nextStarted being null shows
        // that no screen was started.
        assertEquals(app().getString(R.string.please_input_pick_address), ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }

    @Test
    public void d3_insuredValueGivesTheProtectionPrice() {
        loggedInUser();
        IndexActivity index = open(IndexActivity.class);
        tap(form(index), R.id.cl_insured_price);
        Intent insure = waitForScreen(InsuredPriceActivity.class);
        InsuredPriceActivity screen = open(InsuredPriceActivity.class, insure);
        type(screen, R.id.et_price, "2000");
        click(screen, R.id.btn_confirm1);
        // 2000 typed as the insured value comes back as a protection price of 20, shown through
        // need_price.
        waitFor(() -> text(screen, R.id.tv_price).equals(string(R.string.need_price, 20f)));
        ((CheckBox) screen.findViewById(R.id.chb_read_agreement)).setChecked(true);
        // The second confirm needs the agreement box ticked; its result carries the price back to
        // the form, shown there as yuan1 with 20.
        click(screen, R.id.btn_confirm2);
        shadowOf(index).receiveResult(insure, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        assertEquals(string(R.string.yuan1, 20f), text(form(index), R.id.tv_insured_price));
    }

    @Test
    public void d3_valueOverTheLimitAndUnreadAgreementAreRefused() {
        loggedInUser();
        InsuredPriceActivity screen = open(InsuredPriceActivity.class);
        type(screen, R.id.et_price, "50000");
        click(screen, R.id.btn_confirm1);
        // 50000 is over the 30000 limit the server message names, so only this toast comes back.
        waitFor(() -> "保价金额不能超过30000元".equals(ShadowToast.getTextOfLatestToast()));
        // Confirming with the agreement still unticked is refused and the screen stays open.
        click(screen, R.id.btn_confirm2);
        assertEquals(app().getString(R.string.insure_read_agreement), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void d4_chooseServiceShowsPricesAndPlacesTheOrder() {
        phone = loggedInUser();
        // the extras IndexMailingFragment hands on (d1)
        ChooseServiceActivity screen = open(ChooseServiceActivity.class, new Intent(app(), ChooseServiceActivity.class)
                .putExtra("startLatLng", "120.118,30.272").putExtra("endLatLng", "120.220,30.214")
                .putExtra("goodsType", "1,1").putExtra("priceProtection", 2000f).putExtra("notes", "")
                .putExtra("pickUpTime", "2030-01-01 10:00").putExtra("mailAddress", "浙江省杭州市西湖区幸福里小区")
                .putExtra("mailName", "张三").putExtra("mailPhone", "13812345678")
                .putExtra("collectAddress", "浙江省杭州市滨江区江畔花园").putExtra("collectName", "李四")
                .putExtra("collectPhone", "13912345678"));
        // cardView2 appearing means the price quote has arrived; the detail then shows 20.00
        // protection for the 2000 insured value in the extras.
        waitFor(() -> screen.findViewById(R.id.cardView2).getVisibility() == View.VISIBLE);
        click(screen, R.id.iv_price_detail1);
        assertEquals("20.00", text(screen, R.id.tv_protectPrice2));

        // Choosing the special service places the order and starts WaitOrderActivity with the new
        // order's OrderInfo, whose id must be the user's last order on the server.
        click(screen, R.id.cl_service_special);
        Intent wait = waitForScreen(WaitOrderActivity.class);
        String id = server.lastOrderId(phone);
        assertEquals(id, ((OrderInfo) wait.getParcelableExtra("orderInfo")).getOrderId());
        assertEquals(1, status(id));
        // The shown price is the server's price with two decimals after the yuan sign, so a price
        // of 12.5 would read ￥12.50.
        assertEquals(String.format(Locale.CHINA, "￥%.2f", server.order(id).get("price")), text(screen, R.id.tv_service_price1));
    }

    @Test
    public void d5_waitingOrderTakesATipAndIsCancelled() {
        loggedInUser();
        String id = placeOrder();
        // The price is read before tipping so the expected estimate can add the tip to it.
        double price = (double) server.order(id).get("price");
        WaitOrderActivity wait = newestOrder(WaitOrderActivity.class);
        click(wait, R.id.btn_tip);
        Intent tipIntent = waitForScreen(TipActivity.class);
        TipActivity tip = open(TipActivity.class, tipIntent);
        type(tip, R.id.et_tip, "5");
        click(tip, R.id.btn_confirm);
        // The tip screen finishes only once the tip is accepted; its result is then handed to the
        // waiting screen, which updates its estimate.
        waitFor(tip::isFinishing);
        shadowOf(wait).receiveResult(tipIntent, Activity.RESULT_OK, shadowOf(tip).getResultIntent());
        // estimated_cost is formatted with price plus the tip, e.g. a price of 20.0 with a tip of
        // 5 reads as the estimate for 25.0.
        assertEquals(string(R.string.estimated_cost, price + 5), text(wait, R.id.tv_price));
        assertEquals(5.0, server.order(id).get("thankPrice"));

        click(wait, R.id.btn_cancel_order);
        waitFor(wait::isFinishing);
        // Cancelling from the waiting screen finishes it and leaves the order at status 0.
        assertEquals(0, status(id));
    }

    @Test
    public void d5_grabbedOrderOpensInService() {
        loggedInUser();
        String id = placeOrder();
        WaitOrderActivity wait = newestOrder(WaitOrderActivity.class);
        grab(courierKey(), id);
        // the push the server sends the sender when a courier grabs the order
        app().sendBroadcast(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED")
                .addCategory(app().getPackageName()).setPackage(app().getPackageName())
                .putExtra("cn.jpush.android.EXTRA", "{\"pushIdentifier\":\"robOrder\",\"message_extras_key\":\""
                        + id + "\",\"driverCoordinate\":\"120.120,30.270\"}"));
        // Idling lets the app's receiver handle this push and start the next screen.
        idle();
        assertEquals(id, waitForScreen(InServiceActivity.class).getStringExtra("orderId"));
        // The in-service screen gets the pushed order id, and the waiting screen finishes itself.
        assertTrue(wait.isFinishing());
    }

    @Test
    public void d5_cancelledOrderIsNeitherCancelledAgainNorTipped() {
        loggedInUser();
        String id = placeOrder();
        WaitOrderActivity wait = newestOrder(WaitOrderActivity.class);
        // The order is cancelled through the API behind the screen's back, so the screen still
        // offers both cancel and tip.
        post(userKey(), "order/cancelOrder", "orderId", id);
        click(wait, R.id.btn_cancel_order);
        // The second cancel is refused with the server's message as the toast, and the screen
        // stays open.
        waitFor(() -> "订单当前状态不能取消".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(wait.isFinishing());

        click(wait, R.id.btn_tip);
        TipActivity tip = open(TipActivity.class, waitForScreen(TipActivity.class));
        type(tip, R.id.et_tip, "60");
        click(tip, R.id.btn_confirm);
        // The assertion follows the click directly, so the 50 limit on the tip is checked on the
        // tip screen itself before any answer comes back.
        assertEquals("感谢费不得超过50元", ShadowToast.getTextOfLatestToast());
        type(tip, R.id.et_tip, "5");
        click(tip, R.id.btn_confirm);
        // 5 passes that check but the server refuses a tip on the cancelled order, so thankPrice
        // stays at 0.0.
        waitFor(() -> "订单当前状态不能添加感谢费".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(tip.isFinishing());
        assertEquals(0.0, server.order(id).get("thankPrice"));
    }

    @Test
    public void d6_orderInServiceShowsDetailsCourierAndWaybill() {
        InServiceActivity screen = grabbedOrder();
        String id = server.lastOrderId(phone);
        // The courier's name and plate come from the record of the courier who grabbed the order.
        assertEquals("王师傅", text(screen, R.id.tv_name));
        assertEquals("浙A12345", text(screen, R.id.tv_car_number));
        assertEquals(string(R.string.take_code, server.order(id).get("takeCode")), text(screen, R.id.tv_access_code));
        assertTrue(text(screen, R.id.tv_order_status).startsWith("10:00"));
        assertEquals(string(R.string.should_pay_price, server.order(id).get("price")), text(screen, R.id.tv_freight));

        click(screen, R.id.iv_call);
        // The call icon starts a tel: Intent with the order's courier value as the number.
        assertEquals("tel:" + server.order(id).get("courier"), nextStarted().getDataString());
        click(screen, R.id.tv_price_details);
        waitFor(() -> screen.findViewById(R.id.cardView4).getVisibility() == View.VISIBLE);
        assertEquals(string(R.string.total_price, server.order(id).get("price")), text(screen, R.id.tv_price_total));
        click(screen, R.id.tv_wxb_agreement);
        waitForScreen(WebViewActivity.class);

        // Paying before the agreement box is ticked gives the wxb_agreement2 toast; payIntent then
        // ticks it, and the order id reaches PaymentActivity.
        click(screen, R.id.btn_immediate_payment);
        assertEquals(app().getString(R.string.wxb_agreement2), ShadowToast.getTextOfLatestToast());
        assertEquals(id, payIntent(screen).getStringExtra("orderId"));
    }

    @Test
    public void d6_orderInServiceIsCancelledFromTheMenu() {
        loggedInUser();
        String id = placeOrder();
        grab(courierKey(), id);
        // Same as newestOrder, but the Intent is kept so the screen can be opened while its IO
        // work is held back.
        row(tab(orderList(), 0), 0).performClick();
        Intent intent = waitForScreen(InServiceActivity.class);
        // as on a device, the first frame (it refreshes the toolbar's menu) comes before the answer
        TestScheduler io = new TestScheduler();
        // Every IO scheduler RxJava hands out becomes this TestScheduler, so the order request
        // waits until triggerActions.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        InServiceActivity screen;
        try {
            screen = open(InServiceActivity.class, intent);
            // Twenty milliseconds of main looper time let the first frame, and with it the menu
            // refresh, run while the answer is still held.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        } finally {
            // Resetting the handler in finally keeps other tests on the real IO scheduler even if
            // opening fails; work already queued on io stays there until triggered.
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        // Releasing the held request now delivers the order only after the menu was first built,
        // and the cancel item must still work afterwards.
        io.triggerActions();
        waitFor(() -> screen.findViewById(R.id.cardView3).getVisibility() == View.VISIBLE);
        ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_cancel_order, 0);
        waitFor(screen::isFinishing);
        assertEquals(0, status(id));
    }

    @Test
    public void d6_signedOrderIsEvaluatedOnce() throws IOException {
        loggedInUser();
        String id = placeOrder();
        String courier = courierKey();
        grab(courier, id);
        pickUp(courier, id);
        // The courier takes the order all the way to signed, so the in-service screen shows its
        // evaluate buttons.
        sign(courier, id);
        InServiceActivity screen = newestOrder(InServiceActivity.class);
        waitFor(() -> screen.findViewById(R.id.cl_buttons).getVisibility() == View.VISIBLE);
        assertEquals(app().getString(R.string.sign_for), text(screen, R.id.tv_order_status));

        FragmentManager dialogs = screen.getSupportFragmentManager();
        click(screen, R.id.btn_evaluate_driver);
        ((RatingBar) dialog(dialogs, "evaluate").getView().findViewById(R.id.rb_rating)).setRating(4);
        confirm(dialogs, "evaluate");
        // The server stores the rating as an Integer, hence the comparison with Integer.valueOf(4)
        // rather than an int literal.
        waitFor(() -> Integer.valueOf(4).equals(server.order(id).get("rating")));

        click(screen, R.id.btn_evaluate_driver);
        confirm(dialogs, "evaluate");
        // A second evaluation of the same order is refused with the server's message.
        waitFor(() -> "订单已评价".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void d7_payByWalletAfterLookingAtTheUsableCoupons() {
        InServiceActivity screen = grabbedOrder();
        String id = server.lastOrderId(phone);
        // The amount due is read from the server so the expected balance is 100 minus it, e.g. a
        // due of 18.0 leaves 82.0.
        double due = (double) server.order(id).get("price");
        server.setBalance(phone, 100);
        // A coupon of 50 off with a threshold of 1000; the coupon list opened from the payment
        // screen must show exactly this one.
        server.giveCoupon(phone, "满1000减50", 50, 1000);
        PaymentActivity pay = open(PaymentActivity.class, payIntent(screen));
        assertEquals(string(R.string.m1, due), text(pay, R.id.tv_pay_total));

        click(pay, R.id.cl_partake);
        UseCouponListActivity coupons = open(UseCouponListActivity.class, waitForScreen(UseCouponListActivity.class));
        waitFor(() -> coupons.findViewById(R.id.loadingView).getVisibility() == View.GONE);
        assertEquals(1, items(coupons.findViewById(R.id.recyclerView)));

        pay(pay, R.id.rBtn_wallet);
        // payStatus 1 marks the order paid; the balance is a double and is compared within 0.001.
        waitFor(() -> Integer.valueOf(1).equals(server.order(id).get("payStatus")));
        assertEquals(100 - due, (double) server.user(phone).get("balance"), 0.001);
    }

    @Test
    public void d7_cashOnDelivery() {
        InServiceActivity screen = grabbedOrder();
        ((CheckBox) screen.findViewById(R.id.cb_wxb_agreement)).setChecked(true);
        click(screen, R.id.btn_cash_on_delivery);
        waitFor(() -> screen.findViewById(R.id.cl_buttons).getVisibility() == View.GONE);
        assertEquals(app().getString(R.string.cash_on_delivery), text(screen, R.id.tv_payment_state));
        // Once cash on delivery is accepted the buttons hide and the order's payType is 3.
        assertEquals(3, server.order(server.lastOrderId(phone)).get("payType"));
    }

    @Test
    public void d7_alipayAndWechatStayUnpaid() {
        InServiceActivity screen = grabbedOrder();
        PaymentActivity pay = open(PaymentActivity.class, payIntent(screen));
        pay(pay, R.id.rBtn_wechat);
        // WeChat pay shows a dialog tagged loading; its removal means that attempt has ended.
        waitFor(() -> pay.getSupportFragmentManager().findFragmentByTag("loading") == null);
        pay(pay, R.id.rBtn_alipay);
        waitFor(() -> app().getString(R.string.cancel_pay).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());
        // Alipay ends with the cancel_pay toast; after both ways the order is still at payStatus
        // 0.
        assertEquals(0, server.order(server.lastOrderId(phone)).get("payStatus"));
    }

    @Test
    public void d7_walletWithTooLittleBalanceShowsTheServerMessage() {
        InServiceActivity screen = grabbedOrder();
        server.setBalance(phone, 1);
        pay(open(PaymentActivity.class, payIntent(screen)), R.id.rBtn_wallet);
        // The server's message is shown as it is, and an unchanged balance of 1.0 with payStatus 0
        // shows nothing was taken.
        waitFor(() -> "余额不足，请先充值".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, server.order(server.lastOrderId(phone)).get("payStatus"));
        assertEquals(1.0, server.user(phone).get("balance"));
    }

    @Test
    public void d8_orderTabsAndTheCourierTrack() throws Exception {
        loggedInUser();
        String courier = courierKey();
        // Four orders in four states: one only placed, one grabbed, one picked up (sending) and
        // one signed.
        placeOrder();
        grab(courier, placeOrder());
        String sending = placeOrder();
        grab(courier, sending);
        pickUp(courier, sending);
        String signed = placeOrder();
        grab(courier, signed);
        pickUp(courier, signed);
        sign(courier, signed);

        OrderListActivity orders = orderList();
        // Tab 0 lists all four orders.
        assertEquals(4, items(tab(orders, 0)));
        // The again button on the newest row leads back to the home screen.
        row(tab(orders, 0), 0).findViewById(R.id.btn_again).performClick();
        waitForScreen(IndexActivity.class);
        assertEquals(2, items(tab(orders, 1)));
        // Tab 1 holds two of the orders and tab 3 one; tab 2 holds only the picked-up order, whose
        // track is opened next.
        assertEquals(1, items(tab(orders, 3)));
        RecyclerView onTheWay = tab(orders, 2);
        assertEquals(1, items(onTheWay));

        row(onTheWay, 0).findViewById(R.id.btn_trajectory).performClick();
        Intent track = waitForScreen(TrajectoryActivity.class);
        assertEquals(sending, track.getStringExtra("orderId"));
        AMap map = ((MapView) open(TrajectoryActivity.class, track).findViewById(R.id.map)).getMap();
        // The map's private markers list is read by reflection so the drawn markers can be
        // counted.
        Field markers = AMap.class.getDeclaredField("markers");
        markers.setAccessible(true);
        waitFor(() -> {
            try {
                // Retried by waitFor until the map holds one marker per position the server stores
                // for the order.
                return ((List<?>) markers.get(map)).size() == (int) server.order(sending).get("positions");
            } catch (IllegalAccessException e) {
                // IllegalAccessException is checked and can't leave the lambda, so it is wrapped
                // to fail the test.
                throw new AssertionError(e);
            }
        });
    }
}
