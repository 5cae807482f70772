/*
 * Runs the getArticle request on the IO scheduler, maps the reply to Content and delivers every
 * callback on the Android main thread, with the schedulers named in full rather than imported. Its
 * subscription is kept by the base class so unsubscribe cancels it. Success shows the content and
 * then signals completion. An ApiException shows its message, and any other failure offers a
 * retry.
 */
package com.milenex.android.weixiangbao.presenter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.milenex.android.weixiangbao.api.ApiClient;
import com.milenex.android.weixiangbao.api.ApiException;
import com.milenex.android.weixiangbao.api.BaseBean2ResultFunction;
import com.milenex.android.weixiangbao.bean.personal.Content;
import com.milenex.android.weixiangbao.callback.TapCallback;
import com.milenex.android.weixiangbao.mvp.base.BasePresenter;
import com.milenex.android.weixiangbao.mvp.view.ContentStatusView;

import java.lang.ref.WeakReference;

/**
 * Loads content with argument 2 and routes the outcome to a weakly held view.
 */
public class NoticePresenter extends BasePresenter implements TapCallback {
    /**
     * Weak so a pending request does not keep the view alive; each callback checks it before use.
     */
    private WeakReference<ContentStatusView> viewRef;

    public NoticePresenter(ContentStatusView contentStatusView) {
        viewRef = new WeakReference<>(contentStatusView);
    }

    @Override
    public void loadArticle() {
        ApiClient.getInstance().getApiService().getArticle(2)
                .map(new BaseBean2ResultFunction())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<Content>() {
                    @Override
                    public void onNext(Content content) {
                        onContent(content);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    // Reached from onNext; the content is dropped if the view was collected
                    // meanwhile.
                    public void onContent(Content content) {
                        ContentStatusView contentStatusView = viewRef.get();
                        if (contentStatusView != null) {
                            contentStatusView.showContent(content);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ContentStatusView contentStatusView = viewRef.get();
                        if (contentStatusView != null) {
                            // Failures other than ApiException show a retry option, unlike the
                            // article load with argument 3, which only finishes loading.
                            if (e instanceof ApiException) {
                                contentStatusView.showMessage(e.getMessage());
                            } else {
                                contentStatusView.showRetry();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Follows a successful onNext; after onError RxJava does not call this.
                        ContentStatusView contentStatusView = viewRef.get();
                        if (contentStatusView != null) {
                            contentStatusView.onComplete();
                        }
                    }
                });
    }
}
