package com.milenex.android.weixiangbao.callback;

import com.milenex.android.weixiangbao.mvp.base.Presenter;

public interface CompleteCallback extends Presenter {

  void loadActivities();
}
