package com.milenex.android.weixiangbao.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.base.ToolbarActivity;

/**
 * 充值
 */
public class RechargeActivity extends ToolbarActivity {

    /**
     * This screen supplies only a layout and a title. initData and initView do nothing, so all of
     * its content comes from activity_recharge.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected CharSequence getTitleText() {
        return getString(R.string.recharge);
    }
}
