package com.milenex.android.weixiangbao.callback;

import com.milenex.android.weixiangbao.mvp.base.Presenter;

/**
 * Implementers must provide both the subject load and the answer submit.
 */
public interface ClickCallback extends Presenter {

  void loadSubjects();

  void submitAnswers(String answerList);
}
