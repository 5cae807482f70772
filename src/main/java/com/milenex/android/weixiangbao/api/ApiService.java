/*
 * Describes the app's HTTP calls to its backend as a Retrofit interface: each abstract method
 * becomes one POST request, and its relative path is resolved against the base URL of the Retrofit
 * instance that creates the implementation. Methods with parameters send them as form-encoded
 * fields, and methods without parameters send an empty POST body. One method uploads a file as
 * multipart to an absolute URL. Every call returns an RxJava Observable, so nothing is sent until
 * it is subscribed, and each subscription issues its own request. Most replies are decoded into
 * BaseBean1 or BaseBean2 wrappers around a typed payload, while two hand back the raw body.
 */
package com.milenex.android.weixiangbao.api;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import com.milenex.android.weixiangbao.bean.BaseBean1;
import com.milenex.android.weixiangbao.bean.BaseBean2;
import com.milenex.android.weixiangbao.bean.UserKey;
import com.milenex.android.weixiangbao.bean.address.ProvinceList;
import com.milenex.android.weixiangbao.bean.delivery.DeliveryInfo;
import com.milenex.android.weixiangbao.bean.delivery.DeliveryOrderList;
import com.milenex.android.weixiangbao.bean.delivery.EstimateIncome;
import com.milenex.android.weixiangbao.bean.delivery.NextOrderAddressList;
import com.milenex.android.weixiangbao.bean.delivery.OrderPriceDetail;
import com.milenex.android.weixiangbao.bean.delivery.PickMore;
import com.milenex.android.weixiangbao.bean.delivery.SendingMore;
import com.milenex.android.weixiangbao.bean.mail.Coordinate;
import com.milenex.android.weixiangbao.bean.mail.DictInfo;
import com.milenex.android.weixiangbao.bean.mail.PriceInfo;
import com.milenex.android.weixiangbao.bean.mail.UseCouponList;
import com.milenex.android.weixiangbao.bean.order.MyOrderInfoList;
import com.milenex.android.weixiangbao.bean.order.OrderDetail;
import com.milenex.android.weixiangbao.bean.order.OrderInfo;
import com.milenex.android.weixiangbao.bean.order.ProtectPrice;
import com.milenex.android.weixiangbao.bean.pay.AlipayInfo;
import com.milenex.android.weixiangbao.bean.pay.WebchatInfo;
import com.milenex.android.weixiangbao.bean.payment.PayEncode;
import com.milenex.android.weixiangbao.bean.personal.AccountDetailList;
import com.milenex.android.weixiangbao.bean.personal.ActivityCenter;
import com.milenex.android.weixiangbao.bean.personal.AssessmentResult;
import com.milenex.android.weixiangbao.bean.personal.AssessmentSubject;
import com.milenex.android.weixiangbao.bean.personal.BankCardInfo;
import com.milenex.android.weixiangbao.bean.personal.Content;
import com.milenex.android.weixiangbao.bean.personal.CouponList;
import com.milenex.android.weixiangbao.bean.personal.DriverCoordinate;
import com.milenex.android.weixiangbao.bean.personal.EarnMoneyPlan;
import com.milenex.android.weixiangbao.bean.personal.EnsureMoney;
import com.milenex.android.weixiangbao.bean.personal.Income;
import com.milenex.android.weixiangbao.bean.personal.IndexMessageList;
import com.milenex.android.weixiangbao.bean.personal.MemberCenter;
import com.milenex.android.weixiangbao.bean.personal.MemberData;
import com.milenex.android.weixiangbao.bean.personal.MyAddress;
import com.milenex.android.weixiangbao.bean.personal.MyData;
import com.milenex.android.weixiangbao.bean.personal.MyWallet;
import com.milenex.android.weixiangbao.bean.personal.PictureInfo;
import com.milenex.android.weixiangbao.bean.personal.Share;
import com.milenex.android.weixiangbao.bean.personal.Train;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

public interface ApiService {

    /**
     * 账号登陆
     *
     * @param phone
     * @param password
     * @param code             验证码
     * @param loginType
     * @param registerationId
     * @return
     */
    @FormUrlEncoded
    @POST("userLogin/userLogin")
    Observable<BaseBean2<UserKey>> userLogin(@Field("phone") String phone, @Field("password") String password, @Field("code") String code, @Field("loginType") int loginType, @Field("registerationId") String registerationId);

    /**
     * 获取用户的手机号
     *
     * @return
     */
    @POST("sms/getUserPhone")
    Observable<BaseBean1<String>> getUserPhone();

    /**
     * 获取正在派件和揽件的订单；
     *
     * @param pageStart
     * @param pageTotal
     * @param type
     * @param coordinate
     * @return
     */
    @FormUrlEncoded
    @POST("delivery/startReceipt")
    Observable<BaseBean2<DeliveryOrderList>> startReceiptOrders(@Field("pageStart") long pageStart, @Field("pageTotal") long pageTotal, @Field("type") int type, @Field("startCoordinate") String coordinate);

    /**
     * 获取订单信息列表
     *
     * @param pageStart
     * @param pageTotal
     * @param groupType
     * @return
     */
    @FormUrlEncoded
    @POST("order/list")
    Observable<BaseBean2<MyOrderInfoList>> listOrders(@Field("pageStart") long pageStart, @Field("pageTotal") long pageTotal, @Field("status") String groupType);

    /**
     * Retrofit uses the path literally, so the .wx suffix is part of the request URL, as it is for
     * logout.wx further down.
     */
    @FormUrlEncoded
    @POST("sms/sendSmsCode.wx")
    Observable<BaseBean1<String>> sendSmsCode(@Field("phone") String phone);

    /**
     * The float goes through the default toString conversion, so 8.0f is sent as thankPrice=8.0
     * and 12.5f as thankPrice=12.5.
     */
    @FormUrlEncoded
    @POST("order/giveThankPrice")
    Observable<BaseBean1<String>> giveThankPrice(@Field("orderId") String orderId, @Field("thankPrice") float price);

    /**
     * The Java parameter status is sent under the form key start, and the server sees only that
     * key, so any rename must be made in the annotation.
     */
    @FormUrlEncoded
    @POST("mail/evaluateOrder")
    Observable<BaseBean1<String>> evaluateOrder(@Field("orderId") String orderId, @Field("start") int status);

    /**
     * Items and address arrive as ready-made JSON strings, and each is sent as one form field.
     * Retrofit URL-encodes them, so braces and quotes travel as percent escapes.
     */
    @FormUrlEncoded
    @POST("order/createOrder")
    Observable<BaseBean2<OrderInfo>> createOrder(@Field("comment") String comment, @Field("serviceStatus") int status, @Field("orderItemJson") String orderItemJson, @Field("orderAddressJson") String orderAddressJson);

    /**
     * 获取输入取件码之后的部分内容数据
     *
     * @param orderId
     * @param status
     * @param takeCode
     * @param coordinate
     * @param pictureAurlId
     * @param pictureBurlId
     * @return
     */
    @FormUrlEncoded
    @POST("delivery/pickUpOrder")
    Observable<BaseBean2<EstimateIncome>> pickUpOrder(@Field("orderId") String orderId, @Field("status") int status, @Field("takeCode") String takeCode, @Field("startCoordinate") String coordinate, @Field("pictureAurlId") String pictureAurlId, @Field("pictureBurlId") String pictureBurlId);

    /**
     * The String parameter is named address, but it is sent under startCoordinate and carries
     * whatever coordinate text the caller built.
     */
    @FormUrlEncoded
    @POST("delivery/robbing")
    Observable<BaseBean1<String>> robOrder(@Field("orderId") String orderId, @Field("startCoordinate") String address);


    /**
     * PriceInfo is also the reply type of getCarpoolPriceInfo and getPriceDetail, so a change to
     * that bean affects all three decodings.
     */
    @FormUrlEncoded
    @POST("mail/getExpressPriceInfo")
    Observable<BaseBean2<PriceInfo>> getExpressPriceInfo(@Field("startCoordinate") String startCoordinate, @Field("endCoordinate") String endCoordinate, @Field("price") float price);


    /**
     * payType is an int sent as its decimal text. The same key also appears in queryEncodeOrder
     * and in both recharge calls.
     */
    @FormUrlEncoded
    @POST("aliPay/createAlipayEncode")
    Observable<BaseBean2<PayEncode>> createAlipayEncode(@Field("orderId") String orderId, @Field("collectCode") String collectCode, @Field("payType") int payType);

    /**
     * The paging pair comes last here, unlike in the other paged calls, so positional arguments
     * must follow this order. The coordinate key is coordinate, not the startCoordinate used by
     * most delivery calls.
     */
    @FormUrlEncoded
    @POST("delivery/nextOrderAddress")
    Observable<BaseBean2<NextOrderAddressList>> getNextOrderAddresses(@Field("orderId") String orderId, @Field("coordinate") String coordinate, @Field("pageStart") long pageStart, @Field("pageTotal") long pageTotal);

    /**
     * Both password copies go out as separate fields, and nothing here compares them, so any match
     * check belongs to the caller or the server.
     */
    @FormUrlEncoded
    @POST("personal/updatePassword")
    Observable<BaseBean1<String>> updatePassword(@Field("code") String code, @Field("password") String password, @Field("truePassword") String trueSecondPwd);

    /**
     * All four arguments are Strings in a fixed order, so swapping the two passwords, or code and
     * phone, at a call site still compiles.
     */
    @FormUrlEncoded
    @POST("userLogin/resetPassword")
    Observable<BaseBean1<String>> resetPassword(@Field("phone") String phone, @Field("code") String code, @Field("password") String password1, @Field("truePassword") String trueSecondPwd);

    @FormUrlEncoded
    @POST("userLogin/userRegister")
    Observable<BaseBean1<String>> userRegister(@Field("phone") String phone, @Field("code") String code, @Field("password") String password1, @Field("truePassword") String trueSecondPwd, @Field("invitationCode") String invitationCode);

    /**
     * Only the declared value is sent, and the server's answer is decoded into ProtectPrice.
     */
    @FormUrlEncoded
    @POST("order/getProtectPrice")
    Observable<BaseBean2<ProtectPrice>> getProtectPrice(@Field("price") float price);

    /**
     * articleType is an int encoded as decimal text, for example 3 becomes articleType=3.
     */
    @FormUrlEncoded
    @POST("personal/getArticle")
    Observable<BaseBean2<Content>> getArticle(@Field("articleType") int articleType);

    /**
     * This is distinct from getUseCouponList, which posts to coupons/getCouponsList with an order
     * id and decodes a different type.
     */
    @FormUrlEncoded
    @POST("personal/getCouponsList")
    Observable<BaseBean2<CouponList>> getCouponsList(@Field("pageStart") long pageStart, @Field("pageTotal") long pageTotal);

    /**
     * 获取司机订单
     *
     * @param pageStart
     * @param pageTotal
     * @param groupType 获取司机订单类型
     * @param coordinate
     * @return
     */
    @FormUrlEncoded
    @POST("delivery/driverOrders")
    Observable<BaseBean2<DeliveryOrderList>> getDriverOrders(@Field("pageStart") long pageStart, @Field("pageTotal") long pageTotal, @Field("status") int groupType, @Field("startCoordinate") String coordinate);

    /**
     * Only an identifier string travels under avatarUrlId; no image bytes are part of this
     * request.
     */
    @FormUrlEncoded
    @POST("personal/updateAvatarUrl")
    Observable<BaseBean1<String>> updateAvatarUrl(@Field("avatarUrlId") String avatarUrlId);

    /**
     * With no parameters and no form annotation, the POST body is empty.
     */
    @POST("personal/shareInvitationCode")
    Observable<BaseBean2<Share>> shareInvitationCode();

    /**
     * The nickname is URL-encoded by Retrofit, so non-ASCII characters are sent as percent escapes
     * in UTF-8.
     */
    @FormUrlEncoded
    @POST("personal/updateNickName")
    Observable<BaseBean1<String>> updateNickName(@Field("nickName") String nickName);

    /**
     * This is paged with two longs like the other list calls, and the reply is decoded as Train.
     */
    @FormUrlEncoded
    @POST("personal/onlineStudy")
    Observable<BaseBean2<Train>> getOnlineStudy(@Field("pageStart") long pageStart, @Field("pageTotal") long pageTotal);

    /**
     * The reply payload is a plain string, unlike createAlipayEncode, which decodes a PayEncode.
     */
    @FormUrlEncoded
    @POST("aliPay/queryEncodeOrder")
    Observable<BaseBean1<String>> queryEncodeOrder(@Field("orderNum") String orderNum, @Field("payType") int payType);

    /**
     * collectCode is sent alongside the order id, and the reply is decoded into OrderPriceDetail.
     */
    @FormUrlEncoded
    @POST("delivery/confirmReceipt")
    Observable<BaseBean2<OrderPriceDetail>> confirmReceipt(@Field("orderId") String orderId, @Field("collectCode") String collectCode);

    /**
     * The position is sent under startCoordinate, matching pickUpOrder and robOrder.
     */
    @FormUrlEncoded
    @POST("delivery/pickUpOrderMoreDo")
    Observable<BaseBean2<PickMore>> pickUpMoreOrder(@Field("orderId") String orderId, @Field("startCoordinate") String coordinate);

    /**
     * This is a parameterless POST whose reply is decoded into MemberData.
     */
    @POST("personal/personalHome")
    Observable<BaseBean2<MemberData>> getPersonalHome();

    /**
     * The whole authentication payload is one pre-serialized string field.
     */
    @FormUrlEncoded
    @POST("personal/authentication")
    Observable<BaseBean1<String>> submitAuthentication(@Field("authenticationDto") String authenticationDto);

    /**
     * It has the same fields and reply type as getExpressPriceInfo; only the path differs.
     */
    @FormUrlEncoded
    @POST("mail/getCarpoolPriceInfo")
    Observable<BaseBean2<PriceInfo>> getCarpoolPriceInfo(@Field("startCoordinate") String startCoordinate, @Field("endCoordinate") String endCoordinate, @Field("price") float price);

    /**
     * This is a parameterless POST decoded into MemberCenter.
     */
    @POST("personal/memberHome")
    Observable<BaseBean2<MemberCenter>> getMemberHome();

    /**
     * answerList is a single string, so the caller must serialize the answers first; no
     * object-to-form encoding happens here.
     */
    @FormUrlEncoded
    @POST("personal/onlineCheck")
    Observable<BaseBean2<AssessmentResult>> submitOnlineCheck(@Field("answerList") String answerList);

    /**
     * This is an empty-body POST whose reply payload is a string.
     */
    @POST("personal/memberSignIn")
    Observable<BaseBean1<String>> memberSignIn();

    /**
     * The bank card data goes as one JSON string under bankJson.
     */
    @FormUrlEncoded
    @POST("personal/addBankCard")
    Observable<BaseBean1<String>> addBankCard(@Field("bankJson") String json);

    /**
     * This is a parameterless POST decoded into MyData.
     */
    @POST("personal/memberDetail")
    Observable<BaseBean2<MyData>> getMemberDetail();

    /**
     * Only the card number is sent, and the reply is decoded into BankCardInfo.
     */
    @FormUrlEncoded
    @POST("personal/getBankBelong")
    Observable<BaseBean2<BankCardInfo>> getBankBelong(@Field("bankCardNum") String bankCardNum);

    /**
     * The reply type is EarnMoneyPlan, although the path names authentication status.
     */
    @POST("personal/authenticatedStatus")
    Observable<BaseBean2<EarnMoneyPlan>> getAuthenticatedStatus();

    /**
     * The address goes as one JSON string under addressJson.
     */
    @FormUrlEncoded
    @POST("personal/updateMyAddress")
    Observable<BaseBean1<String>> updateMyAddress(@Field("addressJson") String json);

    /**
     * This is an empty-body POST.
     */
    @POST("personal/cancelAuthenticate")
    Observable<BaseBean1<String>> cancelAuthenticate();

    /**
     * Only the address id is sent.
     */
    @FormUrlEncoded
    @POST("personal/setAddressDefault")
    Observable<BaseBean1<String>> setAddressDefault(@Field("addressId") String addressId);

    /**
     * The payload is a List, and the converter resolves it from the full generic return type
     * BaseBean2<List<AssessmentSubject>>.
     */
    @POST("personal/getOnlineCheckAnswer")
    Observable<BaseBean2<List<AssessmentSubject>>> getOnlineCheckAnswer();

    /**
     * Only the address id is sent, under the same key as setAddressDefault.
     */
    @FormUrlEncoded
    @POST("personal/deleteMyAddress")
    Observable<BaseBean1<String>> deleteMyAddress(@Field("addressId") String addressId);

    /**
     * This is a parameterless POST decoded into EnsureMoney.
     */
    @POST("personal/getCashDeposit")
    Observable<BaseBean2<EnsureMoney>> getCashDeposit();

    /**
     * Free-text address is sent, and the reply is decoded into Coordinate.
     */
    @FormUrlEncoded
    @POST("mail/getCoordinate")
    Observable<BaseBean2<Coordinate>> getCoordinate(@Field("address") String address);

    /**
     * This is an empty-body POST whose reply payload is a string.
     */
    @POST("personal/applyRefundCashDeposit")
    Observable<BaseBean1<String>> applyRefundCashDeposit();

    /**
     * It shares the getCouponsList path segment with the personal call but takes an order id and
     * decodes UseCouponList.
     */
    @FormUrlEncoded
    @POST("coupons/getCouponsList")
    Observable<BaseBean2<UseCouponList>> getUseCouponList(@Field("orderId") String orderId);

    /**
     * This is a parameterless POST decoded into MyWallet.
     */
    @POST("personal/getMyWallet")
    Observable<BaseBean2<MyWallet>> getMyWallet();

    /**
     * Only the order id is sent.
     */
    @FormUrlEncoded
    @POST("order/cancelOrder")
    Observable<BaseBean1<String>> cancelOrder(@Field("orderId") String orderId);

    /**
     * This is a parameterless POST decoded into Income.
     */
    @POST("personal/withdrawPage")
    Observable<BaseBean2<Income>> getWithdrawPage();

    /**
     * The reply type is PriceInfo, shared with the two price-info calls.
     */
    @FormUrlEncoded
    @POST("mail/priceDetail")
    Observable<BaseBean2<PriceInfo>> getPriceDetail(@Field("orderId") String orderId);

    /**
     * This is a parameterless POST decoded into ProvinceList.
     */
    @POST("personal/getAreaList")
    Observable<BaseBean2<ProvinceList>> getAreaList();

    /** 货到付款
     * @param orderId
     * @return
     */
    @FormUrlEncoded
    @POST("mail/cashDelivery")
    Observable<BaseBean1<String>> cashDelivery(@Field("orderId") String orderId);

    /**
     * The list payload is resolved from the generic return type, as in getOnlineCheckAnswer.
     */
    @POST("personal/myAddressList")
    Observable<BaseBean2<List<MyAddress>>> getMyAddressList();

    /**
     * The reply is decoded into AlipayInfo, the same type used by rechargeByAlipay.
     */
    @FormUrlEncoded
    @POST("aliPay/getPrice")
    Observable<BaseBean2<AlipayInfo>> getAlipayPrice(@Field("orderId") String orderId);

    /* 修改性别 */
    @FormUrlEncoded
    @POST("personal/updateSex")
    Observable<BaseBean1<String>> updateSex(@Field("sex") int sex);

    /**
     * This is a parameterless POST decoded into ActivityCenter.
     */
    @POST("personal/getActivity")
    Observable<BaseBean2<ActivityCenter>> getActivity();

    /**
     * 上传图片
     *
     * @return
     */
    @Multipart
    @POST("http://api.file.example/file-service/file/pic/upload.wx")
    Observable<BaseBean2<PictureInfo>> uploadPicture(@Part MultipartBody.Part file);


    /**
     * This returns the undecoded ResponseBody, so the caller parses it and must close it, or the
     * underlying connection is not released.
     */
    @FormUrlEncoded
    @POST("pay/getOrderPrice")
    Observable<ResponseBody> getOrderPrice(@Field("orderId") String orderId);

    /**
     * This is a parameterless POST decoded into DictInfo.
     */
    @POST("mail/getDictInfo")
    Observable<BaseBean2<DictInfo>> getDictInfo();

    /**
     * 退出
     *
     * @return
     */
    @POST("logout.wx")
    Observable<BaseBean1<String>> logout();

    /**
     * 获取余额与支付宝信息
     *
     * @param payMoney    支付金额
     * @param paymentType 支付类型
     * @param orderId
     * @param payType
     * @return
     */
    @FormUrlEncoded
    @POST("aliPay/recharge")
    Observable<BaseBean2<AlipayInfo>> rechargeByAlipay(@Field("payMoney") float payMoney, @Field("paymentType") int paymentType, @Field("orderId") String orderId, @Field("payType") int payType);

    /**
     * 余额支付
     *
     * @param orderId
     * @return 是否支付成功
     */
    @FormUrlEncoded
    @POST("mail/payWallet")
    Observable<BaseBean1<String>> payWallet(@Field("orderId") String orderId);

    /**
     * This is a parameterless POST decoded into DeliveryInfo.
     */
    @POST("delivery/home")
    Observable<BaseBean2<DeliveryInfo>> getDeliveryHome();


    /**
     * This also returns a raw ResponseBody, which needs the same parse-and-close handling as
     * getOrderPrice. The declaration after this one reuses the aliPay/recharge path and fields of
     * rechargeByAlipay, but decodes the reply as WebchatInfo.
     */
    @FormUrlEncoded
    @POST("aliPay/checkAlipay")
    Observable<ResponseBody> checkAlipay(@Field("orderId") String orderId);

    /* 获取余额与微信信息 */
    @FormUrlEncoded
    @POST("aliPay/recharge")
    Observable<BaseBean2<WebchatInfo>> rechargeByWechat(@Field("payMoney") float payMoney, @Field("paymentType") int paymentType, @Field("orderId") String orderId, @Field("payType") int payType);

    /**
     * Only the order id is sent, and the reply is decoded into OrderDetail.
     */
    @FormUrlEncoded
    @POST("mail/inServiceInfo")
    Observable<BaseBean2<OrderDetail>> getInServiceInfo(@Field("orderId") String orderId);

    /**
     * Only the order id is sent, and the reply payload is a string.
     */
    @FormUrlEncoded
    @POST("delivery/remindSenderToPay")
    Observable<BaseBean1<String>> remindSenderToPay(@Field("orderId") String orderId);

    /**
     * This uses the standard paging pair, and the reply is decoded into IndexMessageList.
     */
    @FormUrlEncoded
    @POST("personal/selectMessageList")
    Observable<BaseBean2<IndexMessageList>> selectMessageList(@Field("pageStart") long pageStart, @Field("pageTotal") long pageTotal);

    /*获得账户明细*/
    @FormUrlEncoded
    @POST("personal/getUserAmount")
    Observable<BaseBean2<AccountDetailList>> getUserAmount(@Field("pageStart") long pageStart, @Field("pageTotal") long pageTotal, @Field("amountType") int type);

    /**
     * 司机拒单
     *
     * @param orderId
     * @return
     */
    @FormUrlEncoded
    @POST("delivery/refusedOrders")
    Observable<BaseBean1<String>> refusedOrders(@Field("orderId") String orderId);

    /**
     * This takes the same single order id as callCollecterIsNoContact and differs only in path.
     */
    @FormUrlEncoded
    @POST("delivery/callSenderIsNoContact")
    Observable<BaseBean1<String>> callSenderIsNoContact(@Field("orderId") String orderId);

    /**
     * The path must match the server's spelling exactly as written, since Retrofit does no
     * normalization.
     */
    @FormUrlEncoded
    @POST("delivery/callCollecterIsNoContact")
    Observable<BaseBean1<String>> callCollecterIsNoContact(@Field("orderId") String orderId);

    /**
     * Only the order id is sent, with no coordinate, unlike pickUpMoreOrder.
     */
    @FormUrlEncoded
    @POST("delivery/sendindOrderMoreDo")
    Observable<BaseBean2<SendingMore>> getSendingMoreOrder(@Field("orderId") String orderId);

    /**
     * The amount is a float sent through toString, so 100f is sent as money=100.0.
     */
    @FormUrlEncoded
    @POST("personal/applyWithdraw")
    Observable<BaseBean1<String>> applyWithdraw(@Field("money") float money);

    /**
     * The reply payload is a List of DriverCoordinate, resolved from the generic return type.
     */
    @FormUrlEncoded
    @POST("coordinate/getCoordinate")
    Observable<BaseBean2<List<DriverCoordinate>>> getDriverCoordinates(@Field("orderId") String orderId);


}
