/*
 * Fetches the coordinates for one order and passes the list to a view, keeping only the newest
 * fetch subscribed. Each loadDriverCoordinates call disposes the previous subscription and then
 * starts a new one. onSubscribe stores that Disposable in lastRequest and also registers it with
 * the base presenter. The request runs on the io scheduler and its results arrive on the main
 * thread, where the view is looked up again each time.
 */
package com.milenex.android.weixiangbao.presenter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.milenex.android.weixiangbao.api.ApiClient;
import com.milenex.android.weixiangbao.api.ApiException;
import com.milenex.android.weixiangbao.api.BaseBean2ResultFunction;
import com.milenex.android.weixiangbao.bean.personal.DriverCoordinate;
import com.milenex.android.weixiangbao.callback.DriverLocationCallback;
import com.milenex.android.weixiangbao.mvp.base.BasePresenter;
import com.milenex.android.weixiangbao.mvp.view.CoordinateListView;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Looks up the driver coordinates of an order and shows them in a weakly held CoordinateListView.
 */
public class DriverLocationPresenterImpl extends BasePresenter implements DriverLocationCallback {

    /**
     * Each callback must read this again and check for null, because the view can be collected
     * while a response is pending.
     */
    private WeakReference<CoordinateListView> viewRef;
    /** The request for the latest order; a newer request ends it, so no stale list arrives. */
    private Disposable lastRequest;

    public DriverLocationPresenterImpl(CoordinateListView view) {
        viewRef = new WeakReference<>(view);
    }

    @Override
    public void loadDriverCoordinates(String orderId) {
        // Each call starts its own request with no loading indicator, and ends the earlier one.
        if (lastRequest != null) {
            lastRequest.dispose();
        }
        // The request runs on Schedulers.io(), and onNext, onError and onComplete run on the
        // Android main thread, where the view methods are called.
        ApiClient.getInstance().getApiService().getDriverCoordinates(orderId)
                .map(new BaseBean2ResultFunction()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
            // This is a helper, not an Observer method; onNext calls it after casting the mapped
            // result.
            public void onSuccess(List<DriverCoordinate> coordinates) {
                CoordinateListView view = viewRef.get();
                if (view != null) {
                    view.showCoordinates(coordinates);
                }
            }

            @Override
            public void onNext(Object o) {
                // The raw Observer receives an Object, so the mapped result is cast to a raw List
                // without a type check.
                onSuccess((List) o);
            }

            @Override
            public void onSubscribe(Disposable d) {
                // This is stored before any item arrives, so a call made while this request is
                // running can dispose it.
                lastRequest = d;
                addDisposable(d);
            }

            @Override
            public void onError(Throwable e) {
                // An ApiException shows its own message and any other failure shows the empty
                // state; onComplete never follows an error under the Rx contract, so
                // view.onComplete is not reached.
                CoordinateListView view = viewRef.get();
                if (view != null) {
                    if (e instanceof ApiException) {
                        view.showMessage(e.getMessage());
                    } else {
                        view.showEmpty();
                    }
                }
            }

            @Override
            public void onComplete() {
                CoordinateListView view = viewRef.get();
                if (view != null) {
                    view.onComplete();
                }
            }
        });
    }
}
