/*
 * Shows the user's saved addresses in a list and lets them add, edit or delete one, or mark it as
 * default. A MyAddressPresenter created in initView loads the data and answers through the
 * AddressEditView callbacks, which switch between the loading, error and content views or show
 * toasts. Deleting goes through a confirm dialog: the tapped row is remembered, the dialog's
 * confirm calls deleteSelectedAddress, and onAddressDeleted removes that row locally. Adding
 * (request 1) and editing (request 2) start other screens and reload the whole list when they
 * return RESULT_OK.
 */
package com.milenex.android.weixiangbao.activity;

import android.app.Activity;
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
import com.milenex.android.weixiangbao.adapter.UsedAddressAdapter;
import com.milenex.android.weixiangbao.base.ToolbarActivity;
import com.milenex.android.weixiangbao.bean.personal.MyAddress;
import com.milenex.android.weixiangbao.callback.MyAddressCallback;
import com.milenex.android.weixiangbao.dialog.DeleteAddressDialog;
import com.milenex.android.weixiangbao.dialog.LoadingDialog;
import com.milenex.android.weixiangbao.util.ToastUtils;
import com.milenex.android.weixiangbao.mvp.view.AddressEditView;
import com.milenex.android.weixiangbao.presenter.MyAddressPresenter;

import java.util.List;

public class UsedAddressActivity extends ToolbarActivity implements AddressEditView, DeleteAddressDialog.OnDeleteConfirmListener {

    @BindView(R.id.content)
    View mContentView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.loadingView)
    View mLoadingView;
    @BindView(R.id.errorView)
    View mErrorView;
    private UsedAddressAdapter addressAdapter;
    private MyAddressCallback addressPresenter;
    private DeleteAddressDialog deleteDialog;
    /**
     * Row whose delete button was tapped. It stays set while the confirm dialog is shown and the
     * presenter answers, and is read again by deleteSelectedAddress and onAddressDeleted.
     */
    private int selectedPosition;
    private LoadingDialog loadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_used_address;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        initRefreshLayout();
        initRecyclerView();
    }

    private void initRefreshLayout() {
        // Pull-to-refresh is disabled, so the empty listener below does not run from a swipe.
        mRefreshLayout.setEnabled(false);
        mRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

            }
        });
    }

    private void initRecyclerView() {
        // The adapter starts with no data; showAddresses fills it with setNewData once the
        // presenter answers.
        addressAdapter = new UsedAddressAdapter(null);
        mRecyclerView.setHasFixedSize(true);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);

        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.shape_recycler_divider_10);
        // If the divider drawable can't be loaded, the decoration keeps its default divider.
        if (drawable != null) {
            dividerItemDecoration.setDrawable(drawable);
        }

        mRecyclerView.addItemDecoration(dividerItemDecoration);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(addressAdapter);

        addressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        addressAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child clicks are told apart by view id. Default and edit ignore a position with
                // no item. Delete only records the position and asks for confirmation.
                switch (view.getId()) {
                    case R.id.tv_delete:
                        selectedPosition = position;
                        showDeleteDialog();
                        break;
                    case R.id.tv_set_default_address:
                        MyAddress address = addressAdapter.getItem(position);
                        if (address != null) {
                            // Once the presenter confirms, onAddressDefaultSet reloads the whole
                            // list rather than updating this row.
                            addressPresenter.setAddressDefault(address.getAddressId());
                        }
                        break;
                    case R.id.tv_edit:
                        MyAddress addressToEdit = addressAdapter.getItem(position);
                        if (addressToEdit != null) {
                            startEditAddress(addressToEdit);
                        }
                        break;
                }
            }
        });
    }

    private void startEditAddress(MyAddress address) {
        Intent intent = new Intent(context, EditAddressActivity.class);
        // The address travels as an intent extra under the key "address"; request code 2 is
        // matched in onActivityResult.
        intent.putExtra("address", address);
        startActivityForResult(intent, 2);
    }

    private void showDeleteDialog() {
        // The confirm dialog is created once and shown again on later deletes.
        if (deleteDialog == null) {
            deleteDialog = DeleteAddressDialog.newInstance();
        }
        deleteDialog.show(getSupportFragmentManager(), "deleteAddress");
    }

    @Override
    protected void initView() {
        addressPresenter = new MyAddressPresenter(this);
        // The first load starts as soon as the presenter exists; onComplete then swaps the loading
        // view for the content.
        addressPresenter.loadAddresses();
    }

    @Override
    protected CharSequence getTitleText() {
        return getString(R.string.used_address);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Both request codes take the same path: hide the content, show the loading view and
            // reload, so onComplete can swap them back. Any other result, such as a cancelled
            // screen, leaves the list as it is.
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    mContentView.setVisibility(View.GONE);
                    mLoadingView.setVisibility(View.VISIBLE);
                    addressPresenter.loadAddresses();
                }
                break;
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    mContentView.setVisibility(View.GONE);
                    mLoadingView.setVisibility(View.VISIBLE);
                    addressPresenter.loadAddresses();
                }
                break;
        }
    }

    @OnClick({R.id.btn_new_address, R.id.btn_retry})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_new_address:
                openNewAddress();
                break;
            case R.id.btn_retry:
                // Retry hides the error view and shows loading before reloading; the next
                // onComplete brings back the content.
                showLoadingState();
                addressPresenter.loadAddresses();
                break;
        }
    }

    private void showLoadingState() {
        mLoadingView.setVisibility(View.VISIBLE);
        mErrorView.setVisibility(View.GONE);
    }

    private void openNewAddress() {
        Intent intent = new Intent(context, NewAddressActivity.class);
        startActivityForResult(intent, 1);
    }

    @Override
    public void showAddresses(List<MyAddress> addresses) {
        addressAdapter.setNewData(addresses);
    }

    @Override
    public void showMessage(String message) {
        // Any message from the presenter ends the loading state but does not reveal the content
        // view.
        mLoadingView.setVisibility(View.GONE);
        ToastUtils.show(context, message);
    }

    @Override
    public void showEmpty() {
        // The error view serves as the empty state; its retry button leads back through onClick.
        mLoadingView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAddressDefaultSet(String message) {
        ToastUtils.show(context, message);
        addressPresenter.loadAddresses();
    }

    @Override
    public void showNote(String note) {
        ToastUtils.show(context, note);
    }

    @Override
    public void hideEmpty() {

    }

    @Override
    public void onAddressDeleted(String result) {
        ToastUtils.show(context, result);
        // Only the remembered row is removed, with no reload. For example, with three addresses
        // and delete tapped on the second, selectedPosition is 1. The item at index 1 is dropped
        // and notifyItemRemoved(1) animates just that row away.
        addressAdapter.getData().remove(selectedPosition);
        addressAdapter.notifyItemRemoved(selectedPosition);
    }

    @Override
    public void showSubtitle(String message) {
        ToastUtils.show(context, message);
    }

    @Override
    public void showRetry() {

    }

    @Override
    public void onComplete() {
        // The content is revealed only when a load began with the loading view showing (first
        // load, retry, or return from add or edit). Completions of other calls change nothing.
        if (mLoadingView.getVisibility() == View.VISIBLE) {
            mLoadingView.setVisibility(View.GONE);
            mContentView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.newInstance();
        }
        // Shown under the tag "loading". hideLoading dismisses it and drops the reference, so each
        // show after a hide builds a new dialog.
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
    public void deleteSelectedAddress() {
        // Called when the delete dialog is confirmed. It reads the row saved by onItemChildClick,
        // and nothing is sent if that position has no item.
        MyAddress address = addressAdapter.getItem(selectedPosition);
        if (address != null) {
            String addressId = address.getAddressId();
            addressPresenter.deleteAddress(addressId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        addressPresenter.unsubscribe();
    }
}
