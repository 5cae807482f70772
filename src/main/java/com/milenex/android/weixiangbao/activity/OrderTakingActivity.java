/*
 * Hosts three delivery pages (new, waiting for pickup, being delivered) in a ViewPager with an
 * indicator, under a toolbar titled with the last known location. The orderType extra is read from
 * the starting intent before setup and passed to the new-orders page. Later intents that carry a
 * "refresh" index reload the matching page and switch the pager to it. The toolbar is set up here
 * without the default back arrow or title, and shows the location text instead.
 */
package com.milenex.android.weixiangbao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.adapter.MyFragmentAdapter;
import com.milenex.android.weixiangbao.base.ToolbarActivity;
import com.milenex.android.weixiangbao.fragment.DeliveryNewFragment;
import com.milenex.android.weixiangbao.fragment.DeliverySendingFragment;
import com.milenex.android.weixiangbao.fragment.DeliveryWaitPickFragment;
import com.milenex.android.weixiangbao.location.LastLocationHolder;
import com.milenex.android.weixiangbao.util.LogUtils;
import com.milenex.android.weixiangbao.widget.ViewPagerIndicator;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class OrderTakingActivity extends ToolbarActivity {

    private static final String TAG = LogUtils.getTag(OrderTakingActivity.class);
    @BindView(R.id.indicator)
    ViewPagerIndicator mIndicator;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private int orderType;
    DeliveryNewFragment newFragment;
    DeliveryWaitPickFragment waitPickFragment;
    DeliverySendingFragment sendingFragment;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Read before super.onCreate so the field is already set when the base class's setup runs;
        // an intent without the extra gives 0.
        orderType = getIntent().getIntExtra("orderType", 0);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_taking;
    }

    @Override
    protected void initWidgets() {
        // A layout without the toolbar view stops here with an exception naming the expected id.
        if (toolbar == null) {
            throw new IllegalStateException("Layout is required to include a Toolbar with id'toolbar'");
        }

        // The title comes from getTitleText, so it is null when no location has been stored yet.
        mTvToolbarTitle.setText(getTitleText());
        setSupportActionBar(toolbar);//将toolbar与actionbar关联

        initActionBar();
    }

    private void initActionBar() {

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);//设置默认的返回按钮是否显示
            getSupportActionBar().setDisplayShowCustomEnabled(false);//设置是否显示自定布局
            getSupportActionBar().setDisplayShowTitleEnabled(false);//设置默认的标题是否显示
        }
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {

        FragmentManager fm = getSupportFragmentManager();
        List<Fragment> fragments = fm.getFragments();

        // The three fragment fields are made on a fresh start; restored pages are found again
        // below, so onNewIntent can reload them after a recreation.
        if (fragments == null || fragments.size() == 0) {
            fragments = new ArrayList<>(3);

            newFragment = DeliveryNewFragment.newInstance(orderType);
            //待取件
            waitPickFragment = DeliveryWaitPickFragment.newInstance();
            //派送中
            sendingFragment = DeliverySendingFragment.newInstance();
            fragments.add(newFragment);
            fragments.add(waitPickFragment);
            fragments.add(sendingFragment);
        } else {
            // On recreation only the waiting-for-pickup and delivering fragments are picked up
            // again; those are the two that onNewIntent reloads.
            for (Fragment fragment : fragments) {
                if (fragment instanceof DeliveryWaitPickFragment) {
                    waitPickFragment = (DeliveryWaitPickFragment) fragment;
                } else if (fragment instanceof DeliverySendingFragment) {
                    sendingFragment = (DeliverySendingFragment) fragment;
                }
            }
        }

        MyFragmentAdapter adapter = new MyFragmentAdapter(fm, fragments);

        // A limit of 3 keeps all three pages alive.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(adapter);

        mIndicator.setViewPager(mViewPager);

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // A value of -1 means the intent carries no refresh request, and the pager is left alone.
        // Index 0 only switches to the first page; 1 and 2 reload that page if it has already
        // loaded, then switch to it. For example, refresh=2 calls sendingFragment.reloadIfLoaded
        // and then shows the third page.
        int position = intent.getIntExtra("refresh", -1);
        if (position != -1) {
            switch (position) {
                case 0:
                    break;
                case 1:
                    waitPickFragment.reloadIfLoaded();
                    break;
                case 2:
                    sendingFragment.reloadIfLoaded();
                    break;
                default:
                    break;
            }
            mViewPager.setCurrentItem(position);
        }

    }

    @Override
    protected CharSequence getTitleText() {
        // With a stored location in city A, district B and street C, the title is "ABC附近"; with no
        // stored location the method returns null.
        AMapLocation location = LastLocationHolder.getInstance().getLocation();
        String title = null;
        if (location != null) {
            String city = location.getCity();
            String district = location.getDistrict();
            String street = location.getStreet();
            title = String.format(Locale.CHINA, "%s%s%s附近", city, district, street);
        }
        return title;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
