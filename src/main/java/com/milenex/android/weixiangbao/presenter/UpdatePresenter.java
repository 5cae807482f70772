package com.milenex.android.weixiangbao.presenter;

import a.a.g_2;
import a.a.b.b_2;

import com.milenex.android.weixiangbao.api.ApiClient;
import com.milenex.android.weixiangbao.api.ApiException;
import com.milenex.android.weixiangbao.api.ResultFunction;
import com.milenex.android.weixiangbao.callback.ErrorCallback;
import com.milenex.android.weixiangbao.mvp.base.BasePresenter;
import com.milenex.android.weixiangbao.mvp.view.SimpleInfoView;

import java.lang.ref.WeakReference;

/**
 * Sends the string given to onError through the update request and reports the reply on a
 * SimpleInfoView that is held only weakly.
 */
public class UpdatePresenter extends BasePresenter implements ErrorCallback {

    /**
     * Weak so the request does not keep the view alive. The handlers re-read it and skip the
     * update once it has been cleared.
     */
    private WeakReference<SimpleInfoView> mViewRef;

    public UpdatePresenter(SimpleInfoView homePayView) {
        mViewRef = new WeakReference<>(homePayView);
    }

    @Override
    public void onError(String s) {

        // The view must still be referenced here, because this dereference has no null check,
        // unlike the handlers.
        mViewRef.get().showLoading();
        // The reply is a String unwrapped by ResultFunction and shown as a message.
        ApiClient.getInstance().getApiService().update(s)
                .b(new ResultFunction())
                .b(a.a.h.a_2.b())
                .a(a.a.a.b.a_2.a())
                .a(new g_2<String>() {

                    @Override
                    public void a(b_2 disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void a_(String s) {
                        handleSuccess(s);
                    }

                    private void handleSuccess(String s) {

                        SimpleInfoView simpleInfoView = mViewRef.get();
                        if (simpleInfoView != null) {
                            simpleInfoView.hideLoading();
                            simpleInfoView.showMessage(s);
                        }
                    }

                    @Override
                    public void a(Throwable e) {
                        SimpleInfoView simpleInfoView = mViewRef.get();
                        if (simpleInfoView != null) {
                            simpleInfoView.hideLoading();
                            // ApiException text goes to the title. Other failures show the empty
                            // state.
                            if (e instanceof ApiException) {
                                simpleInfoView.showTitle(e.getMessage());
                            } else {
                                simpleInfoView.showEmpty();
                            }
                        }
                    }

                    // Left empty because both outcome handlers above already hide the loading
                    // indicator.
                    @Override
                    public void j_() {

                    }
                });
    }
}
