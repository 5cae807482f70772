package com.milenex.android.weixiangbao.mvp.view;

import com.milenex.android.weixiangbao.bean.personal.AssessmentResult;
import com.milenex.android.weixiangbao.bean.personal.AssessmentSubject;
import com.milenex.android.weixiangbao.mvp.base.LoadView;

import java.util.List;

/**
 * Assessment view. The result and the subject list arrive through separate calls, and the list has
 * no paging flags, so it is given whole.
 */
public interface AssessmentView extends LoadView {

    /**
     * 评估结果
     *
     * @param assessmentResult 评估结果
     */
    void showAssessmentResult(AssessmentResult assessmentResult);

    /**
     * 评估题目
     *
     * @param assessmentSubjects 评估题目
     */
    void showAssessmentSubjects(List<AssessmentSubject> assessmentSubjects);

    /**
     * 提示
     *
     * @param message 提示
     */
    void showMessage(String message);

    /**
     * 标题
     *
     * @param title 标题
     */
    void showTitle(String title);

    /**
     * 空布局
     */
    void showEmpty();

    /**
     * 重试
     */
    void showRetry();
}
