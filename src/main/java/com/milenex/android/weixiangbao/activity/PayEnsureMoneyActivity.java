/*
 * Shows an amount passed in the launching intent and pays it through Alipay or WeChat, depending
 * on whether the Alipay radio button is checked. A click hands the amount to the presenter, which
 * calls back with either AlipayInfo or WebchatInfo. Alipay's order string is paid on a worker
 * thread, and the outcome comes back to the UI thread through handler. WeChat's request is sent
 * through the registered IWXAPI. On Alipay status 9000 the presenter queries the order by the
 * number kept from AlipayInfo, and onPaid then shows a success toast and opens
 * EarnMoneyPlanActivity.
 */
package com.milenex.android.weixiangbao.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.base.ToolbarActivity;
import com.milenex.android.weixiangbao.bean.pay.AlipayInfo;
import com.milenex.android.weixiangbao.bean.pay.WebchatInfo;
import com.milenex.android.weixiangbao.callback.MoneyCallback;
import com.milenex.android.weixiangbao.dialog.LoadingDialog;
import com.milenex.android.weixiangbao.util.AlipayResult;
import com.milenex.android.weixiangbao.util.LogUtils;
import com.milenex.android.weixiangbao.util.ToastUtils;
import com.milenex.android.weixiangbao.mvp.view.PaymentView;
import com.milenex.android.weixiangbao.presenter.PayEnsureMoneyPresenter;

import java.util.Locale;
import java.util.Map;

public class PayEnsureMoneyActivity extends ToolbarActivity implements PaymentView {
    private final static String tag = LogUtils.makeTag(PayEnsureMoneyActivity.class);
    @BindView(R.id.tv_money)
    TextView mTvAmount;
    @BindView(R.id.rBtn_alipay)
    RadioButton mRbtnAlipay;
    /**
     * Amount to pay, read once from the "money" extra; it is 0 when the extra is absent.
     */
    private float money;
    private IWXAPI wxApi;
    private MoneyCallback presenter;
    private LoadingDialog loadingDialog;
    /**
     * Kept so the UI-thread handler can still read the order number after the Alipay thread
     * returns.
     */
    private AlipayInfo alipayInfo;
    private WebchatInfo webchatInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_ensure_money;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Read before super.onCreate, so money already holds its value when any setup the base
        // class runs during creation uses it.
        money = intent.getFloatExtra("money", 0.0F);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // The API is created and registered here, before showWebchatInfo can send a PayReq through
        // it.
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // The money string resource is used as the format pattern; Locale.CHINA fixes the decimal
        // separator as '.' whatever the device locale is.
        mTvAmount.setText(String.format(Locale.CHINA, getString(R.string.money), money));
    }

    @Override
    protected void initView() {
        presenter = new PayEnsureMoneyPresenter(this);
    }

    @Override
    protected CharSequence getTitleText() {
        return getString(R.string.payment);
    }

    @OnClick(R.id.btn_payment)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_payment:
                // Any state other than Alipay checked, including no choice at all, goes to WeChat.
                if (mRbtnAlipay.isChecked()) {
                    payByAlipay(money);
                } else {
                    payByWechat(money);
                }
                break;
        }
    }

    private void payByAlipay(float money) {
        presenter.rechargeByAlipay(money);
    }

    private void payByWechat(float money) {
        presenter.rechargeByWechat(money);
    }

    @Override
    public void showAlipayInfo(AlipayInfo alipayInfo) {
        this.alipayInfo = alipayInfo;
        final String data = alipayInfo.getData();
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread. The result map is
        // posted to handler as message 1, because toasts and presenter calls belong on the UI
        // thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(data, true);
                LogUtils.debug(tag, result.toString());

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(context, message);
    }

    @Override
    public void hideEmpty() {

    }

    @Override
    public void showWebchatInfo(WebchatInfo webchatInfo) {
        this.webchatInfo = webchatInfo;
        // The request is built field by field from webchatInfo and sent through wxApi, which
        // initData registered.
        com.tencent.mm.opensdk.modelpay.PayReq req = new com.tencent.mm.opensdk.modelpay.PayReq();
        req.appId = webchatInfo.getAppid();
        req.partnerId = webchatInfo.getMch_id();
        req.prepayId = webchatInfo.getPrepay_id();
        req.packageValue = "Sign=WXPay";
        req.nonceStr = webchatInfo.getNonce_str();
        req.timeStamp = webchatInfo.getTimeStamp();
        req.sign = webchatInfo.getPaySign();
        // Every request field comes from the server response except packageValue, which is always
        // "Sign=WXPay".
        wxApi.sendReq(req);
    }

    @Override
    public void showTitle(String title) {
        ToastUtils.show(context, title);
    }

    @Override
    public void showRetry() {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onPaid(String subtitle) {
        // finish is not called, so this screen stays on the back stack under
        // EarnMoneyPlanActivity.
        ToastUtils.show(context, R.string.pay_success);
        startActivity(new Intent(context, EarnMoneyPlanActivity.class));
    }

    @Override
    public void showDetail(String detail) {
        ToastUtils.show(context, detail);
    }

    @Override
    public void showEmpty() {
        // A payment request that failed without a server message.
        ToastUtils.show(context, R.string.net_error1);
    }

    @Override
    public void showLoading() {
        // The dialog is created lazily and set to null in hideLoading, so each showLoading that
        // follows a hide gets a fresh instance.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.newInstance();
        }
        loadingDialog.show(getSupportFragmentManager(), "loading");
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    // Only what == 1 is ever sent, by the Alipay runnable, and its obj is the
                    // payV2 result map.
                    AlipayResult alipayResult = new AlipayResult((Map<String, String>) msg.obj);
                    alipayResult.parse();
                    // The status is compared as a string. 9000 queries the order, while 6001, 6002
                    // and 4000 each show one toast. Any other value shows nothing.
                    String resultStatus = alipayResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // The order number saved in showAlipayInfo is passed together with the
                        // fixed value 2.
                        presenter.queryEncodeOrder(alipayInfo.getOrderNum(), 2);
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        if (TextUtils.equals(resultStatus, "6001")) {
                            ToastUtils.show(context, R.string.cancel_pay);
                        } else if (TextUtils.equals(resultStatus, "6002")) {
                            ToastUtils.show(context, R.string.net_error1);
                        } else if (TextUtils.equals(resultStatus, "4000")) {
                            ToastUtils.show(context, R.string.system_error);
                        }
                    }
                }
                break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        // The presenter is told to unsubscribe after the base class has finished its own teardown.
        super.onDestroy();
        presenter.unsubscribe();
    }
}
