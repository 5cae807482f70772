/*
 * Shows the user's saved addresses in a list and returns the tapped one to the caller as an
 * "address" extra with RESULT_OK. initView creates AddressPresenter and starts the load. The
 * presenter reports back through showAddresses, showEmpty, showMessage and onComplete, which
 * switch between the loading, error and content views. The new-address button starts
 * NewAddressActivity with request code 1, and a successful return hides the content and reloads
 * the list. The retry button shows the loading view again before reloading, and onDestroy
 * unsubscribes the presenter.
 */
package com.milenex.android.weixiangbao.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.adapter.MyAddressAdapter;
import com.milenex.android.weixiangbao.base.ToolbarActivity;
import com.milenex.android.weixiangbao.bean.personal.MyAddress;
import com.milenex.android.weixiangbao.presenter.AddressPresenter;
import com.milenex.android.weixiangbao.mvp.view.AddressListView;
import com.milenex.android.weixiangbao.util.ToastUtils;

import java.util.List;

public class MyAddressActivity extends ToolbarActivity implements AddressListView {

    @BindView(R.id.swipeRefreshLayout) SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)       RecyclerView       mRecyclerView;
    @BindView(R.id.content)            View               mContentView;
    @BindView(R.id.loadingView)        View               mLoadingView;
    @BindView(R.id.errorView)          View               mErrorView;
    private AddressPresenter presenter;
    private MyAddressAdapter addressAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_address;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        initRefreshLayout();
        initRecyclerView();
    }

    private void initRefreshLayout() {
        // The swipe gesture is turned off, so the user cannot start a refresh by pulling, and the
        // listener below does nothing.
        mRefreshLayout.setEnabled(false);
        mRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
            }
        });
    }

    private void initRecyclerView() {
        // The adapter starts with no data; showAddresses later fills it through setNewData.
        addressAdapter = new MyAddressAdapter(null);
        mRecyclerView.setHasFixedSize(true);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        // When this drawable resolves it becomes the divider between rows; otherwise
        // DividerItemDecoration keeps its default divider.
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.shape_recycler_divider_10);
        if (drawable != null) {
            itemDecoration.setDrawable(drawable);
        }
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(addressAdapter);
        addressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MyAddress address = addressAdapter.getItem(position);
                // The null check means a tap on a position with no item does nothing.
                if (address != null) {
                    Intent intent = new Intent();
                    // putExtra only accepts an object if it is Serializable or Parcelable, so
                    // MyAddress must be one of them; the caller reads it from the result Intent
                    // under "address".
                    intent.putExtra("address", address);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    @Override
    protected void initView() {
        presenter = new AddressPresenter(this);
        presenter.loadMyAddresses();
    }

    @Override
    protected CharSequence getTitleText() {
        return getString(R.string.my_address);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            // Code 1 is the request code navigateToNewAddress uses. Only a RESULT_OK return
            // reloads, and showing the loading view first lets onComplete reveal the content again
            // afterwards.
            case 1:
                if (resultCode == RESULT_OK) {
                    mContentView.setVisibility(View.GONE);
                    mLoadingView.setVisibility(View.VISIBLE);
                    presenter.loadMyAddresses();
                }
                break;
        }
    }

    @OnClick({R.id.btn_new_address, R.id.btn_retry})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_new_address:
                navigateToNewAddress();
                break;
            case R.id.btn_retry:
                // The loading view must be visible before the reload, because onComplete only
                // swaps in the content while mLoadingView is VISIBLE.
                resetLoadingState();
                presenter.loadMyAddresses();
                break;
        }
    }

    private void resetLoadingState() {
        mLoadingView.setVisibility(View.VISIBLE);
        mErrorView.setVisibility(View.GONE);
    }

    private void navigateToNewAddress() {
        startActivityForResult(new Intent(context, NewAddressActivity.class), 1);
    }

    @Override
    public void showAddresses(List<MyAddress> addresses) {
        // setNewData replaces the whole list rather than appending to it.
        addressAdapter.setNewData(addresses);
    }

    @Override
    public void showMessage(String message) {
        // A failed load offers the retry button, as showEmpty does.
        mLoadingView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.VISIBLE);
        ToastUtils.show(context, message);
    }

    @Override
    public void showEmpty() {
        // An empty result uses the error view, so the user is offered the retry button.
        mLoadingView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading() {}

    @Override
    public void onComplete() {
        // onComplete acts only while the loading view is showing. For example, after showEmpty has
        // hidden it, the error view stays on screen and the content stays hidden.
        if (mLoadingView.getVisibility() == View.VISIBLE) {
            mLoadingView.setVisibility(View.GONE);
            mContentView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls unsubscribe on the presenter that initView created.
        presenter.unsubscribe();
    }
}
