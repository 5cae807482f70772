// Stand-in for the app's own server: its state, kept in memory, and the fixed content it reads
// from server-data.json (articles, dictionaries, prices, questions, banks, areas and places).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;

import javax.imageio.ImageIO;

final class State {
    static final int KIND_ORDER = 0, KIND_RECHARGE = 1, KIND_DEPOSIT = 2;
    /** amountType of the account details, as the details tabs ask for them: income 2, consume 1, refund 3. */
    static final int INCOME = 2, CONSUME = 1, REFUND = 3;
    static final String[] ORDER_STATUS = {"已取消", "待接单", "待取件", "派送中", "已签收", "已评价"};

    final String baseUrl;
    final JsonObject data;
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> keys = new HashMap<>();
    final Map<String, String[]> smsCodes = new HashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, Payment> payments = new LinkedHashMap<>();
    final Map<String, Picture> pictures = new HashMap<>();
    final Random random = new Random();
    private int seq = 1000;

    static final class User {
        final String phone;
        String password, nickName, invitationCode;
        String avatarUrl = "", lastSignIn = "";
        String realName = "", carNumber = "", carBrand = "";
        int sex, friendCount, integral, creditScore = 100, scoreStatus;
        /** -1 never submitted, 0 failed, 1 passed, 2 under review, 3 cancelled. */
        int authentStatus = -1;
        double balance;
        boolean depositPaid;
        Map<String, String> bankCard;
        final Set<String> activeDays = new TreeSet<>();
        final Set<String> refused = new HashSet<>();
        final List<Map<String, Object>> coupons = new ArrayList<>();
        final List<Map<String, Object>> addresses = new ArrayList<>();
        final List<Map<String, Object>> messages = new ArrayList<>();
        final List<Map<String, Object>> details = new ArrayList<>();

        User(String phone) {
            this.phone = phone;
        }

        Map<String, Object> snapshot() {
            return map("phone", phone, "password", password, "nickName", nickName, "sex", sex,
                    "avatarUrl", avatarUrl, "invitationCode", invitationCode, "balance", balance,
                    "integral", integral, "authentStatus", authentStatus, "scoreStatus", scoreStatus,
                    "depositPaid", depositPaid, "bankCard", bankCard, "coupons", coupons.size(),
                    "addresses", addresses.size(), "messages", messages.size());
        }

        boolean isCourier() {
            return authentStatus == 1 && scoreStatus == 1 && depositPaid;
        }
    }

    static final class Order {
        String id, num, sender, courier, comment, notes, pickUpTime, typeName, weightName;
        String mailName, mailPhone, mailAddress, mailCoordinate;
        String collectName, collectPhone, collectAddress, collectCoordinate;
        String takeCode, collectCode;
        int service, status = 1, payStatus, payType, rating;
        double price, thankPrice, goodsPrice, income;
        long created, forecast, delivered;
        Map<String, Object> priceInfo;
        final List<Map<String, Object>> positions = new ArrayList<>();

        double due() {
            return money(price + thankPrice);
        }

        Map<String, Object> snapshot() {
            return map("orderId", id, "orderNum", num, "sender", sender, "courier", courier,
                    "status", status, "payStatus", payStatus, "payType", payType, "price", price,
                    "thankPrice", thankPrice, "takeCode", takeCode, "collectCode", collectCode,
                    "rating", rating, "positions", positions.size());
        }
    }

    static final class Payment {
        String orderNum, phone, orderId;
        int kind, payType;
        double amount;
        boolean paid;
    }

    static final class Picture {
        String id, type;
        byte[] bytes;
    }

    State(String baseUrl) {
        this.baseUrl = baseUrl;
        this.data = loadData();
    }

    private static JsonObject loadData() {
        try (InputStream in = State.class.getResourceAsStream("server-data.json")) {
            InputStream source = in != null ? in : Files.newInputStream(Paths.get("stubs/server/server/server-data.json"));
            try (Reader reader = new InputStreamReader(source, StandardCharsets.UTF_8)) {
                JsonObject data = new JsonParser().parse(reader).getAsJsonObject();
                addSearchPlaces(data.getAsJsonArray("places"));
                return data;
            }
        } catch (IOException e) {
            throw new IllegalStateException("server-data.json 无法读取", e);
        }
    }

    /** The places the app's place search offers (stubs/libs/amap-places.txt), by name and by address. */
    private static void addSearchPlaces(JsonArray places) throws IOException {
        InputStream in = State.class.getResourceAsStream("/amap-places.txt");
        InputStream source = in != null ? in : Files.newInputStream(Paths.get("stubs/libs/amap-places.txt"));
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(source, StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                String[] fields = line.split("\t");
                if (line.startsWith("#") || fields.length < 8) continue;
                for (String name : new String[]{fields[0], fields[1]}) {
                    JsonObject place = new JsonObject();
                    place.addProperty("name", name);
                    place.addProperty("coordinate", fields[7] + "," + fields[6]);
                    places.add(place);
                }
            }
        }
    }

    // ---- users, keys and codes ----

    User addUser(String phone, String password, User inviter) {
        User user = new User(phone);
        user.password = password;
        user.nickName = "用户" + phone.substring(phone.length() - 4);
        do {
            user.invitationCode = code(6);
        } while (userByInvitation(user.invitationCode) != null);
        users.put(phone, user);
        addCoupon(user, data.getAsJsonObject("coupons").getAsJsonObject("newUser"));
        if (inviter != null) {
            inviter.friendCount++;
            addCoupon(inviter, data.getAsJsonObject("coupons").getAsJsonObject("invite"));
        }
        return user;
    }

    User userByKey(String key) {
        String phone = key == null ? null : keys.get(key);
        return phone == null ? null : users.get(phone);
    }

    User userByInvitation(String code) {
        for (User user : users.values()) {
            if (user.invitationCode.equalsIgnoreCase(code)) return user;
        }
        return null;
    }

    /** Issues a 6-digit code; there is no SMS here, so it is printed. */
    String issueSms(String phone) {
        String code = code(6);
        smsCodes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis())});
        System.out.println("[server] 短信验证码 " + phone + ": " + code);
        return code;
    }

    /** A code is good for 10 minutes and for one use. */
    void useSms(String phone, String code) {
        String[] issued = smsCodes.get(phone);
        if (code.isEmpty()) throw new ApiServer.Fail("请输入验证码");
        if (issued == null || !issued[0].equals(code)) throw new ApiServer.Fail("验证码错误");
        if (System.currentTimeMillis() - Long.parseLong(issued[1]) > 10 * 60_000L) {
            throw new ApiServer.Fail("验证码已过期，请重新获取");
        }
        smsCodes.remove(phone);
    }

    String code(int digits) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    String nextNum() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()) + (++seq);
    }

    // ---- records kept per user ----

    void addCoupon(User user, JsonObject c) {
        addCoupon(user, c.get("type").getAsString(), c.get("title").getAsString(),
                c.get("amount").getAsDouble(), c.get("minPrice").getAsDouble(), c.get("days").getAsInt());
    }

    void addCoupon(User user, String type, String title, double amount, double minPrice, int days) {
        String end = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                .format(new Date(System.currentTimeMillis() + days * 86_400_000L));
        user.coupons.add(0, map("couponId", "C" + (++seq), "type", type, "title", title,
                "endTime", end, "amount", amount, "minPrice", minPrice));
    }

    List<Map<String, Object>> validCoupons(User user) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> c : user.coupons) {
            if (today().compareTo((String) c.get("endTime")) <= 0) list.add(c);
        }
        return list;
    }

    void message(String phone, String title, String content) {
        User user = phone == null ? null : users.get(phone);
        if (user != null) user.messages.add(0, map("title", title, "content", content, "time", now()));
    }

    void detail(User user, int amountType, String note, String orderNum, double amount, int payType) {
        user.details.add(0, map("note", note, "orderNum", orderNum, "amount", money(amount),
                "create_time", now(), "payType", payType, "amountType", amountType));
    }

    // ---- billing stand-in: payments stay unpaid until a test settles them ----

    Payment newPayment(String phone, int kind, String orderId, double amount, int payType) {
        Payment p = new Payment();
        p.orderNum = "P" + nextNum();
        p.phone = phone;
        p.kind = kind;
        p.orderId = orderId;
        p.amount = money(amount);
        p.payType = payType;
        payments.put(p.orderNum, p);
        return p;
    }

    /** What the pay stand-ins receive: Alipay's order text or WeChat's prepay fields. */
    Map<String, Object> payInfo(Payment p) {
        if (p.payType == 1) {
            String nonce = code(16);
            // The paySign here is the hex of a Java hash code of the pay number and nonce; WeChat
            // Pay instead signs the sorted request parameters with the merchant's API key, so this
            // value will not pass a real WeChat check.
            return map("appid", "wx-app-standin", "mch_id", "10000001", "prepay_id", "wx" + p.orderNum,
                    "nonce_str", nonce, "timeStamp", String.valueOf(System.currentTimeMillis() / 1000),
                    "paySign", Integer.toHexString((p.orderNum + nonce).hashCode()).toUpperCase(Locale.ROOT),
                    "orderNum", p.orderNum);
        }
        // The order text here carries only the trade number, amount and subject and no signature;
        // an Alipay app order string also holds the app id, method and an RSA signature.
        return map("data", "out_trade_no=" + p.orderNum + "&total_amount=" + String.format(Locale.ROOT, "%.2f", p.amount)
                + "&subject=" + (p.kind == KIND_ORDER ? "运费" : p.kind == KIND_DEPOSIT ? "保证金" : "充值"),
                "orderNum", p.orderNum);
    }

    void settleOrder(Order order) {
        if (order == null || order.payStatus == 1) return;
        order.payStatus = 1;
        for (Payment p : payments.values()) {
            if (!p.paid && order.id.equals(p.orderId)) {
                p.paid = true;
                order.payType = p.payType;
            }
        }
        if (order.payType == 0 || order.payType == 3) order.payType = 2;
        detail(users.get(order.sender), CONSUME, "订单支付", order.num, order.due(), order.payType);
        message(order.sender, "支付成功", "订单" + order.num + "已支付" + yuan(order.due()));
        message(order.courier, "订单已支付", "订单" + order.num + "的运费已支付");
    }

    void settle(String phone, int kind) {
        User user = users.get(phone);
        for (Payment p : payments.values()) {
            if (p.paid || p.kind != kind || !p.phone.equals(phone)) continue;
            p.paid = true;
            if (kind == KIND_RECHARGE) {
                user.balance = money(user.balance + p.amount);
                detail(user, INCOME, "账户充值", p.orderNum, p.amount, p.payType);
            } else {
                detail(user, CONSUME, "缴纳保证金", p.orderNum, p.amount, p.payType);
            }
        }
        if (kind == KIND_DEPOSIT) user.depositPaid = true;
    }

    // ---- pictures ----

    Picture savePicture(byte[] bytes) {
        Picture p = new Picture();
        p.id = "pic" + (++seq);
        p.bytes = bytes;
        p.type = bytes.length > 3 && (bytes[0] & 0xff) == 0x89 && bytes[1] == 'P' ? "image/png"
                : bytes.length > 2 && (bytes[0] & 0xff) == 0xff && (bytes[1] & 0xff) == 0xd8 ? "image/jpeg"
                : bytes.length > 3 && bytes[0] == 'G' && bytes[1] == 'I' ? "image/gif"
                : bytes.length > 12 && bytes[8] == 'W' && bytes[9] == 'E' ? "image/webp" : "application/octet-stream";
        pictures.put(p.id, p);
        return p;
    }

    String pictureUrl(String id) {
        return id == null || id.isEmpty() ? "" : baseUrl + "pic/" + id;
    }

    /** A pay code picture drawn from the pay number (a plain pattern, not a scannable code). */
    Picture payCode(String text) {
        BufferedImage image = new BufferedImage(210, 210, BufferedImage.TYPE_INT_RGB);
        int hash = text.hashCode();
        for (int x = 0; x < 210; x++) {
            for (int y = 0; y < 210; y++) {
                int cell = (x / 10) * 21 + y / 10;
                boolean dark = x < 10 || y < 10 || x >= 200 || y >= 200
                        || ((hash >>> (cell % 31)) ^ (cell * 7)) % 3 == 0;
                image.setRGB(x, y, dark ? 0x000000 : 0xffffff);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return savePicture(out.toByteArray());
    }

    // ---- places, distances and prices ----

    /** The coordinate "longitude,latitude" of an address text: the longest place or area name in it. */
    String locate(String text) {
        if (text.matches("\\s*-?\\d+(\\.\\d+)?\\s*,\\s*-?\\d+(\\.\\d+)?\\s*")) return text.replace(" ", "");
        String best = null;
        int bestLength = 0;
        List<JsonObject> named = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("places")) named.add(e.getAsJsonObject());
        for (JsonElement p : data.getAsJsonArray("areas")) {
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("city")) {
                named.add(c.getAsJsonObject());
                for (JsonElement a : c.getAsJsonObject().getAsJsonArray("area")) named.add(a.getAsJsonObject());
            }
        }
        for (JsonObject place : named) {
            String name = place.get("name").getAsString();
            if (place.has("coordinate") && text.contains(name) && name.length() > bestLength) {
                best = place.get("coordinate").getAsString();
                bestLength = name.length();
            }
        }
        return best;
    }

    /** Province, city and area names for ids such as "33,3301,330106"; null if one is unknown. */
    String areaNames(String ids) {
        StringBuilder names = new StringBuilder();
        JsonArray level = data.getAsJsonArray("areas");
        String[] keys = {"city", "area", null};
        int depth = 0;
        for (String id : ids.split(",")) {
            JsonObject found = null;
            for (JsonElement e : level == null ? new JsonArray() : level) {
                if (e.getAsJsonObject().get("areaId").getAsString().equals(id.trim())) found = e.getAsJsonObject();
            }
            if (found == null || depth > 2) return null;
            names.append(found.get("name").getAsString());
            level = keys[depth] == null ? null : found.getAsJsonArray(keys[depth]);
            depth++;
        }
        return depth == 0 ? null : names.toString();
    }

    static double[] point(String coordinate) {
        if (coordinate == null) return null;
        String[] parts = coordinate.split(",");
        try {
            return parts.length == 2 ? new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Great-circle distance in km between two "longitude,latitude" texts; -1 if one is not a coordinate. */
    static double distance(String from, String to) {
        double[] a = point(from), b = point(to);
        if (a == null || b == null) return -1;
        double dLat = Math.toRadians(b[1] - a[1]), dLon = Math.toRadians(b[0] - a[0]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a[1]))
                * Math.cos(Math.toRadians(b[1])) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    static String km(double distance) {
        return distance < 0 ? "" : String.format(Locale.CHINA, "%.1f", distance);
    }

    /** Protection price for a declared value: a rate of it, at least the minimum when insured. */
    double protectPrice(double value) {
        JsonObject p = data.getAsJsonObject("protect");
        if (value < 0) throw new ApiServer.Fail("保价金额不能为负数");
        if (value > p.get("max").getAsDouble()) {
            throw new ApiServer.Fail("保价金额不能超过" + p.get("max").getAsInt() + "元");
        }
        return value == 0 ? 0 : money(Math.max(p.get("min").getAsDouble(), value * p.get("rate").getAsDouble()));
    }

    /** A service of server-data.json: 0 express, 1 carpool. */
    JsonObject service(int index) {
        return data.getAsJsonArray("services").get(index).getAsJsonObject();
    }

    /** PriceInfo for a service (0 express, 1 carpool) between two coordinates and a declared value. */
    Map<String, Object> price(int service, String start, String end, double value) {
        double d = distance(start, end);
        if (d < 0) throw new ApiServer.Fail("请先选择寄件和收件地址");
        JsonObject s = service(service == 1 ? 1 : 0);
        double baseKm = s.get("baseKm").getAsDouble(), basePrice = s.get("basePrice").getAsDouble();
        double sum = basePrice;
        List<Map<String, Object>> route = new ArrayList<>();
        for (JsonElement e : s.getAsJsonArray("segments")) {
            JsonObject seg = e.getAsJsonObject();
            double from = seg.get("from").getAsDouble(), to = seg.get("to").getAsDouble();
            double length = Math.min(d, to <= 0 ? d : to) - from;
            if (length <= 0) continue;
            double cost = money(length * seg.get("unitPrice").getAsDouble());
            sum += cost;
            route.add(map("unitPrice", seg.get("unitPrice").getAsDouble(), "mileageMin", km(from),
                    "mileageEnd", km(from + length), "roadSection", cost));
        }
        double protect = protectPrice(value);
        return map("sum", money(sum + protect),
                "duration", (double) Math.round(d / s.get("speedKmh").getAsDouble() * 60 + s.get("pickMinutes").getAsDouble()),
                "protectPrice", protect, "routePrice", route, "distance", km(d) + "公里",
                "baseData", map("unitPrice", money(basePrice / baseKm), "mileageMin", km(0),
                        "mileageEnd", km(baseKm), "roadSection", basePrice));
    }

    // ---- small helpers ----

    static double money(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String yuan(double v) {
        return String.format(Locale.CHINA, "%.2f元", v);
    }

    static String now() {
        return time(System.currentTimeMillis());
    }

    static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(ms));
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /** A JSON object the app submits as a text field. */
    static JsonObject json(String text) {
        try {
            return new JsonParser().parse(text).getAsJsonObject();
        } catch (JsonParseException | IllegalStateException e) {
            throw new ApiServer.Fail("提交的数据格式不正确");
        }
    }

    /** A map in insertion order from name, value pairs: the JSON shape of a bean. */
    static Map<String, Object> map(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) m.put((String) pairs[i], pairs[i + 1]);
        return m;
    }

    /** One page (1-based) of a list. */
    static <T> List<T> page(List<T> all, long pageStart, long pageTotal) {
        int size = (int) Math.max(1, pageTotal);
        int from = (int) Math.max(0, (pageStart - 1) * size);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static Map<String, Object> ok(String message) {
        return map("status", "success", "message", message);
    }

    static Map<String, Object> ok(String message, Object result) {
        return map("status", "success", "message", message, "result", result);
    }
}
