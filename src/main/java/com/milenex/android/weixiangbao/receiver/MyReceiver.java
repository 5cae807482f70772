/*
 * Reacts to JPush broadcasts chosen by action string and logs each one. Only custom messages lead
 * to work. Their extra JSON gives a pushIdentifier that picks the handler. robOrder and payOrder
 * are forwarded as local broadcasts inside the app, and remindTopayOrder opens InServiceActivity.
 * The other identifiers reach handlers with empty bodies, and any unknown identifier is dropped.
 * broadcastManager is set in handleMessage before either send method uses it.
 */
package com.milenex.android.weixiangbao.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.milenex.android.weixiangbao.activity.InServiceActivity;
import com.milenex.android.weixiangbao.util.LogUtils;

import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {

    /**
     * Assigned on each custom message, so it is never read before handleMessage runs.
     */
    private LocalBroadcastManager broadcastManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The bundle is read only in the custom-message branch below.
        Bundle bundle = intent.getExtras();
        LogUtils.log("MyReceiver", "onReceive - " + intent.getAction());
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            LogUtils.log("MyReceiver", "JPush 用户注册成功");
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            LogUtils.log("MyReceiver", "接收到推送下来的自定义消息");
            handleMessage(context, bundle);
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            LogUtils.log("MyReceiver", "接收到推送下来的通知");
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            LogUtils.log("MyReceiver", "用户点击打开了通知");
        } else {
            LogUtils.log("MyReceiver", "Unhandled intent = " + intent.getAction());
        }
    }

    private void handleMessage(Context context, Bundle bundle) {
        broadcastManager = LocalBroadcastManager.getInstance(context);
        String message = bundle.getString("cn.jpush.android.EXTRA");
        LogUtils.log("MyReceiver", message);
        // These defaults stay if parsing throws, for example on a null or non-JSON message. A
        // default pushIdentifier matches no case, so such a message is dropped.
        String driverCoordinate = "";
        String orderId = "";
        String pushIdentifier = "";
        try {
            // Exception is caught so that both a JSONException and a null message end up here.
            JSONObject object = new JSONObject(message);
            // optString gives an empty string for a missing key.
            driverCoordinate = object.optString("driverCoordinate");
            orderId = object.optString("message_extras_key");
            pushIdentifier = object.optString("pushIdentifier");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // String switch compares with equals; an identifier outside these six cases does nothing.
        switch (pushIdentifier) {
            case "robOrder":
                sendRobOrderBroadcast(orderId, driverCoordinate);
                break;
            case "noContact":
                handleNoContact();
                break;
            case "remindTopayOrder":
                startInServiceActivity(context, orderId);
                break;
            case "badEvaluate":
                handleBadEvaluate();
                break;
            case "payOrder":
                sendPayOrderBroadcast(orderId);
                break;
            case "cancelOrder":
                handleCancelOrder(orderId);
                break;
        }
    }

    /**
     * 抢单处理逻辑
     *
     * @param orderId    订单ID
     * @param coordinate 坐标
     */
    private void sendRobOrderBroadcast(String orderId, String coordinate) {
        // Local broadcast with action "robOrder". "driverCoordinate" carries the driverCoordinate
        // value and "orderId" carries the message_extras_key value (the order id).
        Intent intent = new Intent("robOrder");
        intent.putExtra("driverCoordinate", coordinate);
        intent.putExtra("orderId", orderId);
        // Delivered only to receivers registered with LocalBroadcastManager in this app for the
        // action "robOrder".
        broadcastManager.sendBroadcast(intent);
    }

    /**
     * noContact 推送处理逻辑
     */
    private void handleNoContact() {

    }

    /**
     * 接收到该推送消息（remindTopayOrder），打开服务详情界面
     *
     * @param context 上下文对象
     * @param orderId 订单ID
     */
    private void startInServiceActivity(Context context, String orderId) {
        Intent intent = new Intent(context, InServiceActivity.class);
        intent.putExtra("orderId", orderId);
        // The receiver's context is not an activity, and starting an activity from such a context
        // needs FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 差评处理逻辑
     */
    private void handleBadEvaluate() {

    }

    /**
     * 订单支付完成处理逻辑
     *
     * @param orderId 订单ID
     */
    private void sendPayOrderBroadcast(String orderId) {
        Intent intent = new Intent("payOrder");
        intent.putExtra("orderId", orderId);
        // Only the order id is sent. Listeners for "payOrder" get no coordinate, unlike robOrder.
        broadcastManager.sendBroadcast(intent);
    }

    /**
     * 取消订单处理逻辑
     *
     * @param orderId 订单ID
     */
    private void handleCancelOrder(String orderId) {

    }
}
