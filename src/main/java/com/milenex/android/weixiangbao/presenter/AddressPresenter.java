/*
 * Fetches the user's address list and hands it to an AddressListView. loadMyAddresses builds one
 * RxJava chain: the request runs on the io scheduler, BaseBean2ResultFunction maps the response
 * into a List of MyAddress, and the observer callbacks run on the Android main thread. The view is
 * held only through a WeakReference, so each callback that touches it fetches it again and does
 * nothing once it has been cleared.
 */
package com.milenex.android.weixiangbao.presenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.milenex.android.weixiangbao.api.ApiClient;
import com.milenex.android.weixiangbao.api.ApiException;
import com.milenex.android.weixiangbao.api.BaseBean2ResultFunction;
import com.milenex.android.weixiangbao.bean.personal.MyAddress;
import com.milenex.android.weixiangbao.callback.EmptyCallback;
import com.milenex.android.weixiangbao.mvp.base.BasePresenter;
import com.milenex.android.weixiangbao.mvp.view.AddressListView;

import java.lang.ref.WeakReference;
import java.util.List;

public class AddressPresenter extends BasePresenter implements EmptyCallback {

    /**
     * Weak, so a pending request does not keep the view alive; get() returns null once the view
     * has been collected.
     */
    private WeakReference<AddressListView> viewRef;

    public AddressPresenter(AddressListView view) {
        viewRef = new WeakReference<>(view);
    }

    public void loadMyAddresses() {
        ApiClient.getInstance().getApiService().getMyAddressList()
                .map(new BaseBean2ResultFunction<List<MyAddress>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<MyAddress>>() {
                    @Override
                    public void onNext(List<MyAddress> list) {
                        onSuccess(list);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The Disposable is passed to addDisposable from BasePresenter as soon as
                        // the chain starts, before any result can arrive.
                        addDisposable(d);
                    }

                    // Not an Observer override; it is reached only through onNext.
                    public void onSuccess(List<MyAddress> list) {
                        AddressListView view = viewRef.get();
                        if (view != null) {
                            view.showAddresses(list);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        AddressListView view = viewRef.get();
                        if (view != null) {
                            // An ApiException has its message shown; any other Throwable leads to
                            // showEmpty with no message.
                            if (e instanceof ApiException) {
                                view.showMessage(e.getMessage());
                            } else {
                                view.showEmpty();
                            }
                        }
                    }

                    // Under the Observable contract onComplete runs only when no error occurred,
                    // so view.onComplete is never called after onError.
                    @Override
                    public void onComplete() {
                        AddressListView view = viewRef.get();
                        if (view != null) {
                            view.onComplete();
                        }
                    }
                });
    }
}
