/*
 * Feeds a MemberDataView with three kinds of data: the personal home summary, a paged list of
 * messages, and an invitation share link. Each request runs on an RxJava IO thread and answers on
 * the Android main thread. There the view is read through a weak reference and left alone if it
 * has been collected. Message paging keeps its position in the nextPage field, which loadMessages
 * resets on refresh and onNext advances as pages arrive. Subscriptions are registered with
 * BasePresenter through addDisposable.
 */
package com.milenex.android.weixiangbao.presenter;

import io.reactivex.Observer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import com.milenex.android.weixiangbao.api.ApiClient;
import com.milenex.android.weixiangbao.api.ApiException;
import com.milenex.android.weixiangbao.api.BaseBean2ResultFunction;
import com.milenex.android.weixiangbao.bean.personal.IndexMessageList;
import com.milenex.android.weixiangbao.bean.personal.MemberData;
import com.milenex.android.weixiangbao.bean.personal.Share;
import com.milenex.android.weixiangbao.callback.ToggleViewCallback;
import com.milenex.android.weixiangbao.mvp.base.BasePresenter;
import com.milenex.android.weixiangbao.mvp.view.MemberDataView;

import java.lang.ref.WeakReference;

/**
 * Intro: 会员消息
 */

public class MemberMessagePresenter extends BasePresenter implements ToggleViewCallback {
    /**
     * Held weakly; every callback null-checks get() before touching the view.
     */
    private WeakReference<MemberDataView> viewRef;

    public MemberMessagePresenter(MemberDataView view) {
        viewRef = new WeakReference<>(view);
    }

    /**
     * Page index for the next selectMessageList call, starting at 1. It only advances after a page
     * arrives, so a failed request asks for the same page again.
     */
    private long nextPage = 1;

    @Override
    public void loadPersonalHome() {
        // subscribeOn keeps the request off the main thread, and observeOn returns the callbacks
        // to the Android main thread, where the view is updated.
        ApiClient.getInstance().getApiService()
                .getPersonalHome()
                .map(new BaseBean2ResultFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MemberData>() {
                    @Override
                    public void onNext(MemberData memberData) {
                        MemberDataView memberDataView = viewRef.get();
                        if (memberDataView != null) {
                            memberDataView.showMemberData(memberData);
                        }
                    }

                    // An ApiException message is shown as the title, and any other throwable
                    // switches the view to its empty state.
                    @Override
                    public void onError(Throwable e) {
                        MemberDataView memberDataView = viewRef.get();
                        if (memberDataView != null) {
                            if (e instanceof ApiException) {
                                memberDataView.showTitle(e.getMessage());
                            } else {
                                memberDataView.showEmpty();
                            }
                        }
                    }

                    // Registers the subscription with BasePresenter; the other two requests do the
                    // same.
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    // Runs only after a successful load, and then shows the member content.
                    @Override
                    public void onComplete() {
                        MemberDataView memberDataView = viewRef.get();
                        if (memberDataView != null) {
                            memberDataView.onMemberLoaded();
                        }
                    }
                });
    }

    /**
     * isRefresh is final so the callbacks can forward it to showMessages and onLoadFailed.
     */
    @Override
    public void loadMessages(final boolean isRefresh) {
        // A refresh restarts from page 1, while a load-more call keeps the current nextPage. For
        // example, after pages 1 and 2 arrive nextPage is 3, and a refresh sets it back to 1.
        if (isRefresh) {
            nextPage = 1;
        }
        // Pages hold 15 messages; a shorter page means there is nothing more to load
        ApiClient.getInstance().getApiService()
                .selectMessageList(nextPage, 15)
                .map(new BaseBean2ResultFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<IndexMessageList>() {
                    // Called on the main thread with one page of messages; getData() is the list
                    // that is both measured and passed on.
                    @Override
                    public void onNext(IndexMessageList indexMessageList) {
                        MemberDataView memberDataView = viewRef.get();
                        if (memberDataView != null) {
                            // nextPage only moves when a view is present, so a page that arrives
                            // after the view is collected does not advance it.
                            nextPage++;
                            // The third argument says whether more may follow: a page of 15 passes
                            // true, while 14 or fewer passes false, as does an empty page.
                            if (indexMessageList.getData().size() < 15) {
                                memberDataView.showMessages(indexMessageList.getData(), isRefresh, false);
                            } else {
                                memberDataView.showMessages(indexMessageList.getData(), isRefresh, true);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        MemberDataView memberDataView = viewRef.get();
                        if (memberDataView != null) {
                            // Other failures tell the view through onLoadFailed whether the failed
                            // load was a refresh.
                            if (e instanceof ApiException) {
                                memberDataView.showSubtitle(e.getMessage());
                            } else {
                                memberDataView.onLoadFailed(isRefresh);
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    // Reached only when the stream ends without error.
                    @Override
                    public void onComplete() {
                        MemberDataView memberDataView = viewRef.get();
                        if (memberDataView != null) {
                            memberDataView.onMessagesLoaded();
                        }
                    }
                });
    }

    /**
     * Only the inviteUrl of the Share result is passed on, to shareInviteUrl.
     */
    @Override
    public void shareInvitationCode() {
        ApiClient.getInstance().getApiService()
                .shareInvitationCode()
                .map(new BaseBean2ResultFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Share>() {
                    @Override
                    public void onNext(Share share) {
                        MemberDataView memberDataView = viewRef.get();
                        if (memberDataView != null) {
                            memberDataView.shareInviteUrl(share.getInviteUrl());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        MemberDataView memberDataView = viewRef.get();
                        if (memberDataView != null) {
                            // Neither error branch forwards the exception message: an ApiException
                            // calls showCount and any other throwable calls showTotal.
                            if (e instanceof ApiException) {
                                memberDataView.showCount();
                            } else {
                                memberDataView.showTotal();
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
