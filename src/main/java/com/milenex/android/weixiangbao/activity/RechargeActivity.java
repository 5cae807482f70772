/*
 * Tops up the wallet. The user types an amount and picks Alipay or WeChat; the RechargePresenter
 * then fetches payment data, and this screen uses it to launch the chosen payment SDK. initData
 * creates and registers the WeChat API, and initView sets up the views and the presenter. recharge
 * validates the amount and calls the presenter, which answers through the PayResultView callbacks.
 * An Alipay payment runs on a worker thread and its result comes back to the UI thread, where a
 * success status asks the presenter to query the order; onPaid then returns to the wallet screen.
 */
package com.milenex.android.weixiangbao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.alipay.sdk.app.PayTask;
import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.base.ToolbarActivity;
import com.milenex.android.weixiangbao.bean.pay.AlipayInfo;
import com.milenex.android.weixiangbao.bean.pay.WebchatInfo;
import com.milenex.android.weixiangbao.callback.RechargeCallback;
import com.milenex.android.weixiangbao.dialog.LoadingDialog;
import com.milenex.android.weixiangbao.mvp.view.PayResultView;
import com.milenex.android.weixiangbao.presenter.RechargePresenter;
import com.milenex.android.weixiangbao.util.AlipayResult;
import com.milenex.android.weixiangbao.util.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * 充值
 */
public class RechargeActivity extends ToolbarActivity implements PayResultView {
    private EditText mEtMoney;
    private RadioButton mRbtnAlipay;
    /**
     * Created in initData and used by showWebchatInfo to hand the payment request to WeChat.
     */
    private IWXAPI wxApi;
    private RechargeCallback presenter;
    private LoadingDialog loadingDialog;

    /**
     * The amount is paid by Alipay when that radio button is checked and by WeChat otherwise; a
     * paid Alipay order is confirmed with the server and the wallet is shown again.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {

        // The same app id is used to create the API and to register the app. Both happen here,
        // before any WeChat payment request can be sent.
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    protected void initView() {

        mEtMoney = findViewById(R.id.et_money);
        mRbtnAlipay = findViewById(R.id.rBtn_alipay);
        // This listener is the only caller of recharge.
        findViewById(R.id.btn_recharge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recharge();
            }
        });
        presenter = new RechargePresenter(this);
    }

    @Override
    protected CharSequence getTitleText() {
        return getString(R.string.recharge);
    }

    private void recharge() {
        // The amount stays 0 when the field is empty or not a number, so both cases fall into the
        // prompt below. For example, "12.5" becomes 12.5 and is sent on, while "", "abc" and "-3"
        // all show please_input_recharge_amount.
        float money = 0F;
        String text = mEtMoney.getText().toString();
        if (!TextUtils.isEmpty(text)) {
            try {
                money = Float.parseFloat(text);
            } catch (NumberFormatException ignored) {
            }
        }
        if (money <= 0) {
            ToastUtils.show(context, R.string.please_input_recharge_amount);
        } else if (mRbtnAlipay.isChecked()) {
            presenter.rechargeByAlipay(money);
        } else {
            presenter.rechargeByWechat(money);
        }
    }

    @Override
    public void showAlipayInfo(final AlipayInfo alipayInfo) {
        // payV2 blocks until Alipay returns, so it runs on its own thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Map<String, String> result = new PayTask(activity).payV2(alipayInfo.getData(), true);
                // The result is posted back to the main thread because onAlipayResult shows toasts
                // and calls the presenter.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onAlipayResult(result, alipayInfo.getOrderNum());
                    }
                });
            }
        }).start();
    }

    private void onAlipayResult(Map<String, String> result, String orderNum) {
        // The raw map from payV2 is parsed into a status string. It is compared with
        // TextUtils.equals, so a null status falls through to the system_error toast.
        AlipayResult alipayResult = new AlipayResult(result);
        alipayResult.parse();
        String resultStatus = alipayResult.getResultStatus();
        if (TextUtils.equals(resultStatus, "9000")) {
            // Only this status leads to the server query for orderNum. The other branches just
            // show a toast and leave the user on this screen.
            presenter.queryEncodeOrder(orderNum, 2);
        } else if (TextUtils.equals(resultStatus, "6001")) {
            ToastUtils.show(context, R.string.cancel_pay);
        } else if (TextUtils.equals(resultStatus, "6002")) {
            ToastUtils.show(context, R.string.net_error1);
        } else {
            ToastUtils.show(context, R.string.system_error);
        }
    }

    @Override
    public void showWebchatInfo(WebchatInfo webchatInfo) {
        // Every field except packageValue comes from the server's WebchatInfo; packageValue is a
        // fixed literal. sendReq only hands the request to WeChat, and nothing in this method
        // waits for the payment outcome.
        PayReq req = new PayReq();
        req.appId = webchatInfo.getAppid();
        req.partnerId = webchatInfo.getMch_id();
        req.prepayId = webchatInfo.getPrepay_id();
        req.packageValue = "Sign=WXPay";
        req.nonceStr = webchatInfo.getNonce_str();
        req.timeStamp = webchatInfo.getTimeStamp();
        req.sign = webchatInfo.getPaySign();
        wxApi.sendReq(req);
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(context, message);
    }

    @Override
    public void showTitle(String title) {
        ToastUtils.show(context, title);
    }

    /**
     * The recharge is confirmed: the wallet screen below is brought back and reloads in onNewIntent.
     */
    @Override
    public void onPaid(String subTitle) {
        ToastUtils.show(context, R.string.pay_success);
        Intent intent = new Intent(context, MyWalletActivity.class);
        // With these flags, a wallet screen already in the task is brought back with the screens
        // above it cleared. If none is in the task, a new one is started.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void showDetail(String detail) {
        ToastUtils.show(context, detail);
    }

    @Override
    public void finishLoading() {
        ToastUtils.show(context, R.string.net_error1);
    }

    @Override
    public void showPaying() {
        ToastUtils.show(context, R.string.net_error1);
    }

    @Override
    public void showPayDone() {
        ToastUtils.show(context, R.string.net_error1);
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void showLoading() {
        // The dialog is created lazily and reused. hideLoading nulls it, so the next show builds a
        // new instance.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is unsubscribed only after the base class teardown has run.
        presenter.unsubscribe();
    }
}
