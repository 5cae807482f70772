// Stand-in for the app's own server: addresses and areas, the mailing form (places, prices,
// protection), orders and their states, the courier's side (grab, pick up, deliver, positions)
// and paying an order (wallet, cash on delivery; Alipay/WeChat stay unpaid until a test settles).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.ApiServer.Fail;
import server.ApiServer.Req;
import server.State.Order;
import server.State.User;

import static server.State.json;
import static server.State.map;
import static server.State.ok;

final class OrderApi {
    private final State state;

    OrderApi(State state) {
        this.state = state;
    }

    void register(ApiServer s) {
        s.user("personal/getAreaList", r -> ok("成功", map("province", state.data.get("areas"))));
        s.user("personal/myAddressList", r -> ok("成功", r.user.addresses));
        s.user("personal/updateMyAddress", this::saveAddress);
        s.user("personal/setAddressDefault", this::setDefault);
        s.user("personal/deleteMyAddress", this::deleteAddress);
        s.user("mail/getDictInfo", r -> ok("成功", map("weight", dict().get("weight"), "type", dict().get("type"))));
        s.user("mail/getCoordinate", this::coordinate);
        s.user("mail/getExpressPriceInfo", r -> ok("成功", state.price(0, r.str("startCoordinate"), r.str("endCoordinate"), r.num("price"))));
        s.user("mail/getCarpoolPriceInfo", r -> ok("成功", state.price(1, r.str("startCoordinate"), r.str("endCoordinate"), r.num("price"))));
        s.user("order/getProtectPrice", r -> ok("成功", map("protectPrice", state.protectPrice(r.num("price")))));
        s.user("order/createOrder", this::createOrder);
        s.user("order/list", this::listOrders);
        s.user("mail/inServiceInfo", r -> ok("成功", detail(seen(r))));
        s.user("mail/priceDetail", r -> ok("成功", seen(r).priceInfo));
        s.user("order/cancelOrder", this::cancel);
        s.user("order/giveThankPrice", this::tip);
        s.user("mail/evaluateOrder", this::evaluate);
        s.user("coupons/getCouponsList", this::usableCoupons);
        s.user("mail/payWallet", this::payWallet);
        s.user("mail/cashDelivery", this::cashOnDelivery);
        s.user("aliPay/getPrice", r -> ok("成功", state.payInfo(newOrderPayment(mine(r), 2))));
        s.user("pay/getOrderPrice", this::orderPrice);
        s.user("aliPay/checkAlipay", this::checkPaid);
        s.user("delivery/home", this::home);
        s.user("delivery/startReceipt", this::newOrders);
        s.user("delivery/robbing", this::grab);
        s.user("delivery/driverOrders", this::driverOrders);
        s.user("delivery/refusedOrders", this::refuse);
        s.user("delivery/pickUpOrderMoreDo", this::pickMore);
        s.user("delivery/pickUpOrder", this::pickUp);
        s.user("delivery/nextOrderAddress", this::nextAddresses);
        s.user("delivery/remindSenderToPay", this::remind);
        s.user("delivery/callSenderIsNoContact", this::senderUnreachable);
        s.user("delivery/callCollecterIsNoContact", this::receiverUnreachable);
        s.user("delivery/sendindOrderMoreDo", r -> ok("成功", map("payType", carried(r).payType, "payStatus", carried(r).payStatus)));
        s.user("aliPay/createAlipayEncode", this::payCode);
        s.user("delivery/confirmReceipt", this::confirmReceipt);
        s.user("coordinate/getCoordinate", r -> ok("成功", seen(r).positions));
    }

    private JsonObject dict() {
        return state.data.getAsJsonObject("dict");
    }

    private static String text(JsonObject json, String name) {
        return json.has(name) && !json.get(name).isJsonNull() ? json.get(name).getAsString().trim() : "";
    }

    // ---- addresses ----

    private Map<String, Object> address(User user, String id) {
        for (Map<String, Object> a : user.addresses) {
            if (a.get("addressId").equals(id)) return a;
        }
        throw new Fail("地址不存在");
    }

    /** addressJson: id ("" for a new one), sender, phone, address (area ids), addressdetail, status. */
    private Object saveAddress(Req r) {
        JsonObject json = json(r.str("addressJson"));
        String sender = text(json, "sender"), phone = text(json, "phone"), detail = text(json, "addressdetail");
        if (sender.isEmpty()) throw new Fail("请输入联系人姓名");
        if (!phone.matches("1\\d{10}")) throw new Fail("请输入正确的手机号");
        String names = state.areaNames(text(json, "address"));
        if (names == null) throw new Fail("请选择所在地区");
        if (detail.isEmpty()) throw new Fail("请输入详细地址");
        String id = text(json, "id");
        Map<String, Object> a = id.isEmpty() ? map("addressId", "A" + state.nextNum()) : address(r.user, id);
        a.put("sender", sender);
        a.put("phone", phone);
        a.put("address", names);
        a.put("addressDetail", detail);
        a.put("areaId", text(json, "address"));
        if (id.isEmpty()) {
            a.put("status", 0);
            r.user.addresses.add(a);
        }
        if ("1".equals(text(json, "status").replace(".0", "")) || r.user.addresses.size() == 1) makeDefault(r.user, a);
        return ok("地址保存成功");
    }

    private static void makeDefault(User user, Map<String, Object> chosen) {
        for (Map<String, Object> a : user.addresses) a.put("status", a == chosen ? 1 : 0);
        user.addresses.remove(chosen);
        user.addresses.add(0, chosen);
    }

    private Object setDefault(Req r) {
        makeDefault(r.user, address(r.user, r.str("addressId")));
        return ok("默认地址设置成功");
    }

    private Object deleteAddress(Req r) {
        Map<String, Object> a = address(r.user, r.str("addressId"));
        r.user.addresses.remove(a);
        if ((int) a.get("status") == 1 && !r.user.addresses.isEmpty()) makeDefault(r.user, r.user.addresses.get(0));
        return ok("地址已删除");
    }

    private Object coordinate(Req r) {
        String coordinate = state.locate(r.str("address"));
        if (coordinate == null) throw new Fail("无法识别该地址，请输入更详细的地址");
        return ok("成功", map("coordinate", coordinate));
    }

    // ---- orders of the sender ----

    private Order order(Req r) {
        Order o = state.orders.get(r.str("orderId"));
        if (o == null) throw new Fail("订单不存在");
        return o;
    }

    private Order mine(Req r) {
        Order o = order(r);
        if (!o.sender.equals(r.user.phone)) throw new Fail("订单不存在");
        return o;
    }

    private Order seen(Req r) {
        Order o = order(r);
        if (!o.sender.equals(r.user.phone) && !r.user.phone.equals(o.courier)) throw new Fail("订单不存在");
        return o;
    }

    private Order carried(Req r) {
        Order o = order(r);
        if (!r.user.phone.equals(o.courier)) throw new Fail("这不是您承接的订单");
        return o;
    }

    private String dictName(String group, String id) {
        for (JsonElement e : dict().getAsJsonArray(group)) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id.trim())) return e.getAsJsonObject().get("val").getAsString();
        }
        throw new Fail("请选择物品类型和重量");
    }

    /** The pick-up time of the text in ms: a full date-time ("yyyy-MM-dd HH:mm[:ss]"), a time today, or now. */
    private static long pickUpTime(String text) {
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"};
        for (String pattern : patterns) {
            try {
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(text).getTime();
            } catch (ParseException ignored) {
                // try the next form
            }
        }
        Matcher m = Pattern.compile("(\\d{1,2}):(\\d{2})").matcher(text);
        Calendar c = Calendar.getInstance();
        if (m.find()) {
            c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(m.group(1)));
            c.set(Calendar.MINUTE, Integer.parseInt(m.group(2)));
            c.set(Calendar.SECOND, 0);
        }
        return c.getTimeInMillis();
    }

    /** orderItemJson: goodsType "typeId,weightId", goodsPrice, notes, pickUpTime; orderAddressJson: mail and collect contacts. */
    private Object createOrder(Req r) {
        JsonObject item = json(r.str("orderItemJson")), addr = json(r.str("orderAddressJson"));
        Order o = new Order();
        String[] goods = text(item, "goodsType").split(",");
        if (goods.length != 2) throw new Fail("请选择物品类型和重量");
        o.typeName = dictName("type", goods[0]);
        o.weightName = dictName("weight", goods[1]);
        o.goodsPrice = text(item, "goodsPrice").isEmpty() ? 0 : item.get("goodsPrice").getAsDouble();
        o.notes = text(item, "notes");
        o.comment = r.str("comment");
        o.mailName = text(addr, "mailName");
        o.mailPhone = text(addr, "mailPhone");
        o.mailAddress = text(addr, "mailAddress");
        o.collectName = text(addr, "collectName");
        o.collectPhone = text(addr, "collectPhone");
        o.collectAddress = text(addr, "collectAddress");
        if (o.mailName.isEmpty() || !o.mailPhone.matches("1\\d{10}")) throw new Fail("请填写正确的寄件人姓名和手机号");
        if (o.collectName.isEmpty() || !o.collectPhone.matches("1\\d{10}")) throw new Fail("请填写正确的收件人姓名和手机号");
        o.mailCoordinate = state.locate(o.mailAddress);
        if (o.mailCoordinate == null) throw new Fail("无法识别寄件地址，请重新选择");
        o.collectCoordinate = state.locate(o.collectAddress);
        if (o.collectCoordinate == null) throw new Fail("无法识别收件地址，请重新选择");
        o.service = r.integer("serviceStatus") == 1 ? 1 : 0;
        o.priceInfo = state.price(o.service, o.mailCoordinate, o.collectCoordinate, o.goodsPrice);
        o.price = (double) o.priceInfo.get("sum");
        long pickUp = pickUpTime(text(item, "pickUpTime"));
        o.pickUpTime = State.time(pickUp);
        o.forecast = pickUp + Math.round((double) o.priceInfo.get("duration")) * 60_000L;
        o.num = state.nextNum();
        o.id = "O" + o.num;
        o.sender = r.user.phone;
        o.takeCode = state.code(6);
        o.collectCode = state.code(6);
        o.created = System.currentTimeMillis();
        state.orders.put(o.id, o);
        System.out.println("[server] 订单" + o.num + " 取件码 " + o.takeCode + "，收件码 " + o.collectCode + "（短信发给收件人 " + o.collectPhone + "）");
        state.message(o.sender, "下单成功", "订单" + o.num + "已提交，正在为您寻找快递员");
        state.message(o.collectPhone, "您有一个包裹", o.mailName + "寄给您的包裹已下单，收件码" + o.collectCode);
        return ok("下单成功", map("orderId", o.id, "price", o.price, "orderNum", o.num));
    }

    /** The courier's part of the fare, before the on-time bonus and the thank-you fee. */
    private double courierShare(Order o) {
        return o.price * state.data.get("courierShare").getAsDouble();
    }

    private String serviceName(Order o) {
        return state.service(o.service).get("name").getAsString();
    }

    /** status "" all, "1" waiting and to pick up, "2" sending, "3" finished. */
    private Object listOrders(Req r) {
        String group = r.str("status");
        List<Object> list = new ArrayList<>();
        for (Order o : state.orders.values()) {
            boolean in = group.isEmpty() || "1".equals(group) && (o.status == 1 || o.status == 2)
                    || "2".equals(group) && o.status == 3 || "3".equals(group) && o.status >= 4;
            if (!o.sender.equals(r.user.phone) || !in) continue;
            User courier = o.courier == null ? null : state.users.get(o.courier);
            list.add(0, map("orderId", o.id, "status", o.status, "expressFee", o.due(), "orderNum", o.num,
                    "orderTime", State.time(o.created), "pickUpType", serviceName(o),
                    "orderStatus", State.ORDER_STATUS[o.status],
                    "payStatus", o.payStatus == 1 ? "已支付" : o.payType == 3 ? "货到付款" : "未支付",
                    "mailAddress", o.mailAddress, "mailName", o.mailName, "collectAddress", o.collectAddress,
                    "collectName", o.collectName, "driverName", courier == null ? "" : courier.realName,
                    "driverPhone", courier == null ? "" : courier.phone));
        }
        return ok("成功", map("data", State.page(list, (long) r.num("pageStart"), (long) r.num("pageTotal"))));
    }

    private int count(String courier, boolean evaluated) {
        int n = 0;
        for (Order o : state.orders.values()) {
            if (courier != null && courier.equals(o.courier) && (!evaluated || o.rating > 0)) n++;
        }
        return n;
    }

    private Map<String, Object> detail(Order o) {
        User c = o.courier == null ? null : state.users.get(o.courier);
        return map("orderId", o.id, "shouldPayPrice", o.due(), "collectCoordinate", o.collectCoordinate,
                "receiptOrderCount", count(o.courier, false), "pickUpTime", o.pickUpTime,
                "orderStatus", State.ORDER_STATUS[o.status], "orderNum", o.num,
                "carNumber", c == null ? "" : c.carNumber, "phone", c == null ? "" : c.phone,
                "forecastTime", State.time(o.forecast), "serviceStatus", serviceName(o),
                "evaluateCount", count(o.courier, true), "mailCoordinate", o.mailCoordinate,
                "driverName", c == null ? "" : c.realName, "takeCode", o.takeCode,
                "driverHead", c == null ? "" : c.avatarUrl, "payStatus", o.payStatus, "payType", o.payType,
                "status", o.status);
    }

    /** Cancels and, when it was paid, refunds the fee to the sender's wallet. */
    private void cancelOrder(Order o, String reason) {
        o.status = 0;
        if (o.payStatus == 1) {
            User sender = state.users.get(o.sender);
            sender.balance = State.money(sender.balance + o.due());
            state.detail(sender, State.REFUND, "订单退款", o.num, o.due(), o.payType);
        }
        state.message(o.sender, "订单已取消", "订单" + o.num + reason);
        state.message(o.courier, "订单已取消", "订单" + o.num + "已取消");
    }

    private Object cancel(Req r) {
        Order o = mine(r);
        if (o.status != 1 && o.status != 2) throw new Fail("订单当前状态不能取消");
        cancelOrder(o, o.payStatus == 1 ? "已取消，运费已退回钱包" : "已取消");
        return ok("订单已取消");
    }

    private Object tip(Req r) {
        Order o = mine(r);
        double tip = State.money(r.num("thankPrice"));
        if (tip <= 0) throw new Fail("请输入感谢费金额");
        if (o.status < 1 || o.status > 3) throw new Fail("订单当前状态不能添加感谢费");
        if (o.payStatus == 1) throw new Fail("订单已支付，不能再添加感谢费");
        o.thankPrice = State.money(o.thankPrice + tip);
        state.message(o.courier, "感谢费", "寄件人为订单" + o.num + "添加了" + State.yuan(tip) + "感谢费");
        return ok("感谢费添加成功");
    }

    private Object evaluate(Req r) {
        Order o = mine(r);
        int stars = r.integer("start");
        if (o.status == 5) throw new Fail("订单已评价");
        if (o.status != 4) throw new Fail("订单签收后才能评价");
        if (stars < 1 || stars > 5) throw new Fail("请选择评分");
        o.rating = stars;
        o.status = 5;
        User courier = state.users.get(o.courier);
        courier.creditScore += stars >= 4 ? 1 : stars <= 2 ? -2 : 0;
        state.message(o.courier, "收到评价", "订单" + o.num + "获得" + stars + "星评价");
        return ok("评价成功，感谢您的反馈");
    }

    private Object usableCoupons(Req r) {
        Order o = mine(r);
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> c : state.validCoupons(r.user)) {
            if ((double) c.get("minPrice") <= o.due()) list.add(c);
        }
        return ok("成功", map("available", list));
    }

    // ---- paying an order ----

    private Order payable(Req r) {
        Order o = mine(r);
        if (o.status == 0) throw new Fail("订单已取消");
        if (o.payStatus == 1) throw new Fail("订单已支付");
        return o;
    }

    private Object payWallet(Req r) {
        Order o = payable(r);
        if (r.user.balance < o.due()) throw new Fail("余额不足，请先充值");
        r.user.balance = State.money(r.user.balance - o.due());
        o.payType = 0;
        o.payStatus = 1;
        state.detail(r.user, State.CONSUME, "订单支付", o.num, o.due(), 0);
        state.message(o.sender, "支付成功", "订单" + o.num + "已用余额支付" + State.yuan(o.due()));
        state.message(o.courier, "订单已支付", "订单" + o.num + "的运费已支付");
        return ok("支付成功");
    }

    private Object cashOnDelivery(Req r) {
        Order o = payable(r);
        if (o.status > 3) throw new Fail("订单当前状态不能选择货到付款");
        o.payType = 3;
        state.message(o.courier, "货到付款", "订单" + o.num + "为货到付款，请在送达时向收件人收款");
        return ok("已选择货到付款");
    }

    private State.Payment newOrderPayment(Order o, int payType) {
        if (o.status == 0) throw new Fail("订单已取消");
        if (o.payStatus == 1) throw new Fail("订单已支付");
        return state.newPayment(o.sender, State.KIND_ORDER, o.id, o.due(), payType);
    }

    /** The WeChat entry of the pay screen: the fee and a prepay record (unpaid). */
    private Object orderPrice(Req r) {
        Order o = mine(r);
        Map<String, Object> result = state.payInfo(newOrderPayment(o, 1));
        result.put("orderId", o.id);
        result.put("price", o.due());
        return ok("成功", result);
    }

    /** Read as a raw body: 200 only once the order is paid, otherwise 402. */
    private Object checkPaid(Req r) {
        Order o = mine(r);
        if (o.payStatus != 1) throw new Fail(402, "订单尚未支付");
        return ok("支付成功");
    }

    // ---- the courier's side ----

    private void track(Order o, String coordinate) {
        double[] p = State.point(coordinate);
        if (o == null || p == null) return;
        if (!o.positions.isEmpty()) {
            double[] last = State.point((String) o.positions.get(o.positions.size() - 1).get("coordinate"));
            if (last[0] == p[0] && last[1] == p[1]) return;
        }
        o.positions.add(map("coordinate", p[0] + "," + p[1], "time", State.now()));
    }

    private Map<String, Object> deliveryOrder(Order o, String from) {
        return map("note", o.notes.isEmpty() ? o.comment : o.notes, "collectAddress", o.collectAddress,
                "mailName", o.mailName, "mailPhone", o.mailPhone, "collectName", o.collectName,
                "collectPhone", o.collectPhone, "orderId", o.id, "orderNum", o.num, "moneyCount", o.due(),
                "pickUpTime", o.pickUpTime, "mailAddress", o.mailAddress,
                "collectDistance", State.km(State.distance(o.status == 3 && from != null ? from : o.mailCoordinate, o.collectCoordinate)),
                "mailDistance", State.km(State.distance(from, o.mailCoordinate)), "weight", o.weightName + "kg",
                "itemtype", o.typeName, "pickUpType", o.service, "mailCoordinate", o.mailCoordinate,
                "collectCoordinate", o.collectCoordinate);
    }

    private Map<String, Object> pickMore(Order o, String from) {
        double d = State.distance(from, o.status == 3 ? o.collectCoordinate : o.mailCoordinate);
        double speed = state.service(o.service).get("speedKmh").getAsDouble();
        return map("payStatus", o.payStatus, "distance", State.km(d),
                "estimatedTime", d < 0 ? "" : Math.max(1, Math.round(d / speed * 60)) + "分钟", "payType", o.payType);
    }

    private Object home(Req r) {
        Calendar week = Calendar.getInstance(), month = Calendar.getInstance();
        week.setFirstDayOfWeek(Calendar.MONDAY);
        week.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        month.set(Calendar.DAY_OF_MONTH, 1);
        for (Calendar c : new Calendar[]{week, month}) {
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
        }
        int inWeek = 0, inMonth = 0;
        for (Order o : state.orders.values()) {
            if (!r.user.phone.equals(o.courier) || o.status < 4) continue;
            if (o.delivered >= week.getTimeInMillis()) inWeek++;
            if (o.delivered >= month.getTimeInMillis()) inMonth++;
        }
        return ok("成功", map("weekCount", String.valueOf(inWeek), "monthCount", String.valueOf(inMonth),
                "liveness", String.valueOf(r.user.activeDays.size()), "creditScore", String.valueOf(r.user.creditScore)));
    }

    /** Waiting orders of the service (type 1 express, 2 carpool) near the courier, nearest first. */
    private Object newOrders(Req r) {
        String from = r.str("startCoordinate");
        int service = r.integer("type") == 1 ? 0 : 1;
        double near = state.data.get("nearKm").getAsDouble();
        List<Order> found = new ArrayList<>();
        for (Order o : state.orders.values()) {
            double d = State.distance(from, o.mailCoordinate);
            if (o.status == 1 && o.service == service && !o.sender.equals(r.user.phone)
                    && !r.user.refused.contains(o.id) && d <= near) {
                found.add(o);
            }
        }
        found.sort(Comparator.comparingDouble(o -> State.distance(from, o.mailCoordinate)));
        List<Object> list = new ArrayList<>();
        for (Order o : State.page(found, (long) r.num("pageStart"), (long) r.num("pageTotal"))) list.add(deliveryOrder(o, from));
        return ok("成功", map("data", list));
    }

    private Object grab(Req r) {
        Order o = order(r);
        User me = r.user;
        if (me.authentStatus != 1) throw new Fail("请先完成实名认证");
        if (me.scoreStatus != 1) throw new Fail("请先通过在线测试");
        if (!me.depositPaid) throw new Fail("请先缴纳保证金");
        if (o.sender.equals(me.phone)) throw new Fail("不能承接自己的订单");
        if (o.status != 1) throw new Fail("手慢了，订单已被抢走或已取消");
        o.courier = me.phone;
        o.status = 2;
        track(o, r.str("startCoordinate"));
        me.activeDays.add(State.today());
        state.message(o.sender, "快递员已接单", "订单" + o.num + "已由快递员" + me.realName + "接单，取件码" + o.takeCode);
        return ok("抢单成功");
    }

    /** The courier's orders: status 1 to pick up, 2 sending. Each call records the position on them. */
    private Object driverOrders(Req r) {
        String from = r.str("startCoordinate");
        int wanted = r.integer("status") == 2 ? 3 : 2;
        List<Object> list = new ArrayList<>();
        for (Order o : state.orders.values()) {
            if (!r.user.phone.equals(o.courier) || o.status != wanted) continue;
            track(o, from);
            list.add(deliveryOrder(o, from));
        }
        return ok("成功", map("data", State.page(list, (long) r.num("pageStart"), (long) r.num("pageTotal"))));
    }

    private Object refuse(Req r) {
        Order o = order(r);
        if (o.status == 1) {
            r.user.refused.add(o.id);
            return ok("已忽略该订单");
        }
        carried(r);
        if (o.status != 2 && o.status != 3) throw new Fail("订单当前状态不能拒单");
        r.user.refused.add(o.id);
        o.courier = null;
        o.status = 1;
        r.user.creditScore -= 2;
        state.message(o.sender, "快递员已拒单", "订单" + o.num + "的快递员已拒单，正在为您重新寻找快递员");
        return ok("拒单成功");
    }

    private Object pickMore(Req r) {
        Order o = carried(r);
        track(o, r.str("startCoordinate"));
        return ok("成功", pickMore(o, r.str("startCoordinate")));
    }

    private Object pickUp(Req r) {
        Order o = carried(r);
        if (o.status != 2) throw new Fail("订单当前状态不能取件");
        if (!o.takeCode.equals(r.str("takeCode"))) throw new Fail("取件码错误");
        if (!state.pictures.containsKey(r.str("pictureAurlId")) || !state.pictures.containsKey(r.str("pictureBurlId"))) {
            throw new Fail("请上传两张包裹照片");
        }
        track(o, r.str("startCoordinate"));
        o.status = 3;
        double speed = state.service(o.service).get("speedKmh").getAsDouble();
        o.forecast = System.currentTimeMillis() + Math.round(State.distance(o.mailCoordinate, o.collectCoordinate) / speed * 60) * 60_000L;
        state.message(o.sender, "快递员已取件", "订单" + o.num + "已取件，预计" + State.time(o.forecast) + "送达");
        return ok("取件成功", map("price", State.money(courierShare(o) + o.thankPrice), "time", State.time(o.forecast)));
    }

    /** The courier's other open orders, nearest next stop first, each with its pick-up figures. */
    private Object nextAddresses(Req r) {
        String from = r.str("coordinate"), current = r.str("orderId");
        Order here = state.orders.get(current);
        if (here != null && r.user.phone.equals(here.courier)) track(here, from);
        List<Order> open = new ArrayList<>();
        for (Order o : state.orders.values()) {
            if (r.user.phone.equals(o.courier) && (o.status == 2 || o.status == 3) && !o.id.equals(current)) open.add(o);
        }
        open.sort(Comparator.comparingDouble(o -> State.distance(from, o.status == 3 ? o.collectCoordinate : o.mailCoordinate)));
        List<Object> list = new ArrayList<>();
        for (Order o : State.page(open, (long) r.num("pageStart"), (long) r.num("pageTotal"))) {
            list.add(map("order", deliveryOrder(o, from), "pickmore", pickMore(o, from)));
        }
        return ok("成功", map("data", list));
    }

    private Object remind(Req r) {
        Order o = carried(r);
        if (o.payStatus == 1) throw new Fail("订单已支付");
        if (o.payType == 3) throw new Fail("该订单为货到付款，请在送达时收款");
        state.message(o.sender, "请支付运费", "快递员提醒您支付订单" + o.num + "的运费" + State.yuan(o.due()));
        return ok("已提醒寄件人付款");
    }

    private Object senderUnreachable(Req r) {
        Order o = carried(r);
        if (o.status != 2) throw new Fail("订单当前状态不能上报");
        cancelOrder(o, "因快递员多次联系不上您已取消");
        return ok("已上报，订单已取消");
    }

    private Object receiverUnreachable(Req r) {
        Order o = carried(r);
        if (o.status != 3) throw new Fail("订单当前状态不能上报");
        state.message(o.sender, "联系不上收件人", "快递员联系不上订单" + o.num + "的收件人" + o.collectName + "，请协助联系");
        return ok("已通知寄件人协助联系收件人");
    }

    private Order arrived(Req r) {
        Order o = carried(r);
        if (o.status != 3) throw new Fail("订单当前状态不能签收");
        if (!o.collectCode.equals(r.str("collectCode"))) throw new Fail("收件码错误");
        return o;
    }

    /** The pay code the receiver scans (cash on delivery); payType 1 WeChat, 2 Alipay. Billing: stays unpaid. */
    private Object payCode(Req r) {
        Order o = arrived(r);
        int payType = r.integer("payType");
        if (payType != 1 && payType != 2) throw new Fail("请选择收款方式");
        State.Payment p = newOrderPayment(o, payType);
        return ok("成功", map("orderNum", p.orderNum, "encodeUrl", state.pictureUrl(state.payCode(p.orderNum).id)));
    }

    private Object confirmReceipt(Req r) {
        Order o = arrived(r);
        if (o.payStatus != 1) throw new Fail("订单尚未支付，请先向收件人收款");
        long now = System.currentTimeMillis();
        double base = State.money(courierShare(o));
        double onTime = now <= o.forecast ? state.data.get("onTimeBonus").getAsDouble() : 0;
        o.income = State.money(base + onTime + o.thankPrice);
        o.status = 4;
        o.delivered = now;
        User me = r.user;
        me.balance = State.money(me.balance + o.income);
        me.activeDays.add(State.today());
        state.detail(me, State.INCOME, "订单收入", o.num, o.income, o.payType);
        state.message(o.sender, "订单已签收", "订单" + o.num + "已由" + o.collectName + "签收，欢迎评价");
        state.message(me.phone, "订单收入", "订单" + o.num + "收入" + State.yuan(o.income) + "已到账");
        return ok("签收成功", map("amount", o.income, "receiveOrderAmount", o.thankPrice, "baseAmount", base, "onTimeAmount", onTime));
    }
}
