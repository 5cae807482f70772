/*
 * Shows the account ledger as three swipeable pages (income, consumption and refunds), each a
 * fragment built by its own factory. getLayoutId and getTitleText feed the base ToolbarActivity.
 * initData finds the views, builds the page list, hands it to the adapter and ties the indicator
 * to the pager.
 */
package com.milenex.android.weixiangbao.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.adapter.MyFragmentAdapter;
import com.milenex.android.weixiangbao.base.ToolbarActivity;
import com.milenex.android.weixiangbao.fragment.AccountDetailsConsumeFragment;
import com.milenex.android.weixiangbao.fragment.AccountDetailsIncomeFragment;
import com.milenex.android.weixiangbao.fragment.AccountDetailsRefundFragment;
import com.milenex.android.weixiangbao.widget.ViewPagerIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:账户明细（收入、消费、退款三个标签页）
 */
public class AccountDetailsActivity extends ToolbarActivity {

    private ViewPagerIndicator mIndicator;
    private ViewPager mViewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_details;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        mIndicator = findViewById(R.id.indicator);
        mViewPager = findViewById(R.id.viewPager);

        // 页面顺序与标签顺序一致；重建后适配器按标签取回已恢复的页面
        List<Fragment> fragments = new ArrayList<>(3);
        //收入
        fragments.add(AccountDetailsIncomeFragment.newInstance());
        //消费
        fragments.add(AccountDetailsConsumeFragment.newInstance());
        //退款
        fragments.add(AccountDetailsRefundFragment.newInstance());
        MyFragmentAdapter adapter = new MyFragmentAdapter(getSupportFragmentManager(), fragments);

        // The limit counts the pages kept on each side of the current one. With only three pages,
        // 3 keeps every page alive, so switching tabs never destroys the other pages' views.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(adapter);
        mIndicator.setViewPager(mViewPager);
    }

    /**
     * Nothing to set up here; all view work happens in initData.
     */
    @Override
    protected void initView() {

    }

    @Override
    protected CharSequence getTitleText() {
        return getString(R.string.account_details);
    }
}
