/*
 * Toolbar screen that only inflates activity_start_receipt; it reads no data, sets up no views and
 * supplies no title text.
 */
package com.milenex.android.weixiangbao.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.base.ToolbarActivity;

public class StartReceiptActivity extends ToolbarActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_receipt;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected CharSequence getTitleText() {
        // No title is supplied; what the toolbar shows for null is up to ToolbarActivity.
        return null;
    }
}
