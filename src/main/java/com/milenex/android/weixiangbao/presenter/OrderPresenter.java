package com.milenex.android.weixiangbao.presenter;

import a.a.b.b_2;
import a.a.g_2;

import com.milenex.android.weixiangbao.api.ApiClient;
import com.milenex.android.weixiangbao.api.ApiException;
import com.milenex.android.weixiangbao.api.ApiResultFunction;
import com.milenex.android.weixiangbao.api.BeanResultFunction;
import com.milenex.android.weixiangbao.bean.mail.PriceInfo;
import com.milenex.android.weixiangbao.bean.order.OrderDetail;
import com.milenex.android.weixiangbao.callback.RecordCallback;
import com.milenex.android.weixiangbao.mvp.base.BasePresenter;
import com.milenex.android.weixiangbao.mvp.view.OrderDetailView;

import java.lang.ref.WeakReference;

public class OrderPresenter extends BasePresenter implements RecordCallback {

  /**
   * Held weakly; every callback re-reads it and returns early on null.
   */
  private WeakReference<OrderDetailView> viewRef;

  public OrderPresenter(OrderDetailView view) {
    viewRef = new WeakReference<>(view);
  }

  /**
   * Loads the detail for code without a loading indicator; completion is forwarded to onComplete.
   */
  @Override
  public void onRecordSelected(String code) {
    ApiClient.getInstance().getApiService().getOrderDetail(code)
        .b(new BeanResultFunction<OrderDetail>())
        .b(a.a.h.a_2.b())
        .a(a.a.a.b.a_2.a())
        .a(new g_2<OrderDetail>() {
          @Override
          public void a_(OrderDetail orderDetail) {
            OrderDetailView view = viewRef.get();
            if (view == null) return;
            view.showOrderDetail(orderDetail);
          }

          @Override
          public void a(b_2 d) {
            addDisposable(d);
          }

          @Override
          public void j_() {
            OrderDetailView view = viewRef.get();
            if (view == null) return;
            view.onComplete();
          }

          @Override
          public void a(Throwable e) {
            OrderDetailView view = viewRef.get();
            if (view == null) return;
            if (e instanceof ApiException) {
              view.showMessage(e.getMessage());
              return;
            }

            view.showLoadError();
          }
        });
  }

  /**
   * Removes the order for code behind a loading indicator; the reply becomes the title.
   */
  @Override
  public void onRecordRemoved(String code) {
    viewRef.get().showLoading();
    ApiClient.getInstance().getApiService().removeOrder(code)
        .b(new ApiResultFunction<String>())
        .b(a.a.h.a_2.b())
        .a(a.a.a.b.a_2.a())
        .a(new g_2<String>() {
          @Override
          public void a_(String s) {
            OrderDetailView view = viewRef.get();
            if (view == null) return;
            view.hideLoading();
            view.showTitle(s);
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
            OrderDetailView view = viewRef.get();
            if (view == null) return;
            view.hideLoading();
            if (e instanceof ApiException) {
              view.showSubtitle(e.getMessage());
              return;
            }
            view.showRetry();
          }
        });
  }

  /**
   * Sends num unchanged with code. Nothing here limits it, so zero or negative counts reach the
   * server as given.
   */
  @Override
  public void onRecordCount(String code, int num) {
    viewRef.get().showLoading();
    ApiClient.getInstance().getApiService()
        .updateOrderCount(code, num)
        .b(new ApiResultFunction<String>())
        .b(a.a.h.a_2.b())
        .a(a.a.a.b.a_2.a())
        .a(new g_2<String>() {
          @Override
          public void a_(String s) {
            OrderDetailView view = viewRef.get();
            if (view == null) return;
            view.hideLoading();
            view.showDetail(s);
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
            OrderDetailView view = viewRef.get();
            if (view == null) return;
            // The indicator is hidden before branching; ApiException text goes to showNote.
            view.hideLoading();
            if (e instanceof ApiException) {
              view.showNote(e.getMessage());
              return;
            }

            view.showDone();
          }
        });
  }

  /**
   * Fetches price info for code without showing a loading indicator, so neither callback hides
   * one.
   */
  @Override
  public void onRecordEdited(String code) {
    ApiClient.getInstance().getApiService()
        .getPriceInfo(code)
        .b(new BeanResultFunction<PriceInfo>())
        .b(a.a.h.a_2.b())
        .a(a.a.a.b.a_2.a())
        .a(new g_2<PriceInfo>() {
          @Override
          public void a_(PriceInfo info) {
            OrderDetailView view = viewRef.get();
            if (view == null) return;
            view.showPriceInfo(info);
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
            OrderDetailView view = viewRef.get();
            if (view == null) return;

            // Price errors use showStatus for ApiException text; anything else shows the empty
            // state.
            if (e instanceof ApiException) {
              view.showStatus(e.getMessage());
              return;
            }

            view.showEmpty();
          }
        });
  }

  /**
   * Shares the order for code behind a loading indicator; the reply string is passed to showCode.
   */
  @Override
  public void onRecordShared(String code) {
    viewRef.get().showLoading();
    ApiClient.getInstance().getApiService()
        .shareOrder(code)
        .b(new ApiResultFunction<String>())
        .b(a.a.h.a_2.b())
        .a(a.a.a.b.a_2.a())
        .a(new g_2<String>() {
          @Override
          public void a_(String s) {
            OrderDetailView view = viewRef.get();
            // Same null guard as the other callbacks, written as a block.
            if (view != null) {
              view.hideLoading();
              view.showCode(s);
            }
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
            OrderDetailView view = viewRef.get();
            if (view == null) return;

            view.hideLoading();
            // Each action routes ApiException text to its own view method: showSubtitle for
            // removal, showNote for count, showStatus for price and showHint for sharing.
            if (e instanceof ApiException) {
              view.showHint(e.getMessage());
              return;
            }

            view.hideEmpty();
          }
        });
  }
}
