/*
 * Each test sets up an order through api() and the server helper, then calls push to broadcast a
 * custom-message intent shaped like the push service's, and waits for the app's reaction. The
 * pushIdentifier in the JSON extras picks the reaction (robOrder, payOrder or remindTopayOrder),
 * and message_extras_key carries the order id. The grab test stores a courier's user_key only long
 * enough for grab to run under that account, then restores the sender's key before pushing. The
 * checks read either the Intent of the screen that was started or the views of a screen the test
 * opened itself.
 */
package com.milenex.android.weixiangbao.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.milenex.android.weixiangbao.JobTest;
import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.activity.InServiceActivity;
import com.milenex.android.weixiangbao.activity.More1Activity;
import com.milenex.android.weixiangbao.activity.WaitOrderActivity;
import com.milenex.android.weixiangbao.bean.order.OrderInfo;
import com.milenex.android.weixiangbao.util.PreferenceHelper;

import org.junit.Test;

/**
 * Job F1: JPush custom messages reach MyReceiver through the manifest, as the push service sends
 * them, and lead to the screen or the local broadcast that the message names.
 */
public class PushJobsTest extends JobTest {

    /** What the push service broadcasts for a custom message. */
    private static void push(String identifier, String orderId) {
        // driverCoordinate is fixed here, and the robOrder test expects it copied unchanged into
        // the InServiceActivity intent.
        String extras = String.format("{\"pushIdentifier\":\"%s\",\"message_extras_key\":\"%s\","
                + "\"driverCoordinate\":\"120.168,30.244\"}", identifier, orderId);
        app().sendBroadcast(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED")
                .addCategory(app().getPackageName()).putExtra("cn.jpush.android.EXTRA", extras));
        idle();
    }

    @Test
    public void f1_grabbedOrderTakesTheSenderFromWaitingToTheOrderInService() {
        loggedInUser();
        OrderInfo order = api().createOrder("", 0, "{\"goodsType\":\"1,1\"}", "{\"mailName\":\"张三\",\"mailPhone\":\"13800000001\","
                + "\"mailAddress\":\"鼓楼商业街\",\"collectName\":\"李四\",\"collectPhone\":\"13800000009\","
                + "\"collectAddress\":\"江畔花园\"}").blockingFirst().getResult();
        WaitOrderActivity waiting = open(WaitOrderActivity.class,
                new Intent(app(), WaitOrderActivity.class).putExtra("orderInfo", order));
        // The sender's key is saved first and put back before the push, so the courier account
        // does the grab while the sender's session handles the push.
        String senderKey = userKey();
        String courier = newPhone();
        server.createUser(courier, "secret1");
        server.makeCourier(courier, "王五", "浙A12345");
        PreferenceHelper.putString(app(), "user_key",
                api().userLogin(courier, "secret1", "", 0, "").blockingFirst().getResult().userkey);
        grab(order.getOrderId());
        PreferenceHelper.putString(app(), "user_key", senderKey);

        push("robOrder", order.getOrderId());
        Intent inService = waitForScreen(InServiceActivity.class);
        assertEquals(order.getOrderId(), inService.getStringExtra("orderId"));
        assertEquals("120.168,30.244", inService.getStringExtra("driverCoordinate"));
        // The waiting screen opened above must have been finished by the handling of the push.
        assertTrue(waiting.isFinishing());
        InServiceActivity screen = open(InServiceActivity.class, inService);
        waitFor(() -> "王五".equals(((TextView) screen.findViewById(R.id.tv_name)).getText().toString()));
    }

    @Test
    public void f1_paidOrderClearsTheNotPaidRowOfTheCourierPickUpScreen() {
        courier();
        String id = order("鼓楼商业街", "江畔花园");
        grab(id);
        More1Activity more1 = more1(id);
        waitFor(() -> more1.findViewById(R.id.cl_not_pay).getVisibility() == View.VISIBLE);

        // The server is marked paid before the push, so whatever the screen loads after payOrder
        // already shows the order as paid.
        server.markOrderPaid(id);
        push("payOrder", id);
        waitFor(() -> more1.findViewById(R.id.cl_not_pay).getVisibility() == View.GONE);
    }

    @Test
    public void f1_reminderToPayOpensTheOrderInService() {
        // No order or login is set up, because O1002 only has to reach the started intent.
        push("remindTopayOrder", "O1002");

        Intent inService = waitForScreen(InServiceActivity.class);
        assertEquals("O1002", inService.getStringExtra("orderId"));
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a receiver, which
        // is not an activity context.
        assertTrue((inService.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
