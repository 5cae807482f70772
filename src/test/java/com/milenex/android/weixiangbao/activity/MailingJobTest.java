/*
 * Helpers the mailing tests share: they act out other parties on the server and reach into dialogs
 * and lists on screen. post and send talk to the test server over plain HttpURLConnection. They
 * fail the test unless the answer's status is success. The order helpers (placeOrder, grab,
 * pickUp, sign) must run in that sequence on one order id. Each step reads codes the server stored
 * at the step before. The UI helpers wait for fragments and views to exist before touching them.
 */
package com.milenex.android.weixiangbao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.milenex.android.weixiangbao.JobTest;
import com.milenex.android.weixiangbao.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Steps the mailing tests share: what other people do on the server (a courier grabs, picks up and
 * delivers; an order placed earlier), the area picker, dialogs and list rows.
 */
abstract class MailingJobTest extends JobTest {

    /** Posts a form as the holder of key; returns the answer's "result" (or the whole answer). */
    static JsonObject post(String key, String path, String... form) {
        // form holds name, value pairs in turn and must have an even length. Only values are
        // URL-encoded. For example ("phone","138","loginType","0") becomes phone=138&loginType=0.
        try {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < form.length; i += 2) {
                body.append(i == 0 ? "" : "&").append(form[i]).append('=')
                        .append(URLEncoder.encode(form[i + 1], "UTF-8"));
            }
            return send(key, path, "application/x-www-form-urlencoded", body.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // Wrapping the IOException lets callers skip the checked exception while a network
            // failure still fails the test.
            throw new AssertionError(e);
        }
    }

    private static JsonObject send(String key, String path, String type, byte[] body) throws IOException {
        // NO_PROXY sends the request straight to the test server, whatever proxy the system has
        // set.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection(Proxy.NO_PROXY);
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", type);
        // With a null key the request goes out without the userkey header, as for login and file
        // upload.
        if (key != null) {
            c.setRequestProperty("userkey", key);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(body);
        }
        // Codes of 400 and up are read from the error stream. Their body is still parsed, so the
        // status assertion below shows the server's answer.
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        in.transferTo(text);
        JsonObject answer = new JsonParser().parse(text.toString("UTF-8")).getAsJsonObject();
        // The whole answer is the failure message, so a refused call shows what the server said.
        assertEquals(answer.toString(), "success", answer.get("status").getAsString());
        // Returns result only when it is a JSON object. Otherwise the caller gets the whole answer
        // and reads its fields from there.
        return answer.has("result") && answer.get("result").isJsonObject() ? answer.getAsJsonObject("result") : answer;
    }

    /** A ready courier (checked, tested, deposit paid), logged in; returns the courier's key. */
    static String courierKey() {
        // Each call makes a new phone, so every courier is a separate account with its own key.
        String phone = newPhone();
        server.createUser(phone, "secret1");
        server.makeCourier(phone, "王师傅", "浙A12345");
        return post(null, "userLogin/userLogin", "phone", phone, "password", "secret1", "loginType", "0",
                "registerationId", "").get("userkey").getAsString();
    }

    /** Saves an address of the logged-in user: areaIds such as "33,3301,330106". */
    static void saveAddress(String sender, String areaIds, String detail) {
        // The address is sent with an empty id and status 0. areaIds go into the JSON as given.
        post(userKey(), "personal/updateMyAddress", "addressJson", "{\"id\":\"\",\"sender\":\"" + sender
                + "\",\"phone\":\"13812345678\",\"address\":\"" + areaIds + "\",\"addressdetail\":\"" + detail
                + "\",\"status\":0}");
    }

    /** An order the logged-in user placed earlier (express, Hangzhou to Hangzhou); returns its id. */
    static String placeOrder() {
        // Posted with the logged-in user's key. The order id is read from the answer's result
        // object.
        return post(userKey(), "order/createOrder", "comment", "", "serviceStatus", "0",
                "orderItemJson", "{\"goodsType\":\"1,1\",\"goodsPrice\":0,\"notes\":\"\",\"pickUpTime\":\"2030-01-01 10:00:00\"}",
                "orderAddressJson", "{\"mailAddress\":\"浙江省杭州市西湖区幸福里小区\",\"mailName\":\"张三\","
                        + "\"mailPhone\":\"13812345678\",\"collectAddress\":\"浙江省杭州市滨江区江畔花园\","
                        + "\"collectName\":\"李四\",\"collectPhone\":\"13912345678\"}")
                .get("orderId").getAsString();
    }

    static void grab(String courierKey, String orderId) {
        // The courier's key picks which courier grabs the order. startCoordinate is sent as
        // longitude,latitude text.
        post(courierKey, "delivery/robbing", "orderId", orderId, "startCoordinate", "120.120,30.270");
    }

    /** The courier takes the parcel with the take code and two photos: the order is on its way. */
    static void pickUp(String courierKey, String orderId) throws IOException {
        // Two uploads are made. Each is a one-part multipart body with boundary b, sent without a
        // user key, and its urlId goes into the pick-up call.
        String[] photos = new String[2];
        for (int i = 0; i < 2; i++) {
            byte[] part = ("--b\r\nContent-Disposition: form-data; name=\"file\"; filename=\"p.jpg\"\r\n\r\nphoto\r\n--b--\r\n")
                    .getBytes(StandardCharsets.UTF_8);
            photos[i] = send(null, "file-service/file/pic/upload.wx", "multipart/form-data; boundary=b", part)
                    .get("urlId").getAsString();
        }
        // The take code is read from the server's record of the order. So grab must have run on
        // this order first.
        post(courierKey, "delivery/pickUpOrder", "orderId", orderId, "takeCode", (String) server.order(orderId).get("takeCode"),
                "pictureAurlId", photos[0], "pictureBurlId", photos[1], "startCoordinate", "120.130,30.260");
    }

    /** The parcel is paid (billing stand-in) and handed over with the collect code: signed. */
    static void sign(String courierKey, String orderId) {
        // The order is marked paid before the receipt is confirmed. The collect code, like the
        // take code, comes from the server record.
        server.markOrderPaid(orderId);
        post(courierKey, "delivery/confirmReceipt", "orderId", orderId,
                "collectCode", (String) server.order(orderId).get("collectCode"));
    }

    static Object status(String orderId) {
        // Returns the raw status value from the server record, with no conversion.
        return server.order(orderId).get("status");
    }

    /** The dialog shown under tag, once it is up. */
    static DialogFragment dialog(FragmentManager fm, String tag) {
        // Waits for both the fragment and its view. Callers look up buttons in getView(), which is
        // null until the dialog is built.
        waitFor(() -> fm.findFragmentByTag(tag) != null && ((DialogFragment) fm.findFragmentByTag(tag)).getView() != null);
        return (DialogFragment) fm.findFragmentByTag(tag);
    }

    static void confirm(FragmentManager fm, String tag) {
        // idle runs the work queued by the click before the caller checks anything.
        dialog(fm, tag).getView().findViewById(R.id.btn_confirm).performClick();
        idle();
    }

    /** Picks the province, city and area at these places of the area dialog's lists. */
    static void pickArea(FragmentManager fm, int... places) {
        // Each place is a list position, so pickArea(fm, 0, 0, 1) picks the first province, the
        // first city and the second area.
        DialogFragment area = dialog(fm, "chooseArea");
        for (int place : places) {
            // The list is looked up again on every step, so each click goes to whatever list the
            // dialog shows after the previous pick.
            ListView list = area.getView().findViewById(R.id.lv_area);
            list.performItemClick(null, place, place);
            idle();
        }
    }

    /** The row's view, after a layout pass of the list. */
    static View row(RecyclerView list, int position) {
        // Waits until the adapter has an item at position before laying out.
        waitFor(() -> list.getAdapter().getItemCount() > position);
        // A manual measure and layout, 1080 wide and at most 4000 high, makes the RecyclerView
        // bind holders. A row laid out beyond that height gets no holder, and the assertion fails.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        return holder.itemView;
    }
}
