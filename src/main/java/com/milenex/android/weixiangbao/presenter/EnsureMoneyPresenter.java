package com.milenex.android.weixiangbao.presenter;

import a.a.b.b_2;
import a.a.g_2;

import com.milenex.android.weixiangbao.api.ApiClient;
import com.milenex.android.weixiangbao.api.ApiException;
import com.milenex.android.weixiangbao.api.ApiResultFunction;
import com.milenex.android.weixiangbao.api.BeanResultFunction;
import com.milenex.android.weixiangbao.bean.personal.EnsureMoney;
import com.milenex.android.weixiangbao.callback.PageSwitchCallback;
import com.milenex.android.weixiangbao.mvp.base.BasePresenter;
import com.milenex.android.weixiangbao.mvp.view.EnsureMoneyView;

import java.lang.ref.WeakReference;

/**
 * 保证金查询及提交
 */

public class EnsureMoneyPresenter extends BasePresenter implements PageSwitchCallback {
  /**
   * Held weakly; every callback checks for null before touching the view.
   */
  private WeakReference<EnsureMoneyView> viewRef;

  public EnsureMoneyPresenter(EnsureMoneyView view) {
    viewRef = new WeakReference<>(view);
  }

  /**
   * Queries the ensure money and shows it, then forwards completion to onComplete. No loading
   * indicator is involved.
   */
  @Override
  public void onPageNext() {
    ApiClient.getInstance()
        .getApiService()
        .getEnsureMoney()
        .b(new BeanResultFunction<EnsureMoney>())
        .b(a.a.h.a_2.b())
        .a(a.a.a.b.a_2.a())
        .a(new g_2<EnsureMoney>() {
          @Override
          public void a_(EnsureMoney ensureMoney) {
            EnsureMoneyView view = viewRef.get();
            if (view == null) return;
            view.showEnsureMoney(ensureMoney);
          }

          @Override
          public void a(b_2 d) {
            addDisposable(d);
          }

          @Override
          public void j_() {
            EnsureMoneyView view = viewRef.get();
            if (view == null) return;
            view.onComplete();
          }

          @Override
          public void a(Throwable e) {
            EnsureMoneyView view = viewRef.get();
            if (view == null) return;
            // Only ApiException messages are shown verbatim; everything else falls back to
            // showLoadError.
            if (e instanceof ApiException) {
              view.showMessage(e.getMessage());
              return;
            }
            view.showLoadError();
          }
        });
  }

  /**
   * Submits the ensure money with no arguments, behind a loading indicator; the reply string
   * becomes the title.
   */
  @Override
  public void onPagePrevious() {
    viewRef.get().showLoading();
    ApiClient.getInstance()
        .getApiService()
        .submitEnsureMoney()
        .b(new ApiResultFunction<String>())
        .b(a.a.h.a_2.b())
        .a(a.a.a.b.a_2.a())
        .a(new g_2<String>() {
          @Override
          public void a_(String s) {
            EnsureMoneyView ensureMoneyView = viewRef.get();
            if (ensureMoneyView == null) return;
            ensureMoneyView.hideLoading();
            ensureMoneyView.showTitle(s);
          }

          @Override
          public void a(b_2 d) {
            addDisposable(d);
          }
          // Left empty because the value and error callbacks already hide the indicator.
          @Override
          public void j_() {

          }

          @Override
          public void a(Throwable e) {
            EnsureMoneyView ensureMoneyView = viewRef.get();
            if (ensureMoneyView == null) return;
            // Hidden first so both error branches leave the indicator cleared.
            ensureMoneyView.hideLoading();
            // ApiException text goes to the subtitle; other errors offer a retry.
            if (e instanceof ApiException) {
              ensureMoneyView.showSubtitle(e.getMessage());
              return;
            }
           ensureMoneyView.showRetry();
          }
        });
  }
}
