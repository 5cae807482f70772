/*
 * Drives a delivery order screen: each public method sends one request through the shared API
 * service and reports the outcome to a DeliveryDetailView. Every method builds the same kind of
 * chain. The request runs on the io scheduler, and the response is mapped either by ResultFunction
 * to a String or by BaseBean2ResultFunction to a typed bean. Callbacks run on the Android main
 * thread, and the Disposable goes to addDisposable. Methods that call showLoading up front call
 * hideLoading on both the success and the error path, before the result or message is shown. Apart
 * from the weak view, the only state is pageIndex, which only loadNextOrderAddresses reads and
 * advances.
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
import com.milenex.android.weixiangbao.bean.delivery.EstimateIncome;
import com.milenex.android.weixiangbao.bean.delivery.NextOrderAddressList;
import com.milenex.android.weixiangbao.bean.delivery.PickMore;
import com.milenex.android.weixiangbao.bean.personal.PictureInfo;
import com.milenex.android.weixiangbao.callback.UploadCallback;
import com.milenex.android.weixiangbao.mvp.base.BasePresenter;
import com.milenex.android.weixiangbao.mvp.view.DeliveryDetailView;

import java.io.File;
import java.lang.ref.WeakReference;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class DeliveryPresenter extends BasePresenter
        implements UploadCallback {

    /**
     * Cleared once the view is collected. Each callback re-reads it and skips the view when it is
     * null. The methods that call showLoading first read it without a check, so they must be
     * invoked while the view is still held.
     */
    private WeakReference<DeliveryDetailView> viewRef;
    /**
     * Page that loadNextOrderAddresses requests, starting at 1. It only moves forward after a
     * successful response that reaches a live view, so a failed call asks for the same page again.
     */
    private long pageIndex = 1;

    public DeliveryPresenter(DeliveryDetailView view) {
        viewRef = new WeakReference<>(view);
    }

    @Override
    public void refuseOrder(String orderId) {
        // Runs on the caller's thread before subscribe, so the indicator is up before any callback
        // can hide it; get() must not return null at this point.
        viewRef.get().showLoading();

        // orderId is passed unchanged. ResultFunction turns the response into a String, which
        // reaches onNext and from there onOrderRefused.
        ApiClient.getInstance().getApiService().refusedOrders(orderId)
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
                        onSuccess(s);
                    }

                    // This is not an override. It is reached only through onNext.
                    public void onSuccess(String message) {
                        DeliveryDetailView view = viewRef.get();
                        if (view != null) {
                            view.hideLoading();
                            view.onOrderRefused(message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DeliveryDetailView view = viewRef.get();
                        if (view != null) {
                            view.hideLoading();
                            // hideLoading has already run in both branches. An ApiException has
                            // its message passed to showDetail; any other Throwable leads to
                            // hideEmpty with no message.
                            if (e instanceof ApiException) {
                                view.showDetail(e.getMessage());
                            } else {
                                view.hideEmpty();
                            }
                        }
                    }

                    // Left empty because the result is fully handled in onSuccess, including
                    // hiding the loading indicator.
                    @Override
                    public void onComplete() { }
                });
    }

    @Override
    public void remindSenderToPay(String orderId) {
        // Same rule as refuseOrder: the view must still be held when this is called.
        viewRef.get().showLoading();

        // orderId is forwarded unchanged. The String produced by ResultFunction goes to showExtra
        // once loading is hidden.
        ApiClient.getInstance().getApiService().remindSenderToPay(orderId)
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
                        onSuccess(s);
                    }

                    public void onSuccess(String name) {
                        DeliveryDetailView view = viewRef.get();
                        if (view != null) {
                            view.hideLoading();
                            view.showExtra(name);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DeliveryDetailView view = viewRef.get();
                        if (view != null) {
                            view.hideLoading();
                            // An ApiException has its message passed to showError; any other
                            // Throwable leads to showTime with no message.
                            if (e instanceof ApiException) {
                                view.showError(e.getMessage());
                            } else {
                                view.showTime();
                            }
                        }
                    }

                    @Override
                    public void onComplete() { }
                });
    }

    /**
     * Uploads one file and reports the resulting PictureInfo through showPictureInfo. No loading
     * indicator is shown or hidden on any path.
     */
    @Override
    public void uploadPicture(File file) {
        // 创建 RequestBody
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);

        // 创建 Part
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);

        // The request carries a single part with form field name "file", the file's own name as
        // the filename, and media type multipart/form-data.
        ApiClient.getInstance().getApiService().uploadPicture(part)
                .map(new BaseBean2ResultFunction<PictureInfo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PictureInfo>() {
                    @Override
                    public void onNext(PictureInfo info) {
                        onSuccess(info);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    public void onSuccess(PictureInfo info) {
                        DeliveryDetailView view = viewRef.get();
                        if (view != null) {
                            view.showPictureInfo(info);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DeliveryDetailView view = viewRef.get();
                        if (view != null) {
                            // An ApiException has its message passed to showLabel; any other
                            // Throwable leads to showDate.
                            if (e instanceof ApiException) {
                                view.showLabel(e.getMessage());
                            } else {
                                view.showDate();
                            }
                        }
                    }

                    @Override
                    public void onComplete() { }
                });
    }

    /**
     * All six arguments are forwarded to the API call unchanged and in the same order. The
     * response is mapped into an EstimateIncome, which is shown after hideLoading.
     */
    @Override
    public void pickUpOrder(String orderId, int status, String takeCode, String coordinate,
                            String pictureAurlId, String pictureBurlId) {
        viewRef.get().showLoading();

        ApiClient.getInstance().getApiService()
                .pickUpOrder(orderId, status, takeCode, coordinate, pictureAurlId, pictureBurlId)
                .map(new BaseBean2ResultFunction<EstimateIncome>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<EstimateIncome>() {
                    @Override
                    public void onNext(EstimateIncome estimator) {
                        onSuccess(estimator);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    public void onSuccess(EstimateIncome estimator) {
                        DeliveryDetailView view = viewRef.get();
                        if (view != null) {
                            view.hideLoading();
                            view.showEstimateIncome(estimator);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DeliveryDetailView view = viewRef.get();
                        if (view != null) {
                            view.hideLoading();
                            // hideLoading has run first. An ApiException has its message passed to
                            // showHint; any other Throwable leads to showAmount.
                            if (e instanceof ApiException) {
                                view.showHint(e.getMessage());
                            } else {
                                view.showAmount();
                            }
                        }
                    }

                    @Override
                    public void onComplete() { }
                });
    }

    @Override
    public void loadPickUpMore(String orderId, String coordinate) {
        // No loading indicator is used for this call. On success the view is told that the stream
        // ended through onComplete. The error path reports only through showTitle or
        // showEmpty.
        ApiClient.getInstance().getApiService().pickUpMoreOrder(orderId, coordinate)
                .map(new BaseBean2ResultFunction<PickMore>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PickMore>() {
                    @Override
                    public void onNext(PickMore moreInfo) {
                        onSuccess(moreInfo);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    // With no indicator to hide, the mapped PickMore goes straight to
                    // showPickMore.
                    public void onSuccess(PickMore moreInfo) {
                        DeliveryDetailView view = viewRef.get();
                        if (view != null) {
                            view.showPickMore(moreInfo);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DeliveryDetailView view = viewRef.get();
                        if (view != null) {
                            if (e instanceof ApiException) {
                                view.showTitle(e.getMessage());
                            } else {
                                view.showEmpty();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        DeliveryDetailView view = viewRef.get();
                        if (view != null) {
                            view.onComplete();
                        }
                    }
                });
    }

    /**
     * Requests page pageIndex of the next-order addresses for orderId and coordinate. The fourth
     * argument is fixed at 1L.
     */
    @Override
    public void loadNextOrderAddresses(String orderId, String coordinate) {
        viewRef.get().showLoading();

        // pageIndex is read when the chain is built. Example: two successful calls send pages 1
        // and 2; if the third call fails, it leaves pageIndex at 3, so the fourth call sends 3
        // again.
        ApiClient.getInstance().getApiService().getNextOrderAddresses(orderId, coordinate, pageIndex, 1L)
                .map(new BaseBean2ResultFunction<NextOrderAddressList>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NextOrderAddressList>() {
                    @Override
                    public void onNext(NextOrderAddressList list) {
                        onSuccess(list);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    public void onSuccess(NextOrderAddressList list) {
                        DeliveryDetailView view = viewRef.get();
                        if (view != null) {
                            // Runs on the main thread via observeOn. Two calls started before
                            // either one succeeds both send the same page, because the value is
                            // read at request time and advanced only here.
                            pageIndex += 1;
                            view.hideLoading();
                            view.showNextOrderAddresses(list);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DeliveryDetailView view = viewRef.get();
                        if (view != null) {
                            view.hideLoading();
                            // pageIndex is left as it was on this path. An ApiException has its
                            // message passed to showCode; any other Throwable leads to showTotal.
                            if (e instanceof ApiException) {
                                view.showCode(e.getMessage());
                            } else {
                                view.showTotal();
                            }
                        }
                    }

                    @Override
                    public void onComplete() { }
                });
    }

    @Override
    public void callSenderIsNoContact(String orderId) {
        // The view must still be held here. The string returned on success is shown through
        // onSenderNoContactReported.
        viewRef.get().showLoading();

        ApiClient.getInstance().getApiService().callSenderIsNoContact(orderId)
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
                        onSuccess(s);
                    }

                    public void onSuccess(String message) {
                        DeliveryDetailView view = viewRef.get();
                        if (view != null) {
                            view.hideLoading();
                            view.onSenderNoContactReported(message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DeliveryDetailView view = viewRef.get();
                        if (view != null) {
                            view.hideLoading();
                            // An ApiException has its message passed to showStatus; any other
                            // Throwable leads to showCount. Loading is hidden before either
                            // branch.
                            if (e instanceof ApiException) {
                                view.showStatus(e.getMessage());
                            } else {
                                view.showCount();
                            }
                        }
                    }

                    @Override
                    public void onComplete() { }
                });
    }
}
