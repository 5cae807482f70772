/*
 * Drives three lookups for a CoordinateView: the full dictionary data, and an
 * address-to-coordinate request made either for the pick address or for the collect address. Each
 * method shows the view's loading dialog, issues the request on an RxJava IO thread and handles
 * the answer on the Android main thread. There the view is fetched again through a weak reference
 * and skipped if it has been collected. Errors are split into ApiException, whose message is
 * passed to the view, and every other throwable, which gets a fixed fallback call. Each
 * subscription is handed to BasePresenter through addDisposable.
 */
package com.milenex.android.weixiangbao.presenter;

import io.reactivex.Observer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import com.milenex.android.weixiangbao.api.ApiClient;
import com.milenex.android.weixiangbao.api.ApiException;
import com.milenex.android.weixiangbao.api.BaseBean2ResultFunction;
import com.milenex.android.weixiangbao.bean.mail.Coordinate;
import com.milenex.android.weixiangbao.bean.mail.DictInfo;
import com.milenex.android.weixiangbao.callback.FilterCallback;
import com.milenex.android.weixiangbao.mvp.base.BasePresenter;
import com.milenex.android.weixiangbao.mvp.view.CoordinateView;

import java.lang.ref.WeakReference;

/**
 * Presenter for dictionary and coordinate lookups. Every callback first calls hideLoadingDialog on the
 * view and only then shows the result or the error, so that call always comes before new content
 * or an error reaches the view.
 */
public class DictCoordinatePresenter extends BasePresenter implements FilterCallback {
    /**
     * Held weakly so in-flight requests do not keep the view alive; the callbacks null-check each
     * get() before using it.
     */
    private WeakReference<CoordinateView> viewRef;

    public DictCoordinatePresenter(CoordinateView view) {
        viewRef = new WeakReference<>(view);
    }

    /**
     * 获取到所有字典信息
     */
    @Override
    public void loadDictInfo() {
        // The dialog is shown before the request is built; onNext and onError both close it, while
        // onComplete makes no view call.
        viewRef.get().showLoadingDialog();
        // subscribeOn puts the request on an IO thread, and observeOn brings every callback back
        // to the Android main thread, where the view calls are made.
        ApiClient.getInstance().getApiService()
                .getDictInfo()
                .map(new BaseBean2ResultFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DictInfo>() {
                    // hideLoadingDialog is called before showDictInfo, so the dialog is already
                    // closed when the data is handed over.
                    @Override
                    public void onNext(DictInfo dictInfo) {
                        CoordinateView coordinateView = viewRef.get();
                        if (coordinateView != null) {
                            coordinateView.hideLoadingDialog();
                            coordinateView.showDictInfo(dictInfo);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        CoordinateView coordinateView = viewRef.get();
                        if (coordinateView != null) {
                            coordinateView.hideLoadingDialog();
                            // For the dictionary, an ApiException message is shown as a subtitle,
                            // while other throwables only end loading and show no message.
                            if (e instanceof ApiException) {
                                coordinateView.showSubtitle(e.getMessage());
                            } else {
                                coordinateView.finishLoading();
                            }
                        }
                    }

                    // Registers the subscription with BasePresenter through addDisposable as it
                    // starts; the two coordinate lookups do the same.
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 获取坐标信息
     */
    @Override
    public void loadPickCoordinate(String address) {
        // The address goes unchanged to getCoordinate, and the result is routed to showCoordinate,
        // which is what separates this pick lookup from loadCollectCoordinate.
        viewRef.get().showLoadingDialog();
        ApiClient.getInstance().getApiService()
                .getCoordinate(address)
                .map(new BaseBean2ResultFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Coordinate>() {
                    @Override
                    public void onNext(Coordinate coordinate) {
                        CoordinateView coordinateView = viewRef.get();
                        if (coordinateView != null) {
                            coordinateView.hideLoadingDialog();
                            coordinateView.showCoordinate(coordinate);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        CoordinateView coordinateView = viewRef.get();
                        if (coordinateView != null) {
                            coordinateView.hideLoadingDialog();
                            // Both coordinate lookups fall back to showEmpty for a
                            // non-ApiException failure, but the pick lookup puts the ApiException
                            // message in showDetail.
                            if (e instanceof ApiException) {
                                coordinateView.showDetail(e.getMessage());
                            } else {
                                coordinateView.showEmpty();
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取坐标信息
     */
    @Override
    public void loadCollectCoordinate(String address) {
        // The same getCoordinate request as loadPickCoordinate, for the collect address; it routes the
        // result to showNewCoordinate, so the view can tell the two lookups apart.
        viewRef.get().showLoadingDialog();
        ApiClient.getInstance().getApiService()
                .getCoordinate(address)
                .map(new BaseBean2ResultFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Coordinate>() {
                    // The dialog is closed before the coordinate reaches showNewCoordinate, in the
                    // same order as the pick lookup.
                    @Override
                    public void onNext(Coordinate coordinate) {
                        CoordinateView coordinateView = viewRef.get();
                        if (coordinateView != null) {
                            coordinateView.hideLoadingDialog();
                            coordinateView.showNewCoordinate(coordinate);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        CoordinateView coordinateView = viewRef.get();
                        if (coordinateView != null) {
                            coordinateView.hideLoadingDialog();
                            // Here the ApiException message goes to showNote rather than
                            // showDetail, which keeps failures of the two address lookups on
                            // separate view calls.
                            if (e instanceof ApiException) {
                                coordinateView.showNote(e.getMessage());
                            } else {
                                coordinateView.showEmpty();
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
