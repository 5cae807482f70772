/*
 * Uploads a picture file as a multipart request and, separately, submits an authentication string,
 * reporting each result to a view. Both calls use the same chain: the API call is mapped, runs on
 * the io scheduler and is observed on the main thread, and its Disposable is registered with the
 * base presenter. Each callback reads the view from its weak reference again and skips the update
 * if the view is gone. Nothing here orders the two requests or links the submitted string to an
 * uploaded picture.
 */
package com.milenex.android.weixiangbao.presenter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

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
 * Uploads a chosen picture and submits the authentication, reporting to a weakly held PictureView.
 */
public class PicturePresenterImpl extends BasePresenter implements PhotoCallback {

    private WeakReference<PictureView> viewRef;

    public PicturePresenterImpl(PictureView view) {
        viewRef = new WeakReference<>(view);
    }

    @Override
    public void uploadPicture(File source) {
        // The whole file becomes the request body, tagged with the multipart/form-data media type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), source);
        // The form field is named "file" and uses the file's own name as its filename.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", source.getName(), requestBody);
        ApiClient.getInstance().getApiService().uploadPicture(part).map(new BaseBean2ResultFunction())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer() {
            // Reached from onNext with the cast PictureInfo; if the view is gone, nothing is
            // shown.
            public void onSuccess(PictureInfo info) {
                PictureView view = viewRef.get();
                if (view != null) {
                    view.showPictureInfo(info);
                }
            }

            @Override
            public void onNext(Object o) {
                onSuccess((PictureInfo) o);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onError(Throwable e) {
                // Hides the loading indicator, then shows the message of an ApiException or, for
                // any other error, the empty state.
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

            // Completion does nothing here; the view is updated only in onSuccess and onError.
            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void submitAuthentication(String authenticationDto) {
        // Loading is shown before the request is built and is hidden again in onSuccess or
        // onError.
        viewRef.get().showLoading();
        // This call maps with ResultFunction rather than BaseBean2ResultFunction, and onNext casts
        // the result to String.
        ApiClient.getInstance().getApiService().submitAuthentication(authenticationDto).map(new ResultFunction())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer() {
            public void onSuccess(String s) {
                PictureView view = viewRef.get();
                if (view != null) {
                    view.hideLoading();
                    view.onAuthenticationSubmitted(s);
                }
            }

            @Override
            public void onNext(Object o) {
                onSuccess((String) o);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            // Unlike the upload, an ApiException's message goes to showSubtitle, and any other
            // error calls hideEmpty.
            @Override
            public void onError(Throwable e) {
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
            public void onComplete() {

            }
        });
    }
}
