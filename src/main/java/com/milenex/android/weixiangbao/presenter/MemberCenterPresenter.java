/*
 * Two independent requests, the home load and the sign-in, run on the IO scheduler and report on
 * the Android main thread. Each subscription goes to the base class so unsubscribe cancels
 * whichever is still pending. The home load shows the member centre and then signals completion.
 * On failure it shows a title for an ApiException and the empty state otherwise. The sign-in shows
 * a subtitle on success and, on failure, either a detail message or hides the empty state.
 */
package com.milenex.android.weixiangbao.presenter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.milenex.android.weixiangbao.api.ApiClient;
import com.milenex.android.weixiangbao.api.ApiException;
import com.milenex.android.weixiangbao.api.BaseBean2ResultFunction;
import com.milenex.android.weixiangbao.api.ResultFunction;
import com.milenex.android.weixiangbao.bean.personal.MemberCenter;
import com.milenex.android.weixiangbao.callback.ToggleCallback;
import com.milenex.android.weixiangbao.mvp.base.BasePresenter;
import com.milenex.android.weixiangbao.mvp.view.MemberCenterView;

import java.lang.ref.WeakReference;

/**
 * Loads the member centre and sends the member sign-in. Both report to a weakly
 * held view.
 */
public class MemberCenterPresenter extends BasePresenter implements ToggleCallback {
    /**
     * Read afresh in every callback; once the view has been collected, results are dropped without
     * error.
     */
    private WeakReference<MemberCenterView> viewRef;

    public MemberCenterPresenter(MemberCenterView memberCenterView) {
        viewRef = new WeakReference<>(memberCenterView);
    }

    @Override
    public void loadMemberHome() {
        // No loading indicator is shown for this load. Only memberSignIn toggles it.
        ApiClient.getInstance().getApiService().getMemberHome()
                .map(new BaseBean2ResultFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MemberCenter>() {
                    @Override
                    public void onNext(MemberCenter memberCenter) {
                        onMemberCenter(memberCenter);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    // Forwards the mapped MemberCenter; nothing is shown if the view is gone.
                    public void onMemberCenter(MemberCenter memberCenter) {
                        MemberCenterView memberCenterView = viewRef.get();
                        if (memberCenterView != null) {
                            memberCenterView.showMemberCenter(memberCenter);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        MemberCenterView memberCenterView = viewRef.get();
                        if (memberCenterView != null) {
                            // An ApiException's message becomes the title; any other throwable
                            // shows the empty state, and onComplete is not called afterwards.
                            if (e instanceof ApiException) {
                                memberCenterView.showTitle(e.getMessage());
                            } else {
                                memberCenterView.showEmpty();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Reached only after a successful onNext, never after onError.
                        MemberCenterView memberCenterView = viewRef.get();
                        if (memberCenterView != null) {
                            memberCenterView.onComplete();
                        }
                    }
                });
    }

    /**
     * Shows loading first. Only the result and error callbacks hide it again, because onComplete is left
     * empty.
     */
    @Override
    public void memberSignIn() {
        viewRef.get().showLoading();
        // ResultFunction maps this reply to a String, which onNext passes to onSubtitle.
        ApiClient.getInstance().getApiService().memberSignIn()
                .map(new ResultFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onNext(String s) {
                        onSubtitle(s);

                    }

                    // Registered with the base class so unsubscribe can cancel the sign-in while
                    // it is still pending.
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    // Hides loading first, then shows the sign-in reply as the subtitle.
                    public void onSubtitle(String subtitle) {
                        MemberCenterView memberCenterView = viewRef.get();
                        if (memberCenterView != null) {
                            memberCenterView.hideLoading();
                            memberCenterView.showSubtitle(subtitle);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        MemberCenterView memberCenterView = viewRef.get();
                        if (memberCenterView != null) {
                            memberCenterView.hideLoading();
                            // Unlike the home load, errors here use showDetail and hideEmpty, so
                            // each request's failure lands in a different part of the view.
                            if (e instanceof ApiException) {
                                memberCenterView.showDetail(e.getMessage());
                            } else {
                                memberCenterView.hideEmpty();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
