/*
 * Fetches the wallet once per loadWallet call and passes it to a weakly held WalletView on the
 * Android main thread. The request runs on the io scheduler, and its subscription is registered
 * with BasePresenter through addDisposable. Each callback does nothing if the view has been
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
import com.milenex.android.weixiangbao.bean.personal.MyWallet;
import com.milenex.android.weixiangbao.callback.RefreshCallback;
import com.milenex.android.weixiangbao.mvp.base.BasePresenter;
import com.milenex.android.weixiangbao.mvp.view.WalletView;

import java.lang.ref.WeakReference;

public class WalletPresenterImpl extends BasePresenter implements RefreshCallback{

    /**
     * Held weakly so an unfinished request does not pin the view; each callback reads it again.
     */
    private WeakReference<WalletView> viewRef;

    public WalletPresenterImpl(WalletView view) {
        viewRef = new WeakReference<>(view);
    }

    @Override
    public void loadWallet() {
        ApiClient.getInstance().getApiService().getMyWallet()
                .map(new BaseBean2ResultFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MyWallet>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(MyWallet myWallet) {
                        WalletView view = viewRef.get();
                        if (view != null) {
                            view.showWallet(myWallet);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        WalletView view = viewRef.get();
                        if (view != null) {
                            // An ApiException shows its message and leaves the view as it is; any
                            // other failure switches the view to its empty state.
                            if (e instanceof ApiException) {
                                view.showMessage(e.getMessage());
                            } else {
                                view.showEmpty();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        WalletView view = viewRef.get();
                        if (view != null) {
                            // Rx ends a stream with either onComplete or onError, never both, so
                            // this runs only after a successful fetch and never after the error
                            // branches above.
                            view.onComplete();
                        }
                    }
                });
    }

}
