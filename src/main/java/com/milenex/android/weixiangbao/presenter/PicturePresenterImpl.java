package com.milenex.android.weixiangbao.presenter;

import a.a.g_2;
import a.a.b.b_2;

import com.milenex.android.weixiangbao.api.ApiClient;
import com.milenex.android.weixiangbao.api.ApiException;
import com.milenex.android.weixiangbao.api.BaseBean2ResultFunction;
import com.milenex.android.weixiangbao.api.ResultFunction;
import com.milenex.android.weixiangbao.bean.personal.PictureInfo;
import com.milenex.android.weixiangbao.callback.PhotoCallback;
import com.milenex.android.weixiangbao.mvp.base.BasePresenter;
import com.milenex.android.weixiangbao.mvp.view.PictureView;

import java.io.File;
import java.lang.ref.WeakReference;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Uploads a chosen picture and submits it by uuid, reporting to a weakly held PictureView.
 */
public class PicturePresenterImpl extends BasePresenter implements PhotoCallback {

    private WeakReference<PictureView> viewRef;

    public PicturePresenterImpl(PictureView view) {
        viewRef = new WeakReference<>(view);
    }

    @Override
    public void onFileChosen(File source) {
        // A null file throws here, before any request is made. OkHttp reads the file when the body
        // is written, so the file has to stay in place until the upload is sent.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), source);
        // The form field is "file" and the filename is the file's own name; changing either
        // changes what the request carries.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", source.getName(), requestBody);
        ApiClient.getInstance().getApiService().uploadPicture(part).b(new BaseBean2ResultFunction())
                .b(a.a.h.a_2.b()).a(a.a.a.b.a_2.a()).a(new g_2() {
            public void onSuccess(PictureInfo info) {
                PictureView view = viewRef.get();
                if (view != null) {
                    view.showPictureInfo(info);
                }
            }

            @Override
            public void a_(Object o) {
                onSuccess((PictureInfo) o);
            }

            @Override
            public void a(b_2 d) {
                addDisposable(d);
            }

            @Override
            public void a(Throwable e) {
                PictureView view = viewRef.get();
                if (view != null) {
                    view.hideLoading();
                    if (e instanceof ApiException) {
                        view.showMessage(e.getMessage());
                    } else {
                        view.showEmpty();
                    }
                }
            }

            @Override
            public void j_() {

            }
        });
    }

    @Override
    public void onPathChosen(String uuid) {
        viewRef.get().showLoading();
        // Uses ResultFunction, so success yields a plain string, which is shown as the title.
        ApiClient.getInstance().getApiService().submitPicture(uuid).b(new ResultFunction())
                .b(a.a.h.a_2.b()).a(a.a.a.b.a_2.a()).a(new g_2() {
            public void onSuccess(String s) {
                PictureView view = viewRef.get();
                if (view != null) {
                    view.hideLoading();
                    view.showTitle(s);
                }
            }

            @Override
            public void a_(Object o) {
                onSuccess((String) o);
            }

            @Override
            public void a(b_2 d) {
                addDisposable(d);
            }

            @Override
            public void a(Throwable e) {
                PictureView view = viewRef.get();
                if (view != null) {
                    view.hideLoading();
                    if (e instanceof ApiException) {
                        view.showSubtitle(e.getMessage());
                    } else {
                        view.hideEmpty();
                    }
                }
            }

            @Override
            public void j_() {

            }
        });
    }
}
