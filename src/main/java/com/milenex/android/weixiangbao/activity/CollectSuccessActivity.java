/*
 * Shows the estimated income and the delivery time carried in the "income" extra, and opens the
 * order-taking screen from its single button.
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
import com.milenex.android.weixiangbao.bean.delivery.EstimateIncome;

import java.util.Locale;

public class CollectSuccessActivity extends ToolbarActivity {

    @BindView(R.id.tv_income)
    TextView mTvIncome;
    @BindView(R.id.mTvSendTime)
    TextView mTvSendTime;


    /**
     * Parcelable passed by the caller under "income"; initData reads it directly, so callers must
     * supply this extra.
     */
    private EstimateIncome estimateIncome;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Read before super.onCreate, so the field is already set for any setup the base class
        // runs from there.
        estimateIncome = intent.getParcelableExtra("income");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collect_success;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // Locale.CHINA fixes how the price and the time are formatted, whatever the device locale
        // is.
        mTvIncome.setText(String.format(Locale.CHINA,context.getString(R.string.estimate_income),estimateIncome.getPrice()));
        mTvSendTime.setText(String.format(Locale.CHINA,context.getString(R.string.please_take_address),estimateIncome.getTime()));

    }

    @Override
    protected CharSequence getTitleText() {
        return null;
    }

    @OnClick(R.id.btn_go_sending)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_go_sending:
                // Passes refresh = 2 to the order-taking screen, which decides what that value
                // means.
                Intent intent = new Intent(context, OrderTakingActivity.class);
                intent.putExtra("refresh",2);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
