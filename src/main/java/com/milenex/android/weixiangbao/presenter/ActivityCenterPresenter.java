/*
 * Fetches the activity list from the API service and passes the outcome to an ActivityListView
 * held through a WeakReference. loadActivities builds a single RxJava chain.
 * BaseBean2ResultFunction unwraps the response, the request runs on the io scheduler, and the
 * callbacks run on the Android main thread. Each callback reads the weak reference again and skips
 * the view if it has been cleared, so a response that arrives after the view is gone changes
 * nothing. The subscription is registered with BasePresenter through addDisposable as soon as it
 * starts.
 */
package com.milenex.android.weixiangbao.presenter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.milenex.android.weixiangbao.api.ApiClient;
import com.milenex.android.weixiangbao.api.ApiException;
import com.milenex.android.weixiangbao.api.BaseBean2ResultFunction;
import com.milenex.android.weixiangbao.bean.personal.ActivityCenter;
import com.milenex.android.weixiangbao.callback.ActivityCenterCallback;
import com.milenex.android.weixiangbao.mvp.base.BasePresenter;
import com.milenex.android.weixiangbao.mvp.view.ActivityListView;

import java.lang.ref.WeakReference;

public class ActivityCenterPresenter extends BasePresenter implements ActivityCenterCallback {

    /**
     * Weak so the presenter does not keep the view alive; every use in this class checks get() for
     * null first.
     */
    private WeakReference<ActivityListView> mViewRef;

    public ActivityCenterPresenter(ActivityListView ActivityListView) {
        mViewRef = new WeakReference<>(ActivityListView);
    }

    @Override
    public void loadActivities() {

        // No loading indicator is shown for this request, so none of the callbacks below call
        // hideLoading.
        ApiClient.getInstance().getApiService().getActivity()
                .map(new BaseBean2ResultFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ActivityCenter>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Registered at subscribe time, before any value or error can arrive.
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(ActivityCenter activityCenter) {
                        handleActivities(activityCenter);
                    }

                    private void handleActivities(ActivityCenter activityCenter) {

                        ActivityListView activityListView = mViewRef.get();
                        if (activityListView != null) {

                            // The whole ActivityCenter is handed to the view as emitted, without
                            // any filtering here.
                            activityListView.showActivities(activityCenter);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {

                        ActivityListView activityListView = mViewRef.get();
                        if (activityListView != null) {
                            // ApiException text is shown as a message. Other Throwables go to
                            // showLoadError instead.
                            if (throwable instanceof ApiException) {
                                activityListView.showMessage(throwable.getMessage());
                            } else {
                                activityListView.showLoadError();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                        // Reached only when the stream ends without error; after onError RxJava
                        // does not call onComplete, so the view's onComplete never follows
                        // showLoadError or showMessage.
                        ActivityListView activityListView = mViewRef.get();
                        if (activityListView != null) {
                            // This calls the view's own onComplete, which is separate from the
                            // presenter's loadActivities that started the request.
                            activityListView.onComplete();
                        }

                    }


                });
    }
}
