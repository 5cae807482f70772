/*
 * Shows the order list as four swipeable tabs (all, waiting for pickup, being delivered, finished)
 * in a ViewPager linked to a ViewPagerIndicator. The page fragments are built once; after the
 * activity is recreated they are reused from the FragmentManager instead of being built again.
 */
package com.milenex.android.weixiangbao.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.adapter.MyFragmentAdapter;
import com.milenex.android.weixiangbao.base.ToolbarActivity;
import com.milenex.android.weixiangbao.fragment.OrderListAllFragment;
import com.milenex.android.weixiangbao.fragment.OrderListFinishFragment;
import com.milenex.android.weixiangbao.fragment.OrderListSendingFragment;
import com.milenex.android.weixiangbao.fragment.OrderListWaitPickFragment;
import com.milenex.android.weixiangbao.widget.ViewPagerIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:订单列表
 */
public class OrderListActivity extends ToolbarActivity {

    @BindView(R.id.indicator)
    ViewPagerIndicator mIndicator;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {

        FragmentManager fm = getSupportFragmentManager();
        List<Fragment> fragments = fm.getFragments();
        // A non-empty list means the fragment manager restored earlier pages, so those are passed
        // to the adapter as they are; new instances are made only on a fresh start, in tab order.
        if (fragments == null || fragments.size() == 0) {
            fragments = new ArrayList<>(4);
            //全部
            fragments.add(OrderListAllFragment.newInstance());
            //待取件
            fragments.add(OrderListWaitPickFragment.newInstance());
            //派送中
            fragments.add(OrderListSendingFragment.newInstance());
            //已完成
            fragments.add(OrderListFinishFragment.newInstance());
        }
        MyFragmentAdapter adapter = new MyFragmentAdapter(fm, fragments);

        // A limit of 4 keeps every page alive while swiping between the four tabs.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setAdapter(adapter);

        // Called after setAdapter, so the pager already has its pages when the indicator is
        // linked.
        mIndicator.setViewPager(mViewPager);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected CharSequence getTitleText() {
        return getString(R.string.order_list);
    }
}
