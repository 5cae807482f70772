/*
 * Fetches an article by passing 3 to getArticle and shows the outcome on a ContentLoadView held
 * only weakly. The request runs on the IO scheduler and its callbacks run on the Android main
 * thread. Each subscription is handed to the base class so unsubscribe can cancel it. Success
 * shows the content and then signals completion. A failure shows the message of an ApiException
 * and otherwise only finishes loading.
 */
package com.milenex.android.weixiangbao.presenter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.milenex.android.weixiangbao.api.ApiClient;
import com.milenex.android.weixiangbao.api.ApiException;
import com.milenex.android.weixiangbao.api.BaseBean2ResultFunction;
import com.milenex.android.weixiangbao.bean.personal.Content;
import com.milenex.android.weixiangbao.callback.ActionCallback;
import com.milenex.android.weixiangbao.mvp.base.BasePresenter;
import com.milenex.android.weixiangbao.mvp.view.ContentLoadView;

import java.lang.ref.WeakReference;

public class ContentPresenter extends BasePresenter implements ActionCallback {
    /**
     * Weak so a pending request does not keep a closed view alive; every callback reads it again
     * and skips the view when it is gone.
     */
    private WeakReference<ContentLoadView> viewRef;

    public ContentPresenter(ContentLoadView contentLoadView) {
        viewRef = new WeakReference<>(contentLoadView);
    }

    @Override
    public void loadArticle() {
        ApiClient.getInstance().getApiService().getArticle(3)
                .map(new BaseBean2ResultFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Content>() {
                    @Override
                    public void onNext(Content content) {
                        onContent(content);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    // Called from onNext; a view collected before the reply arrives just misses
                    // the content.
                    public void onContent(Content content) {
                        ContentLoadView contentLoadView = viewRef.get();
                        if (contentLoadView != null) {
                            contentLoadView.showContent(content);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ContentLoadView contentLoadView = viewRef.get();
                        if (contentLoadView != null) {
                            // RxJava never calls onComplete after onError, so on failure the view
                            // hears nothing beyond this branch.
                            if (e instanceof ApiException) {
                                contentLoadView.showMessage(e.getMessage());
                            } else {
                                contentLoadView.finishLoading();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        ContentLoadView contentLoadView = viewRef.get();
                        if (contentLoadView != null) {
                            contentLoadView.onComplete();
                        }
                    }
                });
    }
}
