/*
 * Handles three address operations with one pattern. Each is an API call mapped to a result, run
 * on the io scheduler and observed on the Android main thread. Its outcome is reported to the
 * weakly held view after a null check. Loading the list uses BaseBean2ResultFunction and emits a
 * List of MyAddress without a loading indicator. Setting the default and deleting use
 * ResultFunction, emit a String, and wrap the request in showLoading and hideLoading. Each
 * subscription is passed to BasePresenter via addDisposable when it starts. Error reporting
 * differs per operation: message, subtitle or note for an ApiException, and empty, hidden-empty or
 * retry for other failures.
 */
package com.milenex.android.weixiangbao.presenter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.milenex.android.weixiangbao.api.ApiClient;
import com.milenex.android.weixiangbao.api.ApiException;
import com.milenex.android.weixiangbao.api.BaseBean2ResultFunction;
import com.milenex.android.weixiangbao.api.ResultFunction;
import com.milenex.android.weixiangbao.bean.personal.MyAddress;
import com.milenex.android.weixiangbao.callback.MyAddressCallback;
import com.milenex.android.weixiangbao.mvp.base.BasePresenter;
import com.milenex.android.weixiangbao.mvp.view.AddressEditView;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Lists, sets as default and deletes addresses for an AddressEditView that is held only weakly.
 */
public class MyAddressPresenter extends BasePresenter implements MyAddressCallback {

    /**
     * Weak so the presenter does not hold the view past its lifetime; callbacks null-check get()
     * before each use.
     */
    private WeakReference<AddressEditView> mViewRef;

    /**
     * A null argument is stored as is, and get() then returns null.
     */
    public MyAddressPresenter(AddressEditView startMvpView) {
        mViewRef = new WeakReference<>(startMvpView);

    }

    @Override
    public void loadAddresses() {
        // No showLoading is called for the list, so its callbacks never call hideLoading.
        ApiClient.getInstance().getApiService().getMyAddressList()
                .map(new BaseBean2ResultFunction())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<MyAddress>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(List<MyAddress> addresses) {
                        handleAddresses(addresses);
                    }


                    private void handleAddresses(List<MyAddress> addresses) {
                        AddressEditView addressEditView = mViewRef.get();
                        if (addressEditView != null) {

                            // The list is passed on as emitted, and an empty list is treated like
                            // any other; showEmpty is reached only on a failure that is not an
                            // ApiException.
                            addressEditView.showAddresses(addresses);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        AddressEditView addressEditView = mViewRef.get();
                        if (addressEditView != null) {
                            // An ApiException's text is shown as a message; any other Throwable
                            // shows the empty state.
                            if (e instanceof ApiException) {
                                addressEditView.showMessage(e.getMessage());
                            } else {
                                addressEditView.showEmpty();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        AddressEditView addressEditView = mViewRef.get();
                        if (addressEditView != null) {
                            // Runs only when the stream ends normally; the error path never
                            // reaches the view's onComplete.
                            addressEditView.onComplete();
                        }
                    }
                });
    }

    @Override
    public void setAddressDefault(String addressId) {

        // Called synchronously before subscribing, and get() is not null-checked, so the view must
        // still be referenced when setAddressDefault is called.
        mViewRef.get().showLoading();
        ApiClient.getInstance().getApiService().setAddressDefault(addressId)
                .map(new ResultFunction())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered at subscribe time so BasePresenter tracks the request from
                        // its start.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(String s) {
                        handleSelected(s);
                    }

                    private void handleSelected(String s) {
                        AddressEditView addressEditView = mViewRef.get();
                        if (addressEditView != null) {
                            // Loading is hidden in both the String and the Throwable handler,
                            // which is why onComplete is left empty.
                            addressEditView.hideLoading();
                            // The String produced by ResultFunction is passed to the view
                            // unchanged.
                            addressEditView.onAddressDefaultSet(s);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        AddressEditView addressEditView = mViewRef.get();
                        if (addressEditView != null) {

                            addressEditView.hideLoading();
                            // The indicator is hidden first, whatever the failure type.
                            if (e instanceof ApiException) {
                                // An ApiException's text goes to showSubtitle; other failures call
                                // hideEmpty, whereas loading the list calls showEmpty.
                                addressEditView.showSubtitle(e.getMessage());
                            } else {
                                addressEditView.hideEmpty();
                            }
                        }

                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    @Override
    public void deleteAddress(String addressId) {
        // Same precondition as setAddressDefault: the view must still be referenced when this runs.
        mViewRef.get().showLoading();
        // Same chain shape as setAddressDefault; only the endpoint and the result handlers differ.
        ApiClient.getInstance().getApiService().deleteMyAddress(addressId)
                .map(new ResultFunction())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(String s) {
                        handleRemoved(s);
                    }

                    private void handleRemoved(String s) {
                        AddressEditView addressEditView = mViewRef.get();
                        if (addressEditView != null) {
                            addressEditView.hideLoading();
                            // The view receives the returned String, not the addressId passed to
                            // deleteAddress.
                            addressEditView.onAddressDeleted(s);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        AddressEditView addressEditView = mViewRef.get();
                        if (addressEditView != null) {
                            addressEditView.hideLoading();
                            // Here an ApiException's text goes to showNote, and other failures go
                            // to showRetry.
                            if (e instanceof ApiException) {
                                addressEditView.showNote(e.getMessage());
                            } else {
                                addressEditView.showRetry();
                            }
                        }

                    }

                    // Empty for the same reason as in setAddressDefault: handleRemoved or onError
                    // has already hidden the indicator.
                    @Override
                    public void onComplete() {
                    }
                });
    }

}
