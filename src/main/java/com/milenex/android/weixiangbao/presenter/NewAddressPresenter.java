/*
 * Backs a new-address screen with two requests on a weakly held ProvinceView: loading the province
 * list and saving an address given as JSON. Each request shows loading first, runs on the io
 * scheduler, delivers its callbacks on the main thread and registers its subscription with
 * addDisposable. Every callback reads the view again and does nothing once the view has been
 * collected.
 */
package com.milenex.android.weixiangbao.presenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.milenex.android.weixiangbao.api.ApiClient;
import com.milenex.android.weixiangbao.api.ApiException;
import com.milenex.android.weixiangbao.api.BaseBean2ResultFunction;
import com.milenex.android.weixiangbao.api.ResultFunction;
import com.milenex.android.weixiangbao.bean.address.ProvinceList;
import com.milenex.android.weixiangbao.callback.SearchCallback;
import com.milenex.android.weixiangbao.mvp.base.BasePresenter;
import com.milenex.android.weixiangbao.mvp.view.ProvinceView;

import java.lang.ref.WeakReference;

public class NewAddressPresenter extends BasePresenter implements SearchCallback {

    /**
     * Weak so an outstanding request does not keep the view alive; callbacks skip a collected
     * view.
     */
    private WeakReference<ProvinceView> viewRef;

    /**
     * Only a weak reference is stored, so the caller must keep the view alive.
     */
    public NewAddressPresenter(ProvinceView view) {
        viewRef = new WeakReference<>(view);
    }

    @Override
    public void loadAreaList() {
        // Requires the view to still be referenced when called; unlike the callbacks, this line
        // does not check for null.
        viewRef.get().showLoading();
        // The subscription is handed to addDisposable before any item is delivered.
        ApiClient.getInstance().getApiService().getAreaList()
                .map(new BaseBean2ResultFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ProvinceList>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(ProvinceList provinceList) {
                        // The view may have been collected while the request ran; in that case the
                        // list is dropped.
                        ProvinceView view = viewRef.get();
                        if (view != null) {
                            view.hideLoading();
                            view.showProvinces(provinceList);
                        }
                    }

                    // Left empty because onNext and onError already call hideLoading, so
                    // completion has nothing left to do.
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // ApiException text goes to showMessage and any other failure shows the
                        // empty state. Nothing happens if the view is gone.
                        ProvinceView view = viewRef.get();
                        if (view != null) {
                            view.hideLoading();
                            if (e instanceof ApiException) {
                                view.showMessage(e.getMessage());
                            } else {
                                view.showEmpty();
                            }
                        }
                    }
                });
    }

    @Override
    public void updateAddress(String addressJson) {
        // There is no null check, so the view must be alive when updateAddress is called.
        viewRef.get().showLoading();
        // Maps through ResultFunction and yields a String, unlike loadAreaList, which maps
        // through BaseBean2ResultFunction into a ProvinceList.
        ApiClient.getInstance().getApiService().updateMyAddress(addressJson)
                .map(new ResultFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(String s) {
                        // If the view has been collected, the saved reply is dropped.
                        ProvinceView view = viewRef.get();
                        if (view != null) {
                            view.hideLoading();
                            view.onAddressSaved(s);
                        }
                    }

                    // Empty because the result and error callbacks already hide loading.
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Read again so that a view collected during the request is skipped.
                        ProvinceView view = viewRef.get();
                        if (view != null) {
                            view.hideLoading();
                            if (e instanceof ApiException) {
                                // Server errors go to the subtitle, while other errors only call
                                // hideEmpty; no title is shown in either case.
                                view.showSubtitle(e.getMessage());
                            } else {
                                view.hideEmpty();
                            }
                        }
                    }
                });
    }
}
