/*
 * Shows an order in progress: driver card, order details, payment state or payment options, a
 * price breakdown, and a map that tracks the user's own location. orderId is read from the intent.
 * initView asks OrderPresenter for the order, and the presenter answers through showOrderDetail,
 * which fills the text views and, depending on order and payment status, sets showPaymentOptions
 * and showButtons. onComplete then reveals the cards those flags allow. Paying goes through
 * PaymentActivity with request code 1, while cash on delivery, rating and cancelling go through
 * the presenter and come back as callbacks. The MapView gets every lifecycle call forwarded.
 */
package com.milenex.android.weixiangbao.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.MyLocationStyle;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.adapter.BasePriceAdapter;
import com.milenex.android.weixiangbao.base.ToolbarActivity;
import com.milenex.android.weixiangbao.bean.mail.PriceInfo;
import com.milenex.android.weixiangbao.bean.order.OrderDetail;
import com.milenex.android.weixiangbao.dialog.EvaluateDialog;
import com.milenex.android.weixiangbao.dialog.LoadingDialog;
import com.milenex.android.weixiangbao.presenter.OrderPresenter;
import com.milenex.android.weixiangbao.mvp.view.OrderDetailView;
import com.milenex.android.weixiangbao.util.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class InServiceActivity extends ToolbarActivity implements OrderDetailView, EvaluateDialog.OnRatingListener {

    @BindView(R.id.cl_wxb_agreement)
    View mAgreement;
    @BindView(R.id.cardView1)
    CardView cardView1;
    @BindView(R.id.cardView2)
    CardView cardView2;
    @BindView(R.id.cardView3)
    CardView cardView3;
    @BindView(R.id.cardView4)
    CardView cardView4;
    @BindView(R.id.iv_avatar)
    CircleImageView mIvAvatar;
    @BindView(R.id.iv_call)
    ImageView mIvCall;
    @BindView(R.id.tv_access_code)
    TextView mTvAccessCode;
    @BindView(R.id.tv_base_price1)
    TextView mTvBasePrice1;
    @BindView(R.id.tv_base_price2)
    TextView mTvBasePrice2;
    @BindView(R.id.tv_car_number)
    TextView mTvCarNumber;
    @BindView(R.id.tv_estimated_distance)
    TextView mTvEstimatedDistance;
    @BindView(R.id.tv_evaluate_order_count)
    TextView mTvEvaluateOrderCount;
    @BindView(R.id.tv_freight)
    TextView mTvFreight;

    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_order_number)
    TextView mTvOrderNumber;
    @BindView(R.id.tv_order_status)
    TextView mTvOrderStatus;

    @BindView(R.id.tv_payment_state)
    TextView mTvPaymentState;
    @BindView(R.id.tv_price_details)
    TextView mTvPriceDetails;
    @BindView(R.id.tv_price_total)
    TextView mTvPriceTotal;
    @BindView(R.id.tv_service_type)
    TextView mTvServiceType;


    @BindView(R.id.cb_wxb_agreement)
    CheckBox mCbWxbAgreement;
    @BindView(R.id.btn_evaluate_driver)
    Button mBtnEvaluateDriver;
    @BindView(R.id.btn_immediate_payment)
    Button mBtnImmediatePayment;
    @BindView(R.id.btn_cash_on_delivery)
    Button mBtnCashOnDelivery;
    @BindView(R.id.btn_call_service)
    Button mBtnCallService;
    @BindView(R.id.base_recycler)
    RecyclerView mBasePriceRecyclerView;
    @BindView(R.id.map)
    MapView mapView;

    /**
     * Starts with no rows; bindPriceInfo fills it with the route prices.
     */
    private BasePriceAdapter priceAdapter;

    /**
     * Set back to null in hideLoading, so each showLoading builds a new dialog.
     */
    private LoadingDialog loadingDialog;

    private EvaluateDialog evaluateDialog;

    private OrderPresenter orderPresenter;

    private String orderId;

    @BindView(R.id.cl_buttons)
    View buttonsView;

    /**
     * Set only for status 2 orders that are unpaid and not cash on delivery; onComplete reads it
     * to decide whether cardView2 appears.
     */
    private boolean showPaymentOptions;

    /**
     * Set for unpaid non-cash status 2 orders and for statuses 4 to 6; onComplete reads it to show
     * the button bar.
     */
    private boolean showButtons;

    /**
     * Null until showOrderDetail runs; the payment, cash, call, price-detail and rating handlers
     * all read from it.
     */
    private OrderDetail orderDetail;

    private AMap aMap;

    /**
     * Cached after the first price load, so later taps on the price details only show the card
     * again.
     */
    private PriceInfo priceInfo;

    /**
     * Server time strings have to match this pattern exactly; if they don't, parse throws and the
     * status text is left as it was.
     */
    private SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    /**
     * Keeps only hour and minute, so a parsed time of 08:30:00 is shown as 08:30.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // May be null if the extra is missing; it is passed as-is to loadInServiceInfo and
        // cancelOrder.
        orderId = getIntent().getStringExtra("orderId");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_in_service;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // The map view has to receive onCreate with the saved state before getMap is called.
        mapView.onCreate(savedInstanceState);
        // The map and its location style are set up only once per activity instance.
        if (aMap == null) {
            aMap = mapView.getMap();
            initMyLocationStyle();
        }
        initPriceList();
    }

    /**
     * Stroke uses alpha 180 of 255, which is mostly opaque; the fill below uses alpha 10, which is
     * almost transparent.
     */
    private static final int strokeColor = Color.argb(180, 3, 145, 255);

    private static final int radiusFillColor = Color.argb(10, 0, 0, 180);

    private void initMyLocationStyle() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.strokeColor(strokeColor);//设置圆形的边框颜色
        myLocationStyle.strokeWidth(2);//设置圆形的边框粗细
        myLocationStyle.radiusFillColor(radiusFillColor);  // 设置圆形的填充颜色
        //每5秒定位一次
        myLocationStyle.interval(5000);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.getUiSettings().setZoomControlsEnabled(false); // 不显示缩放按钮
        aMap.moveCamera(CameraUpdateFactory.zoomTo(17));// 缩放级别
        aMap.setMyLocationEnabled(true);// 可触发定位并显示当前位置
        // The style is applied a second time with location type 4, after location display has been
        // enabled.
        aMap.setMyLocationStyle(myLocationStyle.myLocationType(4));
    }

    private void initPriceList() {
        // Passing null starts the adapter empty until setNewData supplies rows.
        priceAdapter = new BasePriceAdapter(null);
        // With nested scrolling off, the list does not take over scroll gestures of its own.
        mBasePriceRecyclerView.setNestedScrollingEnabled(false);
        mBasePriceRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mBasePriceRecyclerView.setAdapter(priceAdapter);
    }

    @Override
    protected void initView() {
        orderPresenter = new OrderPresenter(this);
        orderPresenter.loadInServiceInfo(orderId);
    }

    @Override
    protected CharSequence getTitleText() {
        return getString(R.string.in_service);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 matches the startActivityForResult call in goToPayment.
        switch (requestCode) {
            case 1:
                // A successful payment hides the payment card, the buttons and the agreement row.
                // All three known payType values show the same paid label, and a missing payType
                // (-1) leaves the text unchanged but still makes it visible.
                if (resultCode == RESULT_OK) {
                    cardView2.setVisibility(View.GONE);
                    buttonsView.setVisibility(View.GONE);
                    mAgreement.setVisibility(View.GONE);
                    int payType = data.getIntExtra("payType", -1);
                    switch (payType) {
                        case 0:
                            mTvPaymentState.setText(R.string.payment2);
                            break;
                        case 1:
                            mTvPaymentState.setText(R.string.payment2);
                            break;
                        case 2:
                            mTvPaymentState.setText(R.string.payment2);
                            break;
                        default:
                            break;
                    }
                    mTvPaymentState.setVisibility(View.VISIBLE);
                }
            // Case 1 falls through into default, which does nothing more.
            default:
                break;
        }
    }

    @OnClick({
            R.id.btn_call_service,
            R.id.btn_immediate_payment,
            R.id.btn_cash_on_delivery,
            R.id.btn_evaluate_driver,
            R.id.iv_call,
            R.id.iv_card4_close,
            R.id.tv_price_details,
            R.id.tv_wxb_agreement,
    })
    void onClick(View view) {
        Intent intent;
        Uri uri;
        switch (view.getId()) {
            case R.id.btn_call_service:
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed.
                intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.btn_immediate_payment:
                // Both payment paths need the agreement checkbox ticked; if it isn't, only a toast
                // is shown.
                if (!mCbWxbAgreement.isChecked()) {
                    ToastUtils.show(context, R.string.wxb_agreement2);
                } else {
                    goToPayment();
                }
                break;
            case R.id.btn_evaluate_driver:
                showEvaluateDialog();
                break;
            case R.id.btn_cash_on_delivery:
                if (!mCbWxbAgreement.isChecked()) {
                    ToastUtils.show(context, R.string.wxb_agreement2);
                } else {
                    orderPresenter.cashDelivery(orderDetail.getOrderId());
                }
                break;
            case R.id.iv_call:
                // The driver's phone from the loaded order is put into a tel: URI for the dialer.
                uri = Uri.parse("tel:" + orderDetail.getPhone());
                intent = new Intent(Intent.ACTION_DIAL, uri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.iv_card4_close:
                cardView4.setVisibility(View.GONE);
                break;
            case R.id.tv_price_details:
                // The first tap asks the presenter for prices, which arrive through showPriceInfo;
                // after that the cached info is reused without a new request.
                if (priceInfo == null) {
                    orderPresenter.loadPriceDetail(orderDetail.getOrderId());
                } else {
                    cardView4.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_wxb_agreement:
                // The agreement page opens in WebViewActivity, which receives the title and url as
                // extras.
                String url = "http://page.admin.example/data/waybill.html";
                String title = getString(R.string.wxb_agreement1);
                intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("url", url);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void goToPayment() {
        Intent intent = new Intent(context, PaymentActivity.class);
        intent.putExtra("orderId", orderDetail.getOrderId());
        intent.putExtra("payTotal", orderDetail.getShouldPayPrice());
        // The result comes back to onActivityResult under request code 1.
        startActivityForResult(intent, 1);
    }

    private void showEvaluateDialog() {
        // A single dialog instance is reused each time the rating dialog opens.
        if (evaluateDialog == null) {
            evaluateDialog = EvaluateDialog.newInstance();
        }
        evaluateDialog.show(getSupportFragmentManager(), "evaluate");
    }

    @Override
    public void onRatingSelected(int rating) {
        // The rating chosen in EvaluateDialog is sent to the presenter for the loaded order.
        orderPresenter.evaluateOrder(orderDetail.getOrderId(), rating);
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.newInstance();
        }
        loadingDialog.show(getSupportFragmentManager(), "loading");
    }

    @Override
    public void hideLoading() {
        // Does nothing when no dialog is showing, so hide calls that don't match a show are
        // ignored.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public  void showMessage(String message) {
        ToastUtils.show(context, message);
    }

    @Override
    public void showOrderDetail(OrderDetail orderDetail) {
        // Kept for the click handlers and the rating callback, which need the order id, the phone
        // and the amount.
        this.orderDetail = orderDetail;
        // The default avatar is shown while the driver's photo loads and also if it fails.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.ic_default_avatar)
                .error(R.drawable.ic_default_avatar);
        Glide.with(activity)
                .load(orderDetail.getDriverHead())
                .apply(requestOptions)
                .into(mIvAvatar);
        mTvName.setText(orderDetail.getDriverName());
        mTvCarNumber.setText(orderDetail.getCarNumber());
        String evaluateCount = String.format(Locale.CHINA,
                context.getString(R.string.evaluate_order_count),
                orderDetail.getEvaluateCount(),
                orderDetail.getReceiptOrderCount());
        mTvEvaluateOrderCount.setText(evaluateCount);
        String orderNum = String.format(Locale.CHINA,
                context.getString(R.string.order_num), orderDetail.getOrderNum());
        mTvOrderNumber.setText(orderNum);
        mTvAccessCode.setText(String.format(Locale.CHINA, context.getString(R.string.take_code), orderDetail.getTakeCode()));
        mTvServiceType.setText(orderDetail.getServiceStatus());
        String price = String.format(Locale.CHINA, context.getString(R.string.should_pay_price), orderDetail.getShouldPayPrice());
        mTvFreight.setText(price);
        // Status 0 shows cancelled; 2 adds a cancel menu, pickup and forecast times and the
        // payment state; 3 shows the forecast time and payment state; 4 to 6 show signed-for with
        // the service and evaluate buttons. Any other status leaves the status text untouched.
        if (orderDetail.getStatus() == 0) {
            mTvOrderStatus.setText(R.string.order_is_cancel);
        } else if (orderDetail.getStatus() == 2) {
            toolbar.inflateMenu(R.menu.menu_cancel_order);
            toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    switch (item.getItemId()) {
                        case R.id.menu_cancel_order:
                            // Cancels using the orderId from the intent, not the id inside
                            // orderDetail.
                            orderPresenter.cancelOrder(orderId);
                            break;
                        default:
                            break;
                    }
                    return false;
                }
            });
            Date pickUpDate;
            Date forecastDate;
            String pickUpTime;
            String forecastTime;
            // Both times must parse before any text is set; if either fails, the status line keeps
            // its previous text.
            try {
                pickUpDate = dateTimeFormat.parse(orderDetail.getPickUpTime());
                forecastDate = dateTimeFormat.parse(orderDetail.getForecastTime());
                pickUpTime = timeFormat.format(pickUpDate);
                forecastTime = timeFormat.format(forecastDate);
                mTvOrderStatus.setText(String.format(Locale.CHINA, context.getString(R.string.picktime_and_forecasttime), pickUpTime, forecastTime));
            } catch (ParseException e1) {
                e1.printStackTrace();
            }
            // An unpaid order with payType 3 just shows the cash-on-delivery label. Any other
            // unpaid order shows the agreement and both payment buttons and sets both flags, so
            // onComplete reveals cardView2 and the button bar.
            if (orderDetail.getPayStatus() == 0) {
                if (orderDetail.getPayType() == 3) {
                    mTvPaymentState.setText(R.string.cash_on_delivery);
                    mTvPaymentState.setVisibility(View.VISIBLE);
                } else {
                    showPaymentOptions = true;
                    mAgreement.setVisibility(View.VISIBLE);
                    mBtnCashOnDelivery.setVisibility(View.VISIBLE);
                    mBtnImmediatePayment.setVisibility(View.VISIBLE);
                    showButtons = true;
                }
            } else {
                mTvPaymentState.setText(R.string.payment2);
                mTvPaymentState.setVisibility(View.VISIBLE);
            }
        } else if (orderDetail.getStatus() == 3) {
            Date forecastDate;
            String forecastTime;
            try {
                forecastDate = dateTimeFormat.parse(orderDetail.getForecastTime());
                forecastTime = timeFormat.format(forecastDate);
                mTvOrderStatus.setText(String.format(Locale.CHINA, context.getString(R.string.forecasttime), forecastTime));
            } catch (ParseException e1) {
                e1.printStackTrace();
            }
            // Status 3 shows only a payment label and never the payment buttons.
            if (orderDetail.getPayType() == 3) {
                mTvPaymentState.setText(R.string.cash_on_delivery);
            } else {
                mTvPaymentState.setText(R.string.payment2);
            }
            mTvPaymentState.setVisibility(View.VISIBLE);
        } else if (orderDetail.getStatus() == 4 || orderDetail.getStatus() == 5 || orderDetail.getStatus() == 6) {
            mTvOrderStatus.setText(R.string.sign_for);
            mBtnCallService.setVisibility(View.VISIBLE);
            mBtnEvaluateDriver.setVisibility(View.VISIBLE);
            showButtons = true;
            mTvPaymentState.setText(R.string.payment2);
            mTvPaymentState.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void finishLoading() {

    }

    @Override
    public void onCashDeliveryChosen(String title) {
        ToastUtils.show(context, title);
        // Hides the same views as a successful payment result, but labels the order as cash on
        // delivery; the presenter's title text is shown as a toast.
        cardView2.setVisibility(View.GONE);
        buttonsView.setVisibility(View.GONE);
        mAgreement.setVisibility(View.GONE);
        mTvPaymentState.setText(R.string.cash_on_delivery);
        mTvPaymentState.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSubtitle(String subtitle) {
        ToastUtils.show(context, subtitle);
    }

    @Override
    public void showRetry() {

    }

    @Override
    public void showDetail(String detail) {
        ToastUtils.show(context, detail);
    }

    @Override
    public void showNote(String note) {
        ToastUtils.show(context, note);
    }

    @Override
    public void showDone() {

    }

    @Override
    public void showPriceInfo(PriceInfo priceInfo) {
        // The cache is what lets later price-detail taps skip the presenter.
        this.priceInfo = priceInfo;
        bindPriceInfo(this.priceInfo);
    }

    @Override
    public void showStatus(String status) {

    }

    @Override
    public void showEmpty() {

    }

    /**
     * info and its base data must be non-null. The road section is formatted to two decimals, so
     * 3.456 is shown as 3.46.
     */
    private void bindPriceInfo(PriceInfo info) {
        mTvEstimatedDistance.setText(info.getDistance());
        mTvBasePrice1.setText(String.format(Locale.CHINA, context.getString(R.string.yuan2), info.getBaseData().getUnitPrice()));
        mTvBasePrice2.setText(String.format(Locale.CHINA, "%.2f", info.getBaseData().getRoadSection()));
        priceAdapter.setNewData(info.getRoutePrice());
        mTvPriceTotal.setText(String.format(Locale.CHINA, context.getString(R.string.total_price), info.getSum()));
        // The price card opens as soon as the data is bound, whether the first load or a later one
        // brought it.
        if (cardView4.getVisibility() == View.GONE) {
            cardView4.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onOrderCancelled(String code) {
        ToastUtils.show(context, code);
        // The activity closes right after the cancel confirmation toast.
        finish();
    }

    @Override
    public void showHint(String hint) {
        ToastUtils.show(context, hint);
    }

    @Override
    public void hideEmpty() {

    }

    @Override
    public void onComplete() {
        // Cards 1 and 3 are always shown; card 2 and the buttons depend on flags set in
        // showOrderDetail, so that call has to come before this one to take effect.
        cardView1.setVisibility(View.VISIBLE);
        if (showPaymentOptions) {
            cardView2.setVisibility(View.VISIBLE);
        }
        cardView3.setVisibility(View.VISIBLE);
        if (showButtons) {
            buttonsView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view is resumed and paused together with the activity so its location updates
        // follow the activity's state.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map keeps its own state in the same bundle the activity saves.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map is released and the presenter unsubscribed so that no pending callback reaches a
        // destroyed activity.
        mapView.onDestroy();
        orderPresenter.unsubscribe();
    }

}
