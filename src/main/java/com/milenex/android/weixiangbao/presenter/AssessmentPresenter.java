package com.milenex.android.weixiangbao.presenter;

import a.a.g_2;

import com.milenex.android.weixiangbao.api.ApiClient;
import com.milenex.android.weixiangbao.api.ApiException;
import com.milenex.android.weixiangbao.api.ResponseTransformer;
import com.milenex.android.weixiangbao.bean.personal.AssessmentResult;
import com.milenex.android.weixiangbao.bean.personal.AssessmentSubject;
import com.milenex.android.weixiangbao.mvp.AssessmentContract;
import com.milenex.android.weixiangbao.mvp.base.BasePresenter;
import com.milenex.android.weixiangbao.mvp.view.AssessmentView;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Behaviors of loading question list and submitting answers.
 *
 */
public class AssessmentPresenter extends BasePresenter implements AssessmentContract {

    /**
     * Held weakly so a pending request does not keep the view alive. Every callback re-reads it
     * and does nothing once it has been cleared.
     */
    private WeakReference<AssessmentView> view;

    public AssessmentPresenter(AssessmentView view) {
        this.view = new WeakReference<>(view);
    }

    @Override
    public void onClick() {
        // Loads the question list. No loading indicator is shown, so the view only hears about a
        // result, an error or onSubjectsComplete.
        ApiClient.getInstance().getService().getAssessmentSubjects()
                .b(new ResponseTransformer())
                .b(a.a.h.a_2.b())
                .a(a.a.a.b.a_2.a())
                .a(new g_2() {
                    @Override
                    public void a(a.a.b.b_2 d) {
                        AssessmentPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void a_(Object o) {
                        // Only the List itself is checked by this cast. A wrong element type
                        // surfaces later, when an element is read as AssessmentSubject.
                        @SuppressWarnings("unchecked")
                        List<AssessmentSubject> result = (List<AssessmentSubject>) o;
                        handleSubjects(result);
                    }

                    public void handleSubjects(List<AssessmentSubject> result) {
                        AssessmentView target = view.get();
                        if (null != target) {
                            target.showSubjects(result);
                        }
                    }

                    @Override
                    public void a(Throwable e) {
                        AssessmentView target = view.get();
                        if (null != target) {
                            // An ApiException's message is passed through to the view. Any other
                            // throwable gets showSubjectsFailed, which carries no message.
                            if (e instanceof ApiException) {
                                target.showSubjectsError(e.getMessage());
                            } else {
                                target.showSubjectsFailed();
                            }
                        }
                    }

                    @Override
                    public void j_() {
                        AssessmentView target = view.get();
                        if (null != target) {
                            target.onSubjectsComplete();
                        }
                    }
                });
    }

    @Override
    public void onClickWithText(String token) {
        // Assumes the view is still attached when the submit starts. The callbacks check it again
        // because they run later.
        view.get().showLoading();
        ApiClient.getInstance().getService().submitAssessment(token)
                .b(new ResponseTransformer())
                .b(a.a.h.a_2.b())
                .a(a.a.a.b.a_2.a())
                .a(new g_2() {
                    @Override
                    public void a(a.a.b.b_2 d) {
                        AssessmentPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void a_(Object o) {
                        AssessmentResult result = (AssessmentResult) o;
                        handleResult(result);
                    }

                    public void handleResult(AssessmentResult result) {
                        AssessmentView target = view.get();
                        if (null != target) {
                            // The loading indicator is closed on both success and error, pairing
                            // the showLoading above. Because j_ is empty, these are the only two
                            // places that close it.
                            target.hideLoading();
                            target.showResult(result);
                        }
                    }

                    @Override
                    public void a(Throwable e) {
                        AssessmentView target = view.get();
                        if (null != target) {
                            target.hideLoading();
                            if (e instanceof ApiException) {
                                target.showResultError(e.getMessage());
                            } else {
                                target.showResultFailed();
                            }
                        }
                    }

                    @Override
                    public void j_() {

                    }
                });
    }
}
