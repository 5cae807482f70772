/*
 * Loads the province and area list for a selection screen. It shows a loading indicator on the
 * view, runs getAreaList on the io scheduler through BaseBean2ResultFunction, and on the main
 * thread either hands the ProvinceList to showProvinces or reports the error. The indicator is
 * closed in both outcomes, and each callback first checks that the weakly held view still exists.
 */
package com.milenex.android.weixiangbao.presenter;

import io.reactivex.Observer;

import com.milenex.android.weixiangbao.api.ApiClient;
import com.milenex.android.weixiangbao.api.ApiException;
import com.milenex.android.weixiangbao.api.BaseBean2ResultFunction;
import com.milenex.android.weixiangbao.bean.address.ProvinceList;
import com.milenex.android.weixiangbao.callback.ProvinceCallback;
import com.milenex.android.weixiangbao.mvp.base.BasePresenter;
import com.milenex.android.weixiangbao.mvp.view.ProvinceSelectView;

import java.lang.ref.WeakReference;

/**
 * Here lives the logic behind the action of loading provinces.
 *
 */
public class ProvincePresenter extends BasePresenter implements ProvinceCallback {

    /**
     * A weak reference, so the pending request does not keep the screen reachable; callbacks check
     * get() each time.
     */
    private WeakReference<ProvinceSelectView> view;

    public ProvincePresenter(ProvinceSelectView view) {
        this.view = new WeakReference<>(view);
    }

    @Override
    public void loadAreaList() {
        // The view must be alive at this call, because get() is used here without a null check.
        view.get().showLoading();
        ApiClient.getInstance().getApiService().getAreaList()
                .map(new BaseBean2ResultFunction())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        // Registered with BasePresenter, like the requests of the other
                        // presenters.
                        ProvincePresenter.this.addDisposable(d);
                    }

                    @Override
                    public void onNext(Object o) {
                        ProvinceList result = (ProvinceList) o;
                        handleProvinces(result);
                    }

                    public void handleProvinces(ProvinceList result) {
                        ProvinceSelectView target = view.get();
                        if (null != target) {
                            // The indicator is hidden before the provinces are shown, so the list
                            // appears once the loading state is gone.
                            target.hideLoading();
                            target.showProvinces(result);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ProvinceSelectView target = view.get();
                        if (null != target) {
                            target.hideLoading();
                            // An ApiException message is shown as is. Any other throwable uses
                            // finishLoading.
                            if (e instanceof ApiException) {
                                target.showMessage(e.getMessage());
                            } else {
                                target.finishLoading();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        ProvinceSelectView target = view.get();
                        if (null != target) {
                        }
                    }
                });
    }
}
