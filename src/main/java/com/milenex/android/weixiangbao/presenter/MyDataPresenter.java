/*
 * Loads and edits the member's profile for a MyDataView. It loads the member detail, uploads a
 * picture, sets the avatar picture id and sets the sex value. Each method sends one request
 * through the shared API service on the io scheduler. The response is mapped by
 * BaseBean2ResultFunction into a bean or by ResultFunction into a String, and the outcome is
 * handled on the Android main thread. The view is held weakly and looked up again in each
 * callback, and every subscription is passed to addDisposable. The methods do not call one
 * another: uploadPicture yields a PictureInfo but does not itself call updateAvatarUrl.
 */
package com.milenex.android.weixiangbao.presenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.milenex.android.weixiangbao.api.ApiClient;
import com.milenex.android.weixiangbao.api.ApiException;
import com.milenex.android.weixiangbao.api.BaseBean2ResultFunction;
import com.milenex.android.weixiangbao.api.ResultFunction;
import com.milenex.android.weixiangbao.bean.personal.MyData;
import com.milenex.android.weixiangbao.bean.personal.PictureInfo;
import com.milenex.android.weixiangbao.callback.AvatarCallback;
import com.milenex.android.weixiangbao.mvp.base.BasePresenter;
import com.milenex.android.weixiangbao.mvp.view.MyDataView;

import java.io.File;
import java.lang.ref.WeakReference;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MyDataPresenter extends BasePresenter implements AvatarCallback {

    /**
     * Weak, so the presenter does not keep the view alive; callbacks skip the view once get()
     * returns null. updateSex reads it directly, so that method must be called while the view is
     * held.
     */
    private WeakReference<MyDataView> viewRef;

    public MyDataPresenter(MyDataView view) {
        viewRef = new WeakReference<>(view);
    }

    @Override
    public void loadMemberDetail() {
        // No loading indicator is used. On success the view gets showMyData and then onComplete.
        // On failure it gets only the error branch, because onComplete does not follow onError.
        ApiClient.getInstance().getApiService().getMemberDetail()
                .map(new BaseBean2ResultFunction<MyData>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MyData>() {
                    @Override
                    public void onNext(MyData data) {
                        onSuccess(data);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    public void onSuccess(MyData data) {
                        MyDataView view = viewRef.get();
                        if (view != null) {
                            view.showMyData(data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        MyDataView view = viewRef.get();
                        if (view != null) {
                            // An ApiException has its message passed to showMessage; any other
                            // Throwable leads to showEmpty.
                            if (e instanceof ApiException) {
                                view.showMessage(e.getMessage());
                            } else {
                                view.showEmpty();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        MyDataView view = viewRef.get();
                        if (view != null) {
                            view.onComplete();
                        }
                    }
                });
    }

    /**
     * Wraps the whole file in one multipart part, with form field "file", filename from
     * file.getName() and type multipart/form-data. The mapped PictureInfo goes to showPictureInfo.
     */
    @Override
    public void uploadPicture(File file) {
        // 创建 RequestBody
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);

        // 创建 Part
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);

        ApiClient.getInstance().getApiService().uploadPicture(part)
                .map(new BaseBean2ResultFunction<PictureInfo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PictureInfo>() {
                    @Override
                    public void onNext(PictureInfo info) {
                        onSuccess(info);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    public void onSuccess(PictureInfo info) {
                        MyDataView view = viewRef.get();
                        if (view != null) {
                            view.showPictureInfo(info);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        MyDataView view = viewRef.get();
                        if (view != null) {
                            view.hideLoading();
                            // hideLoading runs before either branch. An ApiException has its
                            // message passed to showTitle; any other Throwable leads to showCount.
                            if (e instanceof ApiException) {
                                view.showTitle(e.getMessage());
                            } else {
                                view.showCount();
                            }
                        }
                    }

                    @Override
                    public void onComplete() { }
                });
    }

    /**
     * The picture id is sent exactly as given. No loading indicator is used. The returned string is
     * shown through onAvatarUpdated.
     */
    @Override
    public void updateAvatarUrl(String avatarUrlId) {
        ApiClient.getInstance().getApiService().updateAvatarUrl(avatarUrlId)
                .map(new ResultFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(String name) {
                        onSuccess(name);
                    }

                    public void onSuccess(String name) {
                        MyDataView view = viewRef.get();
                        if (view != null) {
                            view.onAvatarUpdated(name);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        MyDataView view = viewRef.get();
                        if (view != null) {
                            // An ApiException has its message passed to showDetail; any other
                            // Throwable leads to showTotal.
                            if (e instanceof ApiException) {
                                view.showDetail(e.getMessage());
                            } else {
                                view.showTotal();
                            }
                        }
                    }

                    @Override
                    public void onComplete() { }
                });
    }

    /**
     * gender is sent as given, with no range check here. showLoading runs on the caller's thread
     * before subscribe, so the view must be held at call time.
     */
    @Override
    public void updateSex(int gender) {
        viewRef.get().showLoading();

        ApiClient.getInstance().getApiService().updateSex(gender)
                .map(new ResultFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onNext(String s) {
                        onSuccess(s);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    // The String from ResultFunction is passed to onSexUpdated after loading is
                    // hidden.
                    public void onSuccess(String id) {
                        MyDataView view = viewRef.get();
                        if (view != null) {
                            view.hideLoading();
                            view.onSexUpdated(id);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        MyDataView view = viewRef.get();
                        if (view != null) {
                            view.hideLoading();
                            // hideLoading has run first. An ApiException has its message passed to
                            // showStatus; any other Throwable leads to showAmount.
                            if (e instanceof ApiException) {
                                view.showStatus(e.getMessage());
                            } else {
                                view.showAmount();
                            }
                        }
                    }

                    @Override
                    public void onComplete() { }
                });
    }
}
