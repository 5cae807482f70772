/*
 * Loads the order list in pages of 15 and passes each page to a weakly held OrderListView on the
 * Android main thread. The presenter keeps the page counter: a refresh resets it to 1, and each
 * delivered page moves it forward. The request runs on the io scheduler, and its subscription is
 * handed to BasePresenter through addDisposable.
 */
package com.milenex.android.weixiangbao.presenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.milenex.android.weixiangbao.api.ApiClient;
import com.milenex.android.weixiangbao.api.ApiException;
import com.milenex.android.weixiangbao.api.BaseBean2ResultFunction;
import com.milenex.android.weixiangbao.bean.order.MyOrderInfoList;
import com.milenex.android.weixiangbao.callback.SwitchCallback;
import com.milenex.android.weixiangbao.mvp.base.BasePresenter;
import com.milenex.android.weixiangbao.mvp.view.OrderListView;

import java.lang.ref.WeakReference;

public class AllOrderPresenterImpl extends BasePresenter implements SwitchCallback {

    /**
     * Held weakly so a pending request does not keep the view alive; each callback reads it again
     * and does nothing once it is null.
     */
    private WeakReference<OrderListView> viewRef;
    /**
     * Next page to request, starting at 1; only a refresh and onNext change it.
     */
    private long page = 1;

    public AllOrderPresenterImpl(OrderListView view) {
        viewRef = new WeakReference<>(view);
    }

    @Override
    public void loadOrders(boolean isRefresh) {
        // The reset must happen before the request is built, because page is read when listOrders
        // is called just below.
        if (isRefresh) {
            page = 1;
        }
        ApiClient.getInstance().getApiService().listOrders(page, 15, "")
                .map(new BaseBean2ResultFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MyOrderInfoList>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(MyOrderInfoList orderInfoList) {
                        OrderListView view = viewRef.get();
                        if (view != null) {
                            // The counter moves only when a view took the page, so if the view is
                            // gone the same page is asked for again next time.
                            page++;
                            // a page shorter than 15 items is the last one
                            if (orderInfoList.getData().size() < 15) {
                                // The third argument tells the view whether more pages may follow:
                                // 14 items gives false here, 15 gives true below, even when the
                                // server has nothing further.
                                view.showOrders(orderInfoList.getData(), isRefresh, false);
                            } else {
                                view.showOrders(orderInfoList.getData(), isRefresh, true);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        OrderListView view = viewRef.get();
                        if (view != null) {
                            // Loading is hidden only on normal completion; onError calls
                            // onLoadFailed or shows a message instead.
                            view.onLoadComplete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        OrderListView view = viewRef.get();
                        if (view != null) {
                            // An ApiException shows its own message; any other throwable goes to
                            // onLoadFailed with the same refresh flag this load started with.
                            if (e instanceof ApiException) {
                                view.showMessage(e.getMessage());
                            } else {
                                view.onLoadFailed(isRefresh);
                            }
                        }
                    }
                });
    }
}
