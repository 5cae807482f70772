/*
 * Shows a payment QR code for a cash-on-delivery order and waits for it to be paid. Each button
 * click hides any old code, stops an earlier poll and asks the presenter for a new code with
 * payType 1 or 2. showPayEncode loads the image with Glide and starts polling the payment state
 * with the order number from the response. On onPaid the receipt is confirmed with the intent's
 * orderId and collectCode, and showOrderPrice opens SendingSuccessActivity with the price detail.
 */
package com.milenex.android.weixiangbao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.base.ToolbarActivity;
import com.milenex.android.weixiangbao.bean.delivery.OrderPriceDetail;
import com.milenex.android.weixiangbao.bean.payment.PayEncode;
import com.milenex.android.weixiangbao.callback.BindCallback;
import com.milenex.android.weixiangbao.dialog.LoadingDialog;
import com.milenex.android.weixiangbao.util.ToastUtils;
import com.milenex.android.weixiangbao.mvp.view.PayEncodeView;
import com.milenex.android.weixiangbao.presenter.PaymentCodePresenter;

import java.util.Locale;

public class PaymentCodeActivity extends ToolbarActivity implements PayEncodeView {
    @BindView(R.id.qr_code_loading)
    ProgressBar mProgressBar;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.iv_qr_code)
    ImageView mIvQrCode;
    /**
     * Read from the orderPrice extra and used only for display; it is 0 when absent.
     */
    private float orderPrice;
    private String orderId;
    private String collectCode;
    private BindCallback presenter;
    /**
     * Set by the last button clicked and read later in showPayEncode for polling; it stays 0 until
     * a button is clicked.
     */
    private int payType;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        orderPrice = intent.getFloatExtra("orderPrice", 0);
        collectCode = intent.getStringExtra("collectCode");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment_code;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // For example, 12.5 is shown as ￥12.50. Two decimals are always printed, and Locale.CHINA
        // keeps '.' as the separator.
        mTvPrice.setText(String.format(Locale.CHINA, "￥%.2f", orderPrice));
    }

    @Override
    protected void initView() {
        presenter = new PaymentCodePresenter(this);
    }

    @Override
    protected CharSequence getTitleText() {
        return getString(R.string.cash_on_delivery);
    }

    @OnClick({R.id.btn_wechat, R.id.btn_alipay})
    void onClick(View view) {
        // The old code is hidden first, so it is not shown while the new one loads.
        mIvQrCode.setVisibility(View.GONE);
        switch (view.getId()) {
            case R.id.btn_wechat:
                // btn_wechat sends payType 1 and btn_alipay sends payType 2, and both go through
                // createAlipayEncode.
                payType = 1;
                mProgressBar.setVisibility(View.VISIBLE);
                presenter.stopPayStatePoll();
                presenter.createAlipayEncode(orderId, collectCode, payType);
                break;
            case R.id.btn_alipay:
                payType = 2;
                mProgressBar.setVisibility(View.VISIBLE);
                // stopPayStatePoll runs before every new request, and again in onDestroy.
                presenter.stopPayStatePoll();
                presenter.createAlipayEncode(orderId, collectCode, payType);
                break;
        }
    }

    @Override
    public void showPayEncode(PayEncode payEncode) {
        // This local orderId is the response's order number and hides the field of the same name.
        // Polling uses it, while onPaid later confirms with the intent's orderId.
        String orderId = payEncode.getOrderNum();
        mProgressBar.setVisibility(View.GONE);
        mIvQrCode.setVisibility(View.VISIBLE);
        RequestOptions requestOptions = new RequestOptions();
        Glide.with(activity)
                .load(payEncode.getEncodeUrl())
                .apply(requestOptions)
                .into(mIvQrCode);
        // Polling starts after the image request is made and uses the payType of the click that
        // asked for this code.
        presenter.pollPayState(orderId, payType);
    }

    @Override
    public void showMessage(String message) {
        // The progress bar is hidden on any message, so a failed request does not leave the
        // spinner running.
        mProgressBar.setVisibility(View.GONE);
        ToastUtils.show(context, message);
    }

    @Override
    public void hideEmpty() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onPaid() {
        // The receipt is confirmed with the launching intent's extras, not with the polled order
        // number.
        presenter.confirmReceipt(orderId, collectCode);
    }

    @Override
    public void showOrderPrice(OrderPriceDetail orderPriceDetail) {
        Intent intent = new Intent(context, SendingSuccessActivity.class);
        // OrderPriceDetail travels as an intent extra, so it must be Serializable or Parcelable.
        intent.putExtra("orderPriceDetail", orderPriceDetail);
        startActivity(intent);
    }

    @Override
    public void showTitle(String title) {
        ToastUtils.show(context, title);
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void showLoading() {
        // The dialog is created lazily and set to null on hide, so each show after a hide uses a
        // fresh instance.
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
        presenter.unsubscribe();
        // stopPayStatePoll also runs after unsubscribe.
        presenter.stopPayStatePoll();
    }
}
