/*
 * Displays a map with the user's location and the order's estimated cost, and waits for a local
 * "robOrder" broadcast. When that broadcast arrives, it opens InServiceActivity with the driver
 * coordinate and order id and closes itself. The user can cancel the order through
 * CancelOrderPresenter, or add a tip in TipActivity, whose result raises the stored price and the
 * shown text. The activity forwards its lifecycle calls to the MapView by hand, and the receiver
 * is registered in initData and removed in onDestroy.
 */
package com.milenex.android.weixiangbao.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.MyLocationStyle;
import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.base.ToolbarActivity;
import com.milenex.android.weixiangbao.bean.order.OrderInfo;
import com.milenex.android.weixiangbao.callback.CancelOrderCallback;
import com.milenex.android.weixiangbao.dialog.LoadingDialog;
import com.milenex.android.weixiangbao.util.ToastUtils;
import com.milenex.android.weixiangbao.mvp.view.SimpleInfoView;
import com.milenex.android.weixiangbao.presenter.CancelOrderPresenter;

import java.util.Locale;

public class WaitOrderActivity extends ToolbarActivity implements SimpleInfoView {

	@BindView(R.id.tv_price)
	TextView mTvPrice;
	@BindView(R.id.map)
	MapView mapView;
	private AMap aMap;
	private CancelOrderCallback presenter;

	private LoadingDialog loadingDialog;
	/**
	 * The order arrives under the intent key "orderInfo"; its price is changed in place when a tip
	 * is added.
	 */
	private OrderInfo order;
	private static final int strokeColor = Color.argb(180, 3, 145, 255);
	private static final int fillColor = Color.argb(10, 0, 0, 180);
	private LocalBroadcastManager broadcastManager;
	private BroadcastReceiver orderReceiver;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		// The order is read before super.onCreate runs; initData and both click cases read it.
		order = getIntent().getParcelableExtra("orderInfo");
		super.onCreate(savedInstanceState);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_wait_order;
	}

	@Override
	protected void initData(@Nullable Bundle savedInstanceState) {
		// The MapView gets onCreate with the saved state before getMap is called; the map is
		// configured only the first time aMap is obtained.
		mapView.onCreate(savedInstanceState);
		if (null == aMap) {
			aMap = mapView.getMap();
			initMap();
		}

		mTvPrice.setText(String.format(Locale.CHINA, context.getString(R.string.estimated_cost), order.getPrice()));

		//初始化广播接收器
		broadcastManager = LocalBroadcastManager.getInstance(context);
		orderReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {

				// Both extras are passed on unchanged to InServiceActivity, then this screen
				// finishes and leaves the back stack.
				String driverCoordinate = intent.getStringExtra("driverCoordinate");
				String orderId = intent.getStringExtra("orderId");
				//创建intent
				Intent inServiceIntent = new Intent(context, InServiceActivity.class);
				inServiceIntent.putExtra("driverCoordinate", driverCoordinate);
				inServiceIntent.putExtra("orderId", orderId);
				startActivity(inServiceIntent);
				finish();
			}
		};
		// Only the "robOrder" action reaches this receiver, and it stays registered until
		// onDestroy.
		broadcastManager.registerReceiver(orderReceiver, new IntentFilter("robOrder"));
	}

	private void initMap() {
		MyLocationStyle myLocationStyle = new MyLocationStyle();
		myLocationStyle.strokeColor(strokeColor);
		myLocationStyle.strokeWidth(2);
		myLocationStyle.radiusFillColor(fillColor);
		// Location refresh interval of 5000 ms.
		myLocationStyle.interval(5000);
		aMap.setMyLocationStyle(myLocationStyle);

		final UiSettings uiSettings = aMap.getUiSettings();
		uiSettings.setZoomControlsEnabled(false);

		final CameraUpdate cameraUpdate = CameraUpdateFactory.zoomTo(17);
		aMap.moveCamera(cameraUpdate);

		// Location display is switched on after the zoom, then the style is applied again with a
		// location type set.
		aMap.setMyLocationEnabled(true);
		myLocationStyle = myLocationStyle.myLocationType(4);
		aMap.setMyLocationStyle(myLocationStyle);
	}

	@Override
	protected void initView() {
		presenter = new CancelOrderPresenter(this);
	}

	@Override
	protected CharSequence getTitleText() {
		return getString(R.string.wait_order);
	}

	@OnClick({R.id.btn_cancel_order, R.id.btn_tip})
	void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_cancel_order:
				// Cancel sends the order id to the presenter. A resulting onOrderCancelled closes the
				// screen.
				presenter.cancelOrder(order.getOrderId());
				break;
			case R.id.btn_tip:
				Intent tipIntent = new Intent(context, TipActivity.class);
				tipIntent.putExtra("orderId", order.getOrderId());
				startActivityForResult(tipIntent, 1);
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case 1:
				if (resultCode == Activity.RESULT_OK) {
					// A missing extra gives a tip of 0. For example, a price of 30.0 plus a tip of
					// 5.5 is stored and shown as 35.5.
					float tip = data.getFloatExtra("tip", 0.0f);
					float newPrice = order.getPrice() + tip;
					order.setPrice(newPrice);
					mTvPrice.setText(String.format(Locale.CHINA, context.getString(R.string.estimated_cost), newPrice));
				}
				break;
		}
	}

	@Override
	public void onOrderCancelled(String message) {
		ToastUtils.show(context, message);
		finish();
	}

	@Override
	public void showTitle(String title) {
		ToastUtils.show(context, title);
	}

	@Override
	public void showEmpty() {

	}

	@Override
	public void onComplete() {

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
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}


	@Override
	protected void onResume() {
		super.onResume();
		// The activity forwards resume, pause, save-state and destroy to the MapView; onStop has
		// nothing to forward.
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
		presenter.unsubscribe();
		// Removing the receiver here means a later "robOrder" broadcast no longer starts
		// InServiceActivity from this screen.
		broadcastManager.unregisterReceiver(orderReceiver);
	}
}
