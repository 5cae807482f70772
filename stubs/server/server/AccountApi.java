// Stand-in for the app's own server: accounts, profile, member center, messages, articles,
// coupons, wallet and billing (unpaid until a test settles it), and the courier sign-up steps.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import server.ApiServer.Fail;
import server.ApiServer.Req;
import server.State.User;

import static server.State.json;
import static server.State.map;
import static server.State.ok;

final class AccountApi {
    private final State state;

    AccountApi(State state) {
        this.state = state;
    }

    void register(ApiServer s) {
        s.open("sms/sendSmsCode.wx", this::sendSmsCode);
        s.open("userLogin/userRegister", this::registerUser);
        s.open("userLogin/userLogin", this::login);
        s.open("userLogin/resetPassword", this::resetPassword);
        s.open("personal/getArticle", this::article);
        s.open("file-service/file/pic/upload.wx", this::upload);
        s.user("sms/getUserPhone", r -> {
            state.issueSms(r.user.phone);
            return ok("验证码已发送至" + mask(r.user.phone));
        });
        s.user("personal/updatePassword", this::updatePassword);
        s.user("logout.wx", this::logout);
        s.user("personal/personalHome", this::personalHome);
        s.user("personal/memberDetail", r -> ok("成功", map("avatarUrl", r.user.avatarUrl, "nickName", r.user.nickName, "sex", r.user.sex)));
        s.user("personal/updateNickName", this::updateNickName);
        s.user("personal/updateSex", this::updateSex);
        s.user("personal/updateAvatarUrl", this::updateAvatar);
        s.user("personal/memberHome", this::memberHome);
        s.user("personal/memberSignIn", this::signIn);
        s.user("personal/shareInvitationCode", r -> ok("成功", map("inviteUrl", state.baseUrl + "share/" + r.user.invitationCode)));
        s.user("personal/selectMessageList", r -> ok("成功", map("data", State.page(r.user.messages, (long) r.num("pageStart"), (long) r.num("pageTotal")))));
        s.user("personal/getActivity", this::activity);
        s.user("personal/getCouponsList", r -> ok("成功", map("data", State.page(state.validCoupons(r.user), (long) r.num("pageStart"), (long) r.num("pageTotal")))));
        s.user("personal/getMyWallet", r -> ok("成功", map("avatarUrl", r.user.avatarUrl, "money", r.user.balance)));
        s.user("personal/getUserAmount", this::accountDetails);
        s.user("personal/withdrawPage", this::withdrawPage);
        s.user("personal/applyWithdraw", this::withdraw);
        s.user("personal/getBankBelong", r -> ok("成功", map("bank", bank(r.str("bankCardNum")))));
        s.user("personal/addBankCard", this::addBankCard);
        s.user("aliPay/recharge", this::recharge);
        s.user("aliPay/queryEncodeOrder", this::queryPayment);
        s.user("personal/getCashDeposit", this::deposit);
        s.user("personal/applyRefundCashDeposit", this::refundDeposit);
        s.user("personal/authenticatedStatus", r -> ok("成功", map("authentStatus", r.user.authentStatus,
                "bondType", r.user.depositPaid ? 1 : 0, "scoreStatus", r.user.scoreStatus)));
        s.user("personal/authentication", this::authenticate);
        s.user("personal/cancelAuthenticate", this::cancelAuthentication);
        s.user("personal/onlineStudy", this::training);
        s.user("personal/getOnlineCheckAnswer", this::questions);
        s.user("personal/onlineCheck", this::checkAnswers);
    }

    // ---- accounts ----

    private static String phone(Req r) {
        String phone = r.str("phone");
        if (!phone.matches("1\\d{10}")) throw new Fail("请输入正确的手机号");
        return phone;
    }

    private static String mask(String phone) {
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    private static String newPassword(Req r) {
        String password = r.str("password");
        if (password.length() < 6 || password.length() > 20) throw new Fail("密码长度应为6-20位");
        if (!password.equals(r.str("truePassword"))) throw new Fail("两次输入的密码不一致");
        return password;
    }

    private User existing(String phone) {
        User user = state.users.get(phone);
        if (user == null) throw new Fail("该手机号尚未注册");
        return user;
    }

    private Object sendSmsCode(Req r) {
        state.issueSms(phone(r));
        return ok("验证码已发送");
    }

    private Object registerUser(Req r) {
        String phone = phone(r);
        if (state.users.containsKey(phone)) throw new Fail("该手机号已注册，请直接登录");
        String password = newPassword(r);
        User inviter = null;
        if (!r.str("invitationCode").isEmpty()) {
            inviter = state.userByInvitation(r.str("invitationCode"));
            if (inviter == null) throw new Fail("邀请码不存在");
        }
        state.useSms(phone, r.str("code"));
        state.addUser(phone, password, inviter);
        return ok("注册成功");
    }

    /** loginType 0: phone and password; 1: phone and SMS code. */
    private Object login(Req r) {
        String phone = phone(r);
        User user = existing(phone);
        if (r.integer("loginType") == 1) {
            state.useSms(phone, r.str("code"));
        } else if (!user.password.equals(r.str("password"))) {
            throw new Fail("密码错误");
        }
        String key = UUID.randomUUID().toString().replace("-", "");
        state.keys.put(key, phone);
        return ok("登录成功", map("userkey", key));
    }

    private Object resetPassword(Req r) {
        User user = existing(phone(r));
        String password = newPassword(r);
        state.useSms(user.phone, r.str("code"));
        user.password = password;
        return ok("密码重置成功，请重新登录");
    }

    private Object updatePassword(Req r) {
        String password = newPassword(r);
        state.useSms(r.user.phone, r.str("code"));
        r.user.password = password;
        return ok("密码修改成功");
    }

    private Object logout(Req r) {
        state.keys.values().removeIf(r.user.phone::equals);
        return ok("已退出登录");
    }

    private Object upload(Req r) {
        if (r.file == null || r.file.length == 0) throw new Fail("请选择要上传的图片");
        State.Picture picture = state.savePicture(r.file);
        return ok("上传成功", map("urlId", picture.id, "url", state.pictureUrl(picture.id)));
    }

    // ---- profile and member center ----

    private Object personalHome(Req r) {
        double today = 0;
        for (Map<String, Object> d : r.user.details) {
            if ((int) d.get("amountType") == State.INCOME && ((String) d.get("create_time")).startsWith(State.today())
                    && !"账户充值".equals(d.get("note"))) {
                today += (double) d.get("amount");
            }
        }
        return ok("成功", map("avatarUrl", r.user.avatarUrl, "nickName", r.user.nickName,
                "type", r.user.isCourier() ? 1 : 0, "creditScore", String.valueOf(r.user.creditScore),
                "amount", String.format(Locale.CHINA, "%.2f", today)));
    }

    private Object updateNickName(Req r) {
        String name = r.str("nickName");
        if (name.isEmpty() || name.length() > 16) throw new Fail("昵称应为1-16个字");
        r.user.nickName = name;
        return ok("昵称修改成功");
    }

    private Object updateSex(Req r) {
        int sex = r.integer("sex");
        if (sex != 0 && sex != 1) throw new Fail("性别不正确");
        r.user.sex = sex;
        return ok("性别修改成功");
    }

    private Object updateAvatar(Req r) {
        String id = r.str("avatarUrlId");
        if (!state.pictures.containsKey(id)) throw new Fail("头像图片不存在，请重新上传");
        r.user.avatarUrl = state.pictureUrl(id);
        return ok("头像修改成功");
    }

    private Object memberHome(Req r) {
        User u = r.user;
        return ok("成功", map("carNumber", u.carNumber, "realName", u.realName.isEmpty() ? u.nickName : u.realName,
                "carBrand", u.carBrand, "friendCount", String.valueOf(u.friendCount),
                "receiptType", u.isCourier() ? 1 : 0, "avatarUrl", u.avatarUrl,
                "integral", String.valueOf(u.integral), "liveness", String.valueOf(u.activeDays.size()),
                "couponsCount", String.valueOf(state.validCoupons(u).size())));
    }

    private Object signIn(Req r) {
        if (State.today().equals(r.user.lastSignIn)) throw new Fail("今天已经签到过了，明天再来吧");
        int points = state.data.get("signInPoints").getAsInt();
        r.user.lastSignIn = State.today();
        r.user.activeDays.add(State.today());
        r.user.integral += points;
        return ok("签到成功，积分+" + points);
    }

    /** The current activity (the first one not yet ended). */
    private Object activity(Req r) {
        for (JsonElement e : state.data.getAsJsonArray("activities")) {
            JsonObject a = e.getAsJsonObject();
            if (State.today().compareTo(a.get("endTime").getAsString()) <= 0) {
                return ok("成功", map("title", a.get("title").getAsString(), "content", a.get("content").getAsString()));
            }
        }
        throw new Fail("暂无活动");
    }

    private Object article(Req r) {
        JsonElement content = state.data.getAsJsonObject("articles").get(r.str("articleType"));
        if (content == null) throw new Fail("文章不存在");
        return ok("成功", map("content", content.getAsString()));
    }

    // ---- wallet ----

    private Object accountDetails(Req r) {
        int type = r.integer("amountType");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> d : r.user.details) {
            if ((int) d.get("amountType") == type) list.add(d);
        }
        return ok("成功", map("data", State.page(list, (long) r.num("pageStart"), (long) r.num("pageTotal"))));
    }

    private Object withdrawPage(Req r) {
        Map<String, String> card = r.user.bankCard;
        return ok("成功", map("carNumber", r.user.carNumber, "money", r.user.balance,
                "belongBank", card == null ? "" : card.get("belongbank"),
                "cardNumber", card == null ? "" : card.get("cardnumber")));
    }

    private Object withdraw(Req r) {
        double money = State.money(r.num("money"));
        if (r.user.bankCard == null) throw new Fail("请先添加银行卡");
        if (money <= 0) throw new Fail("请输入提现金额");
        if (money > r.user.balance) throw new Fail("可提现金额不足");
        r.user.balance = State.money(r.user.balance - money);
        state.detail(r.user, State.CONSUME, "提现到" + r.user.bankCard.get("belongbank"), state.nextNum(), money, 0);
        return ok("提现申请已提交，预计1-3个工作日到账");
    }

    /** The bank of a card number, by its longest known prefix. */
    private String bank(String number) {
        if (!number.matches("\\d{12,19}")) throw new Fail("请输入正确的银行卡号");
        String bank = null;
        int length = 0;
        for (JsonElement e : state.data.getAsJsonArray("banks")) {
            String prefix = e.getAsJsonObject().get("prefix").getAsString();
            if (number.startsWith(prefix) && prefix.length() > length) {
                bank = e.getAsJsonObject().get("bank").getAsString();
                length = prefix.length();
            }
        }
        if (bank == null) throw new Fail("暂不支持该银行的卡");
        return bank;
    }

    private Object addBankCard(Req r) {
        JsonObject json = json(r.str("bankJson"));
        Map<String, String> card = new LinkedHashMap<>();
        for (String name : new String[]{"username", "phone", "cardnumber", "openbank"}) {
            String value = json.has(name) && !json.get(name).isJsonNull() ? json.get(name).getAsString().trim() : "";
            if (value.isEmpty()) throw new Fail("请填写完整的银行卡信息");
            card.put(name, value);
        }
        if (!card.get("phone").matches("1\\d{10}")) throw new Fail("请输入正确的手机号");
        card.put("belongbank", bank(card.get("cardnumber")));
        r.user.bankCard = card;
        return ok("银行卡添加成功");
    }

    /** Recharge (paymentType 2), deposit (9) or an order's fee; payType 1 WeChat, 2 Alipay. Billing: stays unpaid. */
    private Object recharge(Req r) {
        int paymentType = r.integer("paymentType"), payType = r.integer("payType");
        double amount = State.money(r.num("payMoney"));
        int kind;
        String orderId = r.str("orderId");
        if (!orderId.isEmpty()) {
            State.Order order = state.orders.get(orderId);
            if (order == null || !order.sender.equals(r.user.phone)) throw new Fail("订单不存在");
            if (order.payStatus == 1) throw new Fail("订单已支付");
            kind = State.KIND_ORDER;
            amount = order.due();
        } else if (paymentType == 9) {
            if (r.user.depositPaid) throw new Fail("保证金已缴纳");
            kind = State.KIND_DEPOSIT;
            amount = state.data.getAsJsonObject("deposit").get("money").getAsDouble();
        } else {
            if (amount <= 0) throw new Fail("请输入充值金额");
            kind = State.KIND_RECHARGE;
        }
        if (payType != 1 && payType != 2) throw new Fail("请选择支付方式");
        State.Payment p = state.newPayment(r.user.phone, kind, orderId.isEmpty() ? null : orderId, amount, payType);
        return ok("成功", state.payInfo(p));
    }

    private Object queryPayment(Req r) {
        State.Payment p = state.payments.get(r.str("orderNum"));
        if (p == null || !p.phone.equals(r.user.phone) && !isCourierOf(r.user, p.orderId)) throw new Fail("支付订单不存在");
        if (!p.paid) throw new Fail("尚未支付");
        return ok("支付成功");
    }

    private boolean isCourierOf(User user, String orderId) {
        State.Order order = orderId == null ? null : state.orders.get(orderId);
        return order != null && user.phone.equals(order.courier);
    }

    private Object deposit(Req r) {
        JsonObject d = state.data.getAsJsonObject("deposit");
        return ok("成功", map("money", d.get("money").getAsDouble(), "content", d.get("content").getAsString(),
                "cashStatus", r.user.depositPaid ? 1 : 0));
    }

    private Object refundDeposit(Req r) {
        if (!r.user.depositPaid) throw new Fail("尚未缴纳保证金");
        for (State.Order o : state.orders.values()) {
            if (r.user.phone.equals(o.courier) && (o.status == 2 || o.status == 3)) {
                throw new Fail("您还有未完成的订单，暂不能退还保证金");
            }
        }
        double money = state.data.getAsJsonObject("deposit").get("money").getAsDouble();
        r.user.depositPaid = false;
        r.user.balance = State.money(r.user.balance + money);
        state.detail(r.user, State.REFUND, "保证金退还", state.nextNum(), money, 0);
        return ok("保证金已退还至钱包");
    }

    // ---- courier sign-up ----

    private Object authenticate(Req r) {
        if (r.user.authentStatus == 1) throw new Fail("您已通过实名认证");
        if (r.user.authentStatus == 2) throw new Fail("资料正在审核中，请勿重复提交");
        JsonObject dto = json(r.str("authenticationDto"));
        String[] fields = {"realName", "idNumber", "carBrand", "carNumber"};
        String[] pictures = {"avatarUrlId", "iDPicAUrlId", "idPicBUrlId", "driverSLicensePic", "drivingLicensePic"};
        for (String name : fields) {
            if (!dto.has(name) || dto.get(name).getAsString().trim().isEmpty()) throw new Fail("请填写完整的认证资料");
        }
        if (!dto.get("idNumber").getAsString().trim().matches("\\d{17}[\\dXx]")) throw new Fail("身份证号码格式不正确");
        for (String name : pictures) {
            if (!dto.has(name) || !state.pictures.containsKey(dto.get(name).getAsString())) throw new Fail("请上传完整的证件照片");
        }
        r.user.realName = dto.get("realName").getAsString().trim();
        r.user.carBrand = dto.get("carBrand").getAsString().trim();
        r.user.carNumber = dto.get("carNumber").getAsString().trim();
        r.user.authentStatus = 2;
        state.message(r.user.phone, "实名认证", "您的认证资料已提交，请等待审核");
        return ok("提交成功，请等待审核");
    }

    private Object cancelAuthentication(Req r) {
        if (r.user.authentStatus != 2) throw new Fail("当前没有审核中的认证");
        r.user.authentStatus = 3;
        return ok("已取消认证");
    }

    /** Training items with their right answers marked (status 1). */
    private Object training(Req r) {
        List<Object> subjects = new ArrayList<>();
        int number = 0;
        for (JsonElement e : state.data.getAsJsonArray("training")) {
            subjects.add(subject(e.getAsJsonObject(), ++number, true));
        }
        return ok("成功", map("data", State.page(subjects, (long) r.num("pageStart"), (long) r.num("pageTotal"))));
    }

    private Object questions(Req r) {
        List<Object> subjects = new ArrayList<>();
        int number = 0;
        for (JsonElement e : state.data.getAsJsonArray("questions")) {
            subjects.add(subject(e.getAsJsonObject(), ++number, false));
        }
        return ok("成功", subjects);
    }

    private static Map<String, Object> subject(JsonObject q, int number, boolean training) {
        List<Object> options = new ArrayList<>();
        JsonArray texts = q.getAsJsonArray("options");
        for (int i = 0; i < texts.size(); i++) {
            options.add(training ? map("number", i + 1, "content", texts.get(i).getAsString(),
                    "status", i + 1 == q.get("answer").getAsInt() ? 1 : 0)
                    : map("number", i + 1, "content", texts.get(i).getAsString(), "selType", 0));
        }
        Map<String, Object> subject = map("number", number, "title", q.get("title").getAsString(), "optionList", options);
        if (!training) subject.put("answerId", q.get("answerId").getAsString());
        return subject;
    }

    /** Scores the answers [{answerId, option}] against the questions; passing sets scoreStatus 1. */
    private Object checkAnswers(Req r) {
        JsonArray answers;
        try {
            answers = new JsonParser().parse(r.str("answerList")).getAsJsonArray();
        } catch (JsonParseException | IllegalStateException e) {
            throw new Fail("提交的答卷格式不正确");
        }
        JsonArray questions = state.data.getAsJsonArray("questions");
        int right = 0;
        for (JsonElement q : questions) {
            String id = q.getAsJsonObject().get("answerId").getAsString();
            for (JsonElement a : answers) {
                JsonObject answer = a.getAsJsonObject();
                if (answer.has("answerId") && id.equals(answer.get("answerId").getAsString()) && answer.has("option")
                        && answer.get("option").getAsString().replaceFirst("\\.0$", "").equals(q.getAsJsonObject().get("answer").getAsString())) {
                    right++;
                }
            }
        }
        int score = Math.round(right * 100f / questions.size());
        int pass = state.data.get("passScore").getAsInt();
        if (score >= pass) r.user.scoreStatus = 1;
        String message = score >= pass ? "恭喜您通过测试" : "未通过测试，请学习后重新作答";
        return ok(message, map("score", score, "scoreStatus", score >= pass ? 1 : 0, "passScore", pass,
                "rightCount", right, "total", questions.size(), "message", message));
    }
}
