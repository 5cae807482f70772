package com.milenex.android.weixiangbao.mvp.view;

import com.milenex.android.weixiangbao.bean.personal.TrainSubject;
import com.milenex.android.weixiangbao.mvp.base.LoadView;

import java.util.List;

/**
 * 科目列表
 */
public interface SubjectListView extends LoadView {

    /**
     * 列表
     *
     * @param subjects 科目列表
     * @param clear    是否清空
     * @param isEnd    是否底部
     */
    void showSubjects(List<TrainSubject> subjects, boolean clear, boolean isEnd);

    /**
     * 提示
     *
     * @param message 提示内容
     */
    void showMessage(String message);

    /**
     * 空布局
     */
    void showEmpty();

}
