/*
 * Loads one piece of content by calling getArticle with the fixed argument 1 and hands it to a
 * ContentView held through a weak reference. The request runs on the IO scheduler with its
 * callbacks on the Android main thread, and its Disposable is registered with BasePresenter. Each
 * callback returns early once the view is gone.
 */
package com.milenex.android.weixiangbao.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

import com.milenex.android.weixiangbao.api.ApiClient;
import com.milenex.android.weixiangbao.api.ApiException;
import com.milenex.android.weixiangbao.api.BaseBean2ResultFunction;
import com.milenex.android.weixiangbao.bean.personal.Content;
import com.milenex.android.weixiangbao.callback.PersonalContentCallback;
import com.milenex.android.weixiangbao.mvp.base.BasePresenter;
import com.milenex.android.weixiangbao.mvp.view.ContentView;

import java.lang.ref.WeakReference;

/**
 * 加载类型为 1 的内容
 */
public class PersonalContentPresenter extends BasePresenter implements PersonalContentCallback {
  private WeakReference<ContentView> viewRef;

  public PersonalContentPresenter(ContentView view) {
    viewRef = new WeakReference<>(view);
  }

  @Override
  public void loadArticle() {
    // BaseBean2ResultFunction maps the reply into Content. On success, onNext delivers the content
    // before onComplete is called, so the view sees the data before its completion call.
    ApiClient.getInstance()
        .getApiService()
        .getArticle(1)
        .map(new BaseBean2ResultFunction<Content>())
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new Observer<Content>() {

          @Override
          public void onNext(Content content) {
            ContentView view = viewRef.get();
            if (view == null) return;
            view.showContent(content);
          }

          @Override
          public void onSubscribe(Disposable d) {
             addDisposable(d);
          }

          @Override
          public void onComplete() {
            ContentView view = viewRef.get();
            if (view == null) return;
            view.onComplete();

          }
          @Override
          public void onError(Throwable e) {
            ContentView view = viewRef.get();
            if (view == null) return;
            // ApiException messages are shown as text; other failures get the generic load error.
            if (e instanceof ApiException) {
              view.showMessage(e.getMessage());
              return;
            }
            view.showLoadError();
          }
        });
  }
}
