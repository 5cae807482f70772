package com.milenex.android.weixiangbao.presenter;

import a.a.Observer;
import a.a.a.b.AndroidSchedulers;
import a.a.b.Disposable;
import a.a.h.Schedulers;

import com.milenex.android.weixiangbao.api.ApiClient;
import com.milenex.android.weixiangbao.api.ApiException;
import com.milenex.android.weixiangbao.api.BaseBean2ResultFunction;
import com.milenex.android.weixiangbao.api.ResultFunction;
import com.milenex.android.weixiangbao.bean.delivery.OrderPriceDetail;
import com.milenex.android.weixiangbao.bean.delivery.SendingMore;
import com.milenex.android.weixiangbao.callback.ProfileCallback;
import com.milenex.android.weixiangbao.mvp.base.BasePresenter;
import com.milenex.android.weixiangbao.mvp.view.OrderPriceView;

import java.lang.ref.WeakReference;

/**
 * Presenter for the order price screen. It follows the same pattern: the view is held weakly, each
 * Disposable goes to addDisposable, and an ApiException message is shown while other errors get a
 * fallback.
 */
public class SendingPresenter extends BasePresenter implements ProfileCallback {

    /**
     * Held weakly. Every callback reads it again and skips the update when it is null.
     */
    private WeakReference<OrderPriceView> viewRef;

    public SendingPresenter(OrderPriceView view) {
        viewRef = new WeakReference<>(view);
    }

    @Override
    public void onPair(String userId, String orderId) {
        // Not null-checked here, so this method may only be called while the view is still held.
        viewRef.get().showLoading();

        ApiClient.getInstance().getApiService().getOrderPriceDetail(userId, orderId)
                .b(new BaseBean2ResultFunction<OrderPriceDetail>())
                .b(Schedulers.b())
                .a(AndroidSchedulers.a())
                .a(new Observer<OrderPriceDetail>() {
                    @Override
                    public void a_(OrderPriceDetail productInfo) {
                        onSuccess(productInfo);
                    }

                    @Override
                    public void a(Disposable d) {
                        addDisposable(d);
                    }

                    // This is not an override. It is reached only through a_. hideLoading runs
                    // before the price detail is shown.
                    public void onSuccess(OrderPriceDetail productInfo) {
                        OrderPriceView view = viewRef.get();
                        if (view != null) {
                            view.hideLoading();
                            view.showOrderPrice(productInfo);
                        }
                    }

                    @Override
                    public void a(Throwable e) {
                        OrderPriceView view = viewRef.get();
                        if (view != null) {
                            view.hideLoading();
                            // An ApiException message goes to showNote. Any other error calls
                            // showCount, which takes no message.
                            if (e instanceof ApiException) {
                                view.showNote(e.getMessage());
                            } else {
                                view.showCount();
                            }
                        }
                    }

                    @Override
                    public void j_() { }
                });
    }

    @Override
    public void onSelect(String orderId) {
        // No loading indicator is used for this call. Completion reaches the view only through
        // onComplete in j_, and only when no error occurred.
        ApiClient.getInstance().getApiService().getSendingMore(orderId)
                .b(new BaseBean2ResultFunction<SendingMore>())
                .b(Schedulers.b())
                .a(AndroidSchedulers.a())
                .a(new Observer<SendingMore>() {
                    @Override
                    public void a_(SendingMore moreInfo) {
                        onSuccess(moreInfo);
                    }

                    @Override
                    public void a(Disposable d) {
                        addDisposable(d);
                    }

                    public void onSuccess(SendingMore moreInfo) {
                        OrderPriceView view = viewRef.get();
                        if (view != null) {
                            view.showSendingMore(moreInfo);
                        }
                    }

                    @Override
                    public void a(Throwable e) {
                        OrderPriceView view = viewRef.get();
                        if (view != null) {
                            if (e instanceof ApiException) {
                                view.showTitle(e.getMessage());
                            } else {
                                view.showEmpty();
                            }
                        }
                    }

                    @Override
                    public void j_() {
                        OrderPriceView view = viewRef.get();
                        if (view != null) {
                            view.onComplete();
                        }
                    }
                });
    }

    @Override
    public void onUpdate(String userId) {
        // The view must still be held here.
        viewRef.get().showLoading();

        // The userId argument is passed to updateOrder as is. The returned string is shown through
        // showStatus.
        ApiClient.getInstance().getApiService().updateOrder(userId)
                .b(new ResultFunction())
                .b(Schedulers.b())
                .a(AndroidSchedulers.a())
                .a(new Observer<String>() {
                    @Override
                    public void a(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void a_(String s) {
                        onSuccess(s);
                    }

                    public void onSuccess(String userId) {
                        OrderPriceView view = viewRef.get();
                        if (view != null) {
                            view.hideLoading();
                            view.showStatus(userId);
                        }
                    }

                    @Override
                    public void a(Throwable e) {
                        OrderPriceView view = viewRef.get();
                        if (view != null) {
                            view.hideLoading();
                            if (e instanceof ApiException) {
                                view.showCode(e.getMessage());
                            } else {
                                view.showTotal();
                            }
                        }
                    }

                    @Override
                    public void j_() { }
                });
    }

    @Override
    public void onRemove(String cartId) {
        // The view must still be held here. cartId is sent unchanged, and the returned string is
        // shown through showSubtitle.
        viewRef.get().showLoading();

        ApiClient.getInstance().getApiService().removeSendingOrder(cartId)
                .b(new ResultFunction())
                .b(Schedulers.b())
                .a(AndroidSchedulers.a())
                .a(new Observer<String>() {
                    @Override
                    public void a(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void a_(String s) {
                        onSuccess(s);
                    }

                    public void onSuccess(String productId) {
                        OrderPriceView view = viewRef.get();
                        if (view != null) {
                            view.hideLoading();
                            view.showSubtitle(productId);
                        }
                    }

                    @Override
                    public void a(Throwable e) {
                        OrderPriceView view = viewRef.get();
                        if (view != null) {
                            view.hideLoading();
                            if (e instanceof ApiException) {
                                view.showDetail(e.getMessage());
                            } else {
                                view.hideEmpty();
                            }
                        }
                    }

                    @Override
                    public void j_() { }
                });
    }
}
