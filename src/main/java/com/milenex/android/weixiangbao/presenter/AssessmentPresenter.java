/*
 * Drives an assessment screen: it fetches the list of questions and submits the answers as one
 * string, pushing each outcome to an AssessmentView held by weak reference. Both methods build the
 * same chain: an ApiService call is mapped through BaseBean2ResultFunction, run on the io
 * scheduler, observed on the Android main thread, and its Disposable is handed to BasePresenter
 * through addDisposable. Each callback reads the weak reference again and does nothing if the view
 * has been collected. Only submitAnswers shows a loading indicator, and it touches the view
 * directly before the request starts.
 */
package com.milenex.android.weixiangbao.presenter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.milenex.android.weixiangbao.api.ApiClient;
import com.milenex.android.weixiangbao.api.ApiException;
import com.milenex.android.weixiangbao.api.BaseBean2ResultFunction;
import com.milenex.android.weixiangbao.bean.personal.AssessmentResult;
import com.milenex.android.weixiangbao.bean.personal.AssessmentSubject;
import com.milenex.android.weixiangbao.callback.ClickCallback;
import com.milenex.android.weixiangbao.mvp.base.BasePresenter;
import com.milenex.android.weixiangbao.mvp.view.AssessmentView;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Behaviors of loading question list and submitting answers.
 *
 */
public class AssessmentPresenter extends BasePresenter implements ClickCallback {

    /**
     * A weak reference does not keep the view reachable while a request is in flight, which is why
     * each callback checks get() for null before using it.
     */
    private WeakReference<AssessmentView> view;

    /**
     * Wraps the given view at once, so the presenter never holds a strong reference to it.
     */
    public AssessmentPresenter(AssessmentView view) {
        this.view = new WeakReference<>(view);
    }

    @Override
    public void loadSubjects() {
        // Loads the question list. No loading indicator is shown, so the view only hears about a
        // result, an error or onComplete.
        ApiClient.getInstance().getApiService().getOnlineCheckAnswer()
                .map(new BaseBean2ResultFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registers the subscription with BasePresenter, as every request in this
                        // presenter does.
                        AssessmentPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void onNext(Object o) {
                        // The map step yields a raw Object, so the list type is only asserted by
                        // an unchecked cast; because of type erasure the element type is not
                        // checked here and would only fail where elements are read.
                        @SuppressWarnings("unchecked")
                        List<AssessmentSubject> result = (List<AssessmentSubject>) o;
                        handleSubjects(result);
                    }

                    // Runs on the main thread because of observeOn, and hands the list over only
                    // while the view is still alive.
                    public void handleSubjects(List<AssessmentSubject> result) {
                        AssessmentView target = view.get();
                        if (null != target) {
                            target.showAssessmentSubjects(result);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        AssessmentView target = view.get();
                        if (null != target) {
                            // An ApiException's message is passed through to the view. Any other
                            // throwable gets showEmpty, which carries no message.
                            if (e instanceof ApiException) {
                                target.showMessage(e.getMessage());
                            } else {
                                target.showEmpty();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Under the Observable contract onComplete follows a successful stream and
                        // is not called after onError, so the view's onComplete signals success
                        // only.
                        AssessmentView target = view.get();
                        if (null != target) {
                            target.onComplete();
                        }
                    }
                });
    }

    @Override
    public void submitAnswers(String answerList) {
        // Called before subscribing, and view.get() is used here without a null check, so this
        // method expects the view to still be alive.
        view.get().showLoading();
        ApiClient.getInstance().getApiService().submitOnlineCheck(answerList)
                .map(new BaseBean2ResultFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        AssessmentPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void onNext(Object o) {
                        // A plain cast: the submit call must yield an AssessmentResult after the
                        // map step, and any other type throws ClassCastException here.
                        AssessmentResult result = (AssessmentResult) o;
                        handleResult(result);
                    }

                    public void handleResult(AssessmentResult result) {
                        AssessmentView target = view.get();
                        if (null != target) {
                            // The loading indicator is closed on both success and error, pairing
                            // the showLoading above. Because onComplete is empty, these are the only two
                            // places that close it.
                            target.hideLoading();
                            target.showAssessmentResult(result);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        AssessmentView target = view.get();
                        if (null != target) {
                            target.hideLoading();
                            // Unlike loadSubjects, an ApiException message goes to showTitle, and
                            // any other failure offers a retry through showRetry.
                            if (e instanceof ApiException) {
                                target.showTitle(e.getMessage());
                            } else {
                                target.showRetry();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
