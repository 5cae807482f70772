/*
 * Home screen for a delivery user. It shows a one-image banner, the user's week and month order
 * counts, active days and reputation value, and a button that opens order taking. initView creates
 * the presenter and asks it for the home data, and the presenter answers through showDeliveryInfo.
 * The banner auto-plays only between onStart and onStop. The start button passes an order type
 * that depends on which radio button is checked.
 */
package com.milenex.android.weixiangbao.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.activity.OrderTakingActivity;
import com.milenex.android.weixiangbao.base.BaseFragment;
import com.milenex.android.weixiangbao.bean.delivery.DeliveryInfo;
import com.milenex.android.weixiangbao.callback.RetryCallback;
import com.milenex.android.weixiangbao.presenter.DeliveryInfoPresenter;
import com.milenex.android.weixiangbao.mvp.view.DeliveryInfoView;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class IndexDeliveryFragment extends BaseFragment implements DeliveryInfoView {

    /**
     * Adapter for the banner library: Glide loads each banner item into the ImageView the banner
     * supplies. Here each item is an Integer drawable resource id.
     */
    private static class BannerImageLoader extends com.youth.banner.loader.ImageLoader {

        @Override public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
    }

    @BindView(R.id.banner) Banner banner;
    @BindView(R.id.tv_order_quantity_of_week) TextView mTvWeek;
    @BindView(R.id.tv_order_quantity_of_month) TextView mTvMonth;
    @BindView(R.id.tv_active_days) TextView mTvActiveDays;
    @BindView(R.id.tv_reputation_value) TextView mTvReputation;
    @BindView(R.id.rBtn_express_train) RadioButton mBtnExpressTrain;

    /**
     * Read and cleared in onResume; while it is false, resuming does not reload.
     */
    private boolean needRefresh;
    /**
     * Created in initView. onResume and onDestroyView both dereference it, so they need initView
     * to have run first.
     */
    private RetryCallback presenter;

    @NonNull public static IndexDeliveryFragment newInstance() {
        return new IndexDeliveryFragment();
    }

    @Override protected int getLayoutId() {
        return R.layout.fragment_index_delivery;
    }

    @Override protected void initData(Bundle savedInstanceState) {
        // The list holds a single drawable id, so the banner has one page.
        List<Integer> images = new ArrayList<>();
        images.add(R.drawable.ic_banner);
        banner.setImageLoader(new BannerImageLoader());
        banner.setImages(images);
        banner.start();
    }

    @Override protected void initView() {
        presenter = new DeliveryInfoPresenter(this);
        presenter.loadDeliveryHome();
    }

    @OnClick(R.id.btn_start_receipt) void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_start_receipt:
                goToOrderTaking();
                break;
        }
    }

    @Override public void onStart() {
        super.onStart();
        // Auto-play is paired with stopAutoPlay in onStop, so the banner does not advance while
        // the fragment is not visible.
        banner.startAutoPlay();
    }

    @Override public void onResume() {
        super.onResume();
        // A requested reload runs once: the flag is cleared as soon as the request has been made.
        if (needRefresh) {
            presenter.loadDeliveryHome();
            needRefresh = false;
        }
    }

    @Override public void onStop() {
        super.onStop();
        banner.stopAutoPlay();
    }

    private void goToOrderTaking() {
        // Example: if the express-train radio button is checked, orderType is 1; any other choice
        // gives 2.
        int orderType = mBtnExpressTrain.isChecked() ? 1 : 2;
        Intent intent = new Intent(context, OrderTakingActivity.class);
        intent.putExtra("orderType", orderType);
        startActivity(intent);
    }

    /**
     * Presenter callback with the loaded home data. It fills the four statistics views in place.
     */
    @Override public void showDeliveryInfo(DeliveryInfo deliveryInfo) {
        mTvWeek.setText(deliveryInfo.getWeekCount());
        mTvMonth.setText(deliveryInfo.getMonthCount());
        mTvActiveDays.setText(deliveryInfo.getLiveness());
        mTvReputation.setText(deliveryInfo.getCreditScore());
    }

    /**
     * This and the following view callbacks do nothing in this fragment.
     */
    @Override public void showMessage(String message) {

    }

    @Override public void finishLoading() {

    }

    @Override public void showLoadingDialog() {

    }

    @Override public void onLoadComplete() {

    }

    @Override public void hideLoadingDialog() {

    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Calls unsubscribe on the presenter after the views it writes to have been unbound.
        presenter.unsubscribe();
    }
}
