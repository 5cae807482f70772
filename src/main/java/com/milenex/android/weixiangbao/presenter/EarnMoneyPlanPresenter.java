/*
 * Fetches the earn-money plan through the API service and passes the result, the completion or an
 * error to an EarnPlanView. The view is held through a weak reference. The request's Disposable
 * goes to BasePresenter through addDisposable. Each callback returns early once the view has been
 * collected, so a reply that arrives after the screen is gone is dropped.
 */
package com.milenex.android.weixiangbao.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observer;

import com.milenex.android.weixiangbao.api.ApiClient;
import com.milenex.android.weixiangbao.api.ApiException;
import com.milenex.android.weixiangbao.api.BaseBean2ResultFunction;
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
   * Weak, so a pending request does not keep the view alive; each callback reads it again rather
   * than caching it.
   */
  private WeakReference<EarnPlanView> viewRef;

  public EarnMoneyPlanPresenter(EarnPlanView view) {
    viewRef = new WeakReference<>(view);
  }

  /**
   * BaseBean2ResultFunction maps the reply to an EarnMoneyPlan. The call runs on the IO scheduler
   * and its callbacks on the Android main thread, so the view is only touched there.
   */
  @Override
  public void loadAuthenticatedStatus() {
    ApiClient.getInstance()
        .getApiService()
        .getAuthenticatedStatus()
        .map(new BaseBean2ResultFunction<EarnMoneyPlan>())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<EarnMoneyPlan>() {
          @Override
          public void onNext(EarnMoneyPlan earnMoneyPlan) {
            EarnPlanView view = viewRef.get();
            if (view == null) return;
            view.showEarnMoneyPlan(earnMoneyPlan);
          }

          @Override
          public void onSubscribe(Disposable d) {
            addDisposable(d);
          }

          @Override
          public void onComplete() {
            EarnPlanView view = viewRef.get();
            if (view == null) return;
            view.onComplete();
          }

          @Override
          public void onError(Throwable e) {
            EarnPlanView view = viewRef.get();
            if (view == null) return;
            // An ApiException carries a message that is shown as text; any other failure, such as
            // a network error, gets the generic load error.
            if (e instanceof ApiException) {
              view.showMessage(e.getMessage());
              return;
            }
            view.showLoadError();
          }
        });

  }
}
