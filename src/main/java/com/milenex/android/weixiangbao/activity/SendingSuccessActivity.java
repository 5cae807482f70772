/*
 * Shows the earnings of a finished delivery from an OrderPriceDetail passed in the intent: the
 * total income and three component amounts, each formatted into a string resource. The single
 * button opens the order-taking screen with a refresh extra and leaves this screen open.
 */
package com.milenex.android.weixiangbao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.base.ToolbarActivity;
import com.milenex.android.weixiangbao.bean.delivery.OrderPriceDetail;

import java.util.Locale;

/**
 * 送货成功
 */
public class SendingSuccessActivity extends ToolbarActivity {

    @BindView(R.id.tv_income)
    TextView mTvIncome;
    @BindView(R.id.tv_base_amount)
    TextView mTvBaseAmount;
    @BindView(R.id.tv_on_time_amount)
    TextView mTvOnTimeAmount;
    @BindView(R.id.tv_receive_order_amount)
    TextView mReceiveOrderAmount;

    private OrderPriceDetail priceDetail;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Read before super.onCreate, so it is set for any init method the base class calls from
        // there. Without the extra it stays null.
        priceDetail = getIntent().getParcelableExtra("orderPriceDetail");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sending_success;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // With no price detail, the four text views keep whatever text the layout gives them.
        if (priceDetail != null) {
            // Locale.CHINA fixes number formatting regardless of the device locale. The three
            // component amounts share the yuan1 format.
            mTvIncome.setText(String.format(Locale.CHINA, context.getString(R.string.obtain_income),
                    priceDetail.getAmount()));
            mTvBaseAmount.setText(String.format(Locale.CHINA, context.getString(R.string.yuan1),
                    priceDetail.getBaseAmount()));
            mTvOnTimeAmount.setText(String.format(Locale.CHINA, context.getString(R.string.yuan1),
                    priceDetail.getOnTimeAmount()));
            mReceiveOrderAmount.setText(String.format(Locale.CHINA, context.getString(R.string.yuan1),
                    priceDetail.getReceiveOrderAmount()));
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    protected CharSequence getTitleText() {
        return getString(R.string.sending_success);
    }

    @OnClick({R.id.btn_continue_order})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_continue_order:
                // The refresh extra is set to 0, and this screen is not finished when the next one
                // opens.
                Intent intent = new Intent(context, OrderTakingActivity.class);
                intent.putExtra("refresh", 0);
                startActivity(intent);
                break;
        }
    }
}
