package com.milenex.android.weixiangbao.presenter;

import a.a.b.b_2;
import a.a.g_2;

import com.milenex.android.weixiangbao.api.ApiClient;
import com.milenex.android.weixiangbao.api.ApiException;
import com.milenex.android.weixiangbao.api.ApiResultFunction;
import com.milenex.android.weixiangbao.callback.AmountCallback;
import com.milenex.android.weixiangbao.mvp.base.BasePresenter;
import com.milenex.android.weixiangbao.mvp.view.ProgressView;

import java.lang.ref.WeakReference;

public class TransferPresenter extends BasePresenter implements AmountCallback {
  /**
   * Weak reference; callbacks skip all view calls once it returns null.
   */
  private WeakReference<ProgressView> viewRef;
  public TransferPresenter(ProgressView view) {
    viewRef = new WeakReference<>(view);
  }
  /**
   * Sends amount to payee behind a loading indicator.
   */
  @Override
  public void onAmountEntered(String payee, float amount) {
    viewRef.get().showLoading();
    ApiClient.getInstance().getApiService().transfer(payee, amount)
        .b(new ApiResultFunction<String>())
        .b(a.a.h.a_2.b())
        .a(a.a.a.b.a_2.a())
        .a(new g_2<String>() {

          @Override
          public void a_(String result) {
            ProgressView view = viewRef.get();
            if (view == null) return;
            view.hideLoading();
            // amount is the parameter captured by this callback, not a value read from the reply.
            // For example, entering 12.5 shows 12.5 beside whatever result string came back.
            view.showProgress(result, amount);
          }

          @Override
          public void a(b_2 d) {
            addDisposable(d);
          }

          @Override
          public void j_() {

          }

          @Override
          public void a(Throwable e) {
            ProgressView view = viewRef.get();
            if (view == null) return;
            view.hideLoading();
            // ApiException text is shown; any other failure shows the empty state.
            if (e instanceof ApiException) {
              view.showMessage(e.getMessage());
              return;
            }

            view.showEmpty();
          }
        });
  }
}
