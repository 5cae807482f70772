// Stand-in for the app's own server (the one ApiService talks to), for runs and tests on this
// machine: HTTP plumbing on 127.0.0.1 (JDK HttpServer), form and multipart parsing, the
// path -> handler map, pictures served back by GET, and the handle tests use.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves every path of ApiService. Start it with {@code ApiServer.start(0)} and put
 * {@link #baseUrl()} in the app's server setting; set the JVM's http.proxyHost/http.proxyPort to
 * 127.0.0.1 and {@link #port()} so the absolute picture-upload address reaches it too.
 */
public final class ApiServer {

    /** One endpoint: reads the request, returns the JSON body (a map) or throws {@link Fail}. */
    interface Handler {
        Object handle(Req req);
    }

    /** A failure shown to the user: status "error" with a readable message (HTTP 200 unless code says otherwise). */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(String message) {
            this(200, message);
        }

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A parsed request: form fields, the uploaded file and the user the userkey names. */
    static final class Req {
        final Map<String, String> form = new HashMap<>();
        State.User user;
        byte[] file;

        String str(String name) {
            String v = form.get(name);
            return v == null ? "" : v.trim();
        }

        double num(String name) {
            try {
                return Double.parseDouble(str(name));
            } catch (NumberFormatException e) {
                throw new Fail("参数" + name + "格式不正确");
            }
        }

        int integer(String name) {
            return (int) num(name);
        }
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Map<String, Handler> open = new HashMap<>();
    private final Map<String, Handler> withUser = new HashMap<>();
    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    final State state;

    private ApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        state = new State("http://127.0.0.1:" + http.getAddress().getPort() + "/");
        new AccountApi(state).register(this);
        new OrderApi(state).register(this);
        http.createContext("/", this::serve);
        http.setExecutor(executor);
    }

    /** Starts on 127.0.0.1; port 0 picks a free port. */
    public static ApiServer start(int port) {
        try {
            ApiServer server = new ApiServer(port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[server] 服务已启动: " + server.baseUrl());
    }

    /** The address to put in the app's setting, ending in "/". */
    public String baseUrl() {
        return state.baseUrl;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdown();
    }

    void open(String path, Handler handler) {
        open.put(path, handler);
    }

    void user(String path, Handler handler) {
        withUser.put(path, handler);
    }

    // ---- what tests may seed or inspect ----

    /** Creates a user who can log in with this password. */
    public void createUser(String phone, String password) {
        synchronized (state) {
            state.addUser(phone, password, null);
        }
    }

    /** The last SMS code issued to this phone, or null. */
    public String lastSmsCode(String phone) {
        synchronized (state) {
            String[] code = state.smsCodes.get(phone);
            return code == null ? null : code[0];
        }
    }

    /** An order as the server holds it: status, payStatus, payType, takeCode, collectCode... */
    public Map<String, Object> order(String orderId) {
        synchronized (state) {
            State.Order order = state.orders.get(orderId);
            return order == null ? null : order.snapshot();
        }
    }

    /** The id of the newest order this phone has placed, or null. */
    public String lastOrderId(String phone) {
        synchronized (state) {
            String last = null;
            for (State.Order order : state.orders.values()) {
                if (order.sender.equals(phone)) last = order.id;
            }
            return last;
        }
    }

    /** Billing stand-in: only a test may say that an order was paid (Alipay/WeChat/pay code). */
    public void markOrderPaid(String orderId) {
        synchronized (state) {
            state.settleOrder(state.orders.get(orderId));
        }
    }

    /** Billing stand-in: marks the user's deposit paid. */
    public void markDepositPaid(String phone) {
        synchronized (state) {
            state.settle(phone, State.KIND_DEPOSIT);
        }
    }

    /** Billing stand-in: credits the user's pending recharges to the wallet. */
    public void markRechargePaid(String phone) {
        synchronized (state) {
            state.settle(phone, State.KIND_RECHARGE);
        }
    }

    public void setBalance(String phone, double balance) {
        synchronized (state) {
            state.users.get(phone).balance = balance;
        }
    }

    /** A user as the server holds it: password, nickName, sex, balance, courier steps, counts... */
    public Map<String, Object> user(String phone) {
        synchronized (state) {
            State.User user = state.users.get(phone);
            if (user == null) return null;
            Map<String, Object> snapshot = user.snapshot();
            snapshot.put("loggedIn", state.keys.containsValue(phone));
            return snapshot;
        }
    }

    /** Gives the user a coupon worth amount, usable on orders of at least minPrice. */
    public void giveCoupon(String phone, String title, double amount, double minPrice) {
        synchronized (state) {
            state.addCoupon(state.users.get(phone), "系统赠送", title, amount, minPrice, 30);
        }
    }

    /** Makes the user a ready courier: real-name check passed, test passed, deposit paid. */
    public void makeCourier(String phone, String realName, String carNumber) {
        synchronized (state) {
            State.User user = state.users.get(phone);
            user.authentStatus = 1;
            user.realName = realName;
            user.carNumber = carNumber;
            user.carBrand = "电动三轮车";
            user.scoreStatus = 1;
            user.depositPaid = true;
        }
    }

    // ---- HTTP plumbing ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if ("GET".equals(ex.getRequestMethod())) {
                serveGet(ex, path);
                return;
            }
            String key = path.startsWith("/") ? path.substring(1) : path;
            Handler handler = open.get(key);
            Handler userHandler = withUser.get(key);
            if (handler == null && userHandler == null) {
                send(ex, 404, error("接口不存在: " + path));
                return;
            }
            Req req = parse(ex);
            Object body;
            synchronized (state) {
                req.user = state.userByKey(ex.getRequestHeaders().getFirst("userkey"));
                if (handler == null && req.user == null) {
                    send(ex, 401, error("登录已失效，请重新登录"));
                    return;
                }
                try {
                    body = (handler != null ? handler : userHandler).handle(req);
                } catch (Fail fail) {
                    send(ex, fail.code, error(fail.getMessage()));
                    return;
                }
            }
            send(ex, 200, body);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, error("服务器繁忙，请稍后再试"));
        } finally {
            ex.close();
        }
    }

    private void serveGet(HttpExchange ex, String path) throws IOException {
        State.Picture picture = null;
        synchronized (state) {
            if (path.startsWith("/pic/")) {
                String id = path.substring(5).replaceFirst("\\.\\w+$", "");
                picture = state.pictures.get(id);
            } else if (path.startsWith("/share/")) {
                String code = path.substring(7);
                byte[] page = ("<html><body><h3>邀请你一起寄快递</h3><p>注册时填写邀请码：" + code
                        + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "text/html;charset=UTF-8");
                ex.sendResponseHeaders(200, page.length);
                ex.getResponseBody().write(page);
                ex.close();
                return;
            }
        }
        if (picture == null) {
            ex.sendResponseHeaders(404, -1);
        } else {
            ex.getResponseHeaders().set("Content-Type", picture.type);
            ex.sendResponseHeaders(200, picture.bytes.length);
            ex.getResponseBody().write(picture.bytes);
        }
        ex.close();
    }

    private static Map<String, Object> error(String message) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", "error");
        body.put("message", message);
        return body;
    }

    private static void send(HttpExchange ex, int code, Object body) throws IOException {
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req req = new Req();
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) parseForm(query, req.form);
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1"), req);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), req.form);
        }
        return req;
    }

    private static void parseForm(String text, Map<String, String> form) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Takes the plain fields, and the bytes of the first part that carries a filename. */
    private static void parseMultipart(byte[] body, String boundary, Req req) {
        byte[] marker = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, marker, 0);
        while (start >= 0) {
            int headStart = start + marker.length + 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            int next = indexOf(body, marker, headStart);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = head.replaceFirst("(?s).*name=\"([^\"]*)\".*", "$1");
            if (head.contains("filename=")) {
                if (req.file == null) req.file = content;
            } else {
                req.form.put(name, new String(content, StandardCharsets.UTF_8));
            }
            start = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
