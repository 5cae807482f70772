/*
 * Declares a screen on the toolbar base whose layout id hook returns 0, whose title hook returns
 * null, and whose data and view setup hooks are empty.
 */
package com.milenex.android.weixiangbao.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.milenex.android.weixiangbao.base.ToolbarActivity;

/**
 * @description : 现金申请界面
 */

public class CashApplyActivity extends ToolbarActivity {
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected CharSequence getTitleText() {
        return null;
    }
}
