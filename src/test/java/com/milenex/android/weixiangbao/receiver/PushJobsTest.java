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
import com.milenex.android.weixiangbao.bean.delivery.DeliveryOrder;
import com.milenex.android.weixiangbao.bean.order.OrderInfo;
import com.milenex.android.weixiangbao.util.PreferenceHelper;

import org.junit.Test;

/**
 * Job F1: JPush custom messages reach MyReceiver through the manifest, as the push service sends
 * them, and lead to the screen or the local broadcast that the message names.
 */
public class PushJobsTest extends JobTest {
    private static String courierKey;

    /** What the push service broadcasts for a custom message. */
    private static void push(String identifier, String orderId) {
        String extras = String.format("{\"pushIdentifier\":\"%s\",\"message_extras_key\":\"%s\","
                + "\"driverCoordinate\":\"120.168,30.244\"}", identifier, orderId);
        app().sendBroadcast(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED")
                .addCategory(app().getPackageName()).putExtra("cn.jpush.android.EXTRA", extras));
        idle();
    }

    /** A new sender's order, grabbed by a new courier; the sender stays logged in. */
    private static OrderInfo grabbedOrder() {
        loggedInUser();
        OrderInfo order = api().createOrder("", 0, "{\"goodsType\":\"1,1\"}", "{\"mailName\":\"张三\",\"mailPhone\":\"13800000001\","
                + "\"mailAddress\":\"鼓楼商业街\",\"collectName\":\"李四\",\"collectPhone\":\"13800000009\","
                + "\"collectAddress\":\"江畔花园\"}").blockingFirst().getResult();
        String senderKey = userKey();
        String courier = newPhone();
        server.createUser(courier, "secret1");
        server.makeCourier(courier, "王五", "浙A12345");
        courierKey = api().userLogin(courier, "secret1", "", 0, "").blockingFirst().getResult().userkey;
        PreferenceHelper.putString(app(), "user_key", courierKey);
        api().robOrder(order.getOrderId(), "120.168,30.244").blockingFirst();
        PreferenceHelper.putString(app(), "user_key", senderKey);
        return order;
    }

    @Test
    public void f1_grabbedOrderTakesTheSenderFromWaitingToTheOrderInService() {
        OrderInfo order = grabbedOrder();
        WaitOrderActivity waiting = open(WaitOrderActivity.class,
                new Intent(app(), WaitOrderActivity.class).putExtra("orderInfo", order));

        push("robOrder", order.getOrderId());
        Intent inService = waitForScreen(InServiceActivity.class);
        assertEquals(order.getOrderId(), inService.getStringExtra("orderId"));
        assertEquals("120.168,30.244", inService.getStringExtra("driverCoordinate"));
        assertTrue(waiting.isFinishing());
        InServiceActivity screen = open(InServiceActivity.class, inService);
        waitFor(() -> "王五".equals(((TextView) screen.findViewById(R.id.tv_name)).getText().toString()));
    }

    @Test
    public void f1_paidOrderClearsTheNotPaidRowOfTheCourierPickUpScreen() {
        OrderInfo order = grabbedOrder();
        PreferenceHelper.putString(app(), "user_key", courierKey);
        DeliveryOrder carried = api().getDriverOrders(1, 15, 1, "120.168,30.244").blockingFirst().getResult().getData().get(0);
        More1Activity more1 = open(More1Activity.class, new Intent().putExtra("order", carried));
        waitFor(() -> more1.findViewById(R.id.cl_not_pay).getVisibility() == View.VISIBLE);

        server.markOrderPaid(order.getOrderId());
        push("payOrder", order.getOrderId());
        waitFor(() -> more1.findViewById(R.id.cl_not_pay).getVisibility() == View.GONE);
    }

    @Test
    public void f1_reminderToPayOpensTheOrderInService() {
        push("remindTopayOrder", "O1002");

        Intent inService = waitForScreen(InServiceActivity.class);
        assertEquals("O1002", inService.getStringExtra("orderId"));
        assertTrue((inService.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
