package com.milenex.android.weixiangbao.presenter;

import a.a.b.b_2;
import a.a.g_2;

import com.milenex.android.weixiangbao.api.ApiClient;
import com.milenex.android.weixiangbao.api.ApiException;
import com.milenex.android.weixiangbao.api.BeanResultFunction;
import com.milenex.android.weixiangbao.bean.personal.EarnMoneyPlan;
import com.milenex.android.weixiangbao.callback.FinishCallback;
import com.milenex.android.weixiangbao.mvp.base.BasePresenter;
import com.milenex.android.weixiangbao.mvp.view.EarnPlanView;

import java.lang.ref.WeakReference;

/**
 * 加载赚钱计划并交给视图显示
 */

public class EarnMoneyPlanPresenter extends BasePresenter implements FinishCallback {
  /**
   * Held weakly so a pending request does not keep the view reachable; every callback reads it
   * again and drops its work once it returns null.
   */
  private WeakReference<EarnPlanView> viewRef;

  public EarnMoneyPlanPresenter(EarnPlanView view) {
    viewRef = new WeakReference<>(view);
  }

  /**
   * Loads the earn money plan and hands it to the view. No loading indicator is shown, so none of
   * the callbacks hides one.
   */
  @Override
  public void onFinish() {
    ApiClient.getInstance()
        .getApiService()
        .getEarnMoneyPlan()
        .b(new BeanResultFunction<EarnMoneyPlan>())
        .b(a.a.h.a_2.b())
        .a(a.a.a.b.a_2.a())
        .a(new g_2<EarnMoneyPlan>() {
          @Override
          public void a_(EarnMoneyPlan earnMoneyPlan) {
            EarnPlanView view = viewRef.get();
            if (view == null) return;
            view.showEarnMoneyPlan(earnMoneyPlan);
          }

          @Override
          public void a(b_2 d) {
            addDisposable(d);
          }

          @Override
          public void j_() {
            EarnPlanView view = viewRef.get();
            if (view == null) return;
            view.onComplete();
          }

          @Override
          public void a(Throwable e) {
            EarnPlanView view = viewRef.get();
            if (view == null) return;
            // An ApiException carries a message meant for the user; any other Throwable gets the
            // generic load error instead.
            if (e instanceof ApiException) {
              view.showMessage(e.getMessage());
              return;
            }
            view.showLoadError();
          }
        });

  }
}
