/*
 * Loads online-study subjects fifteen at a time and remembers the next page number between calls,
 * so repeated loads page forward. A refresh restarts at page one. Each successful response
 * advances the page and tells the view whether another page may follow.
 */
package com.milenex.android.weixiangbao.presenter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.milenex.android.weixiangbao.api.ApiClient;
import com.milenex.android.weixiangbao.api.ApiException;
import com.milenex.android.weixiangbao.api.BaseBean2ResultFunction;
import com.milenex.android.weixiangbao.bean.personal.Train;
import com.milenex.android.weixiangbao.callback.StateCallback;
import com.milenex.android.weixiangbao.mvp.base.BasePresenter;
import com.milenex.android.weixiangbao.mvp.view.SubjectListView;

import java.lang.ref.WeakReference;

/**
 * Answers StateCallback requests for a weakly held SubjectListView.
 */
public class TrainPresenterImpl extends BasePresenter implements StateCallback {

    private WeakReference<SubjectListView> viewRef;
    /**
     * The next page to request, counted from 1; only a refresh or a successful response changes
     * it.
     */
    private long pageNum = 1L;

    public TrainPresenterImpl(SubjectListView view) {
        viewRef = new WeakReference<>(view);
    }

    @Override
    public void loadOnlineStudy(boolean isRefresh) {
        if (isRefresh) {
            pageNum = 1L;
        }

        // pages of 15 items; a full page means more may follow
        ApiClient.getInstance().getApiService().getOnlineStudy(pageNum, 15L).map(new BaseBean2ResultFunction())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer() {
            public void onSuccess(Train train) {
                SubjectListView view = viewRef.get();
                if (view != null) {
                    // The page advances only when the view is still present, and an error leaves
                    // it unchanged, so the next load asks for the same page again.
                    pageNum++;
                    // A page with fewer than 15 items is the last one: 9 items passes false, while
                    // exactly 15 passes true even if nothing follows, and the next load then gets
                    // fewer than 15 and passes false.
                    if (train.getData().size() < 15L) {
                        view.showSubjects(train.getData(), isRefresh, false);
                    } else {
                        view.showSubjects(train.getData(), isRefresh, true);
                    }
                }
            }

            @Override
            public void onNext(Object o) {
                onSuccess((Train) o);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onError(Throwable e) {
                // An ApiException shows its message and any other error shows the empty state;
                // pageNum is left where it was.
                SubjectListView view = viewRef.get();
                if (view != null) {
                    if (e instanceof ApiException) {
                        view.showMessage(e.getMessage());
                    } else {
                        view.showEmpty();
                    }
                }
            }

            @Override
            public void onComplete() {
                // Reached only after a successful stream, because onComplete does not follow
                // onError.
                SubjectListView view = viewRef.get();
                if (view != null) {
                    view.onComplete();
                }
            }
        });
    }
}
