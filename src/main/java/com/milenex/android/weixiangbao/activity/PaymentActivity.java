/*
 * Pays an existing order, identified by the orderId extra, through Alipay, WeChat or the wallet,
 * and links to a coupon list for the same order. The checked radio button decides which presenter
 * call runs, and the presenter answers through the AlipayView callbacks. Alipay's order string is
 * paid on a worker thread, and its result comes back through handler, where status 9000 asks the
 * presenter to check the order. onPaid shows a success toast, returns RESULT_OK with payType 0 to
 * the caller and finishes.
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
import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.base.ToolbarActivity;
import com.milenex.android.weixiangbao.bean.pay.AlipayInfo;
import com.milenex.android.weixiangbao.callback.PaymentCallback;
import com.milenex.android.weixiangbao.dialog.LoadingDialog;
import com.milenex.android.weixiangbao.util.AlipayResult;
import com.milenex.android.weixiangbao.util.LogUtils;
import com.milenex.android.weixiangbao.util.ToastUtils;
import com.milenex.android.weixiangbao.mvp.view.AlipayView;
import com.milenex.android.weixiangbao.presenter.PaymentPresenter;

import java.util.Locale;
import java.util.Map;

public class PaymentActivity extends ToolbarActivity implements AlipayView {
    private static final String tag = LogUtils.makeTag(PaymentActivity.class);
    @BindView(R.id.tv_pay_total)
    TextView mTvPayTotal;
    @BindView(R.id.rBtn_alipay)
    RadioButton btnAlipay;
    @BindView(R.id.rBtn_wechat)
    RadioButton btnWechat;
    @BindView(R.id.rBtn_wallet)
    RadioButton btnWallet;
    /**
     * Used for display only and is 0 if the extra is absent; payments are requested by orderId,
     * not by this amount.
     */
    private float payTotal;
    /**
     * Order id from the launching intent; it is null if the extra is missing. Every payment call
     * and the coupon screen use it.
     */
    private String orderId;
    private PaymentCallback presenter;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        // Both extras are read before super.onCreate, so they are set before any base-class setup
        // runs.
        payTotal = intent.getFloatExtra("payTotal", 0);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // The m1 string resource is the format pattern, and Locale.CHINA keeps '.' as the decimal
        // separator.
        mTvPayTotal.setText(String.format(Locale.CHINA, getString(R.string.m1), payTotal));
    }

    @Override
    protected void initView() {
        presenter = new PaymentPresenter(this);
    }

    @Override
    protected CharSequence getTitleText() {
        return getString(R.string.payment);
    }

    @OnClick({R.id.cl_partake, R.id.btn_confirm_pay})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.cl_partake:
                startCouponList();
                break;
            case R.id.btn_confirm_pay:
                pay();
                break;
        }
    }

    private void startCouponList() {
        Intent intent = new Intent(context, UseCouponListActivity.class);
        intent.putExtra("orderId", orderId);
        startActivity(intent);
    }

    /**
     * The buttons are checked in the order Alipay, WeChat, wallet; if none is checked, the click
     * does nothing.
     */
    private void pay() {
        if (btnAlipay.isChecked()) {
            payByAlipay(orderId);
        } else if (btnWechat.isChecked()) {
            payByWechat(orderId);
        } else if (btnWallet.isChecked()) {
            payByWallet(orderId);
        }
    }

    private void payByAlipay(String orderId) {
        presenter.loadAlipayPrice(orderId);
    }

    private void payByWechat(String orderId) {
        presenter.loadOrderPrice(orderId);
    }

    private void payByWallet(String orderId) {
        presenter.payWallet(orderId);
    }

    @Override
    public void showAlipayInfo(AlipayInfo alipayInfo) {
        final String data = alipayInfo.getData();
        // payV2 blocks until the Alipay flow ends, so it runs on its own thread. The result map is
        // posted to handler as message 1 for the UI thread.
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

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    AlipayResult alipayResult = new AlipayResult((Map<String, String>) msg.obj);
                    alipayResult.parse();
                    // On 9000 the order is checked through the presenter using this activity's
                    // orderId. 6001, 6002 and 4000 each map to one toast, and any other status
                    // shows nothing.
                    String resultStatus = alipayResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        presenter.checkAlipay(orderId);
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
    public void showMessage(String message) {
        ToastUtils.show(context, message);
    }

    @Override
    public void showTitle(String title) {
        ToastUtils.show(context, title);
    }

    @Override
    public void showSubtitle(String subtitle) {
        ToastUtils.show(context, subtitle);
    }

    @Override
    public void hideEmpty() {

    }

    @Override
    public void showEmpty() {
        // A payment request that failed without a server message.
        ToastUtils.show(context, R.string.net_error1);
    }

    @Override
    public void onPaid() {
        ToastUtils.show(context, R.string.pay_success);
        // The caller receives RESULT_OK with payType 0 in the result intent; finish then closes
        // this screen.
        Intent intent = new Intent();
        intent.putExtra("payType", 0);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showDetail(String detail) {
        ToastUtils.show(context, detail);
    }

    @Override
    public void showDone() {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void showLoading() {
        // Created lazily and set to null on hide, so a later showLoading builds a new dialog.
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
        // The presenter unsubscribes after the base class's own teardown.
        super.onDestroy();
        presenter.unsubscribe();
    }
}
