package com.milenex.android.weixiangbao.presenter;

import a.a.g_2;

import com.milenex.android.weixiangbao.api.ApiClient;
import com.milenex.android.weixiangbao.api.ApiException;
import com.milenex.android.weixiangbao.api.ResponseTransformer;
import com.milenex.android.weixiangbao.bean.address.ProvinceList;
import com.milenex.android.weixiangbao.mvp.ProvinceContract;
import com.milenex.android.weixiangbao.mvp.base.BasePresenter;
import com.milenex.android.weixiangbao.mvp.view.ProvinceView;

import java.lang.ref.WeakReference;

/**
 * Here lives the logic behind the action of loading provinces.
 *
 */
public class ProvincePresenter extends BasePresenter implements ProvinceContract {

    /**
     * Weak so the pending province request does not keep the view alive. Callbacks skip all work
     * once it is gone.
     */
    private WeakReference<ProvinceView> view;

    public ProvincePresenter(ProvinceView view) {
        this.view = new WeakReference<>(view);
    }

    @Override
    public void onBegin() {
        // Assumes the view is attached at call time. The callbacks re-check because they run after
        // the request.
        view.get().showLoading();
        ApiClient.getInstance().getService().getProvinces()
                .b(new ResponseTransformer())
                .b(a.a.h.a_2.b())
                .a(a.a.a.b.a_2.a())
                .a(new g_2() {
                    @Override
                    public void a(a.a.b.b_2 d) {
                        ProvincePresenter.this.addDisposable(d);
                    }

                    @Override
                    public void a_(Object o) {
                        ProvinceList result = (ProvinceList) o;
                        handleProvinces(result);
                    }

                    public void handleProvinces(ProvinceList result) {
                        ProvinceView target = view.get();
                        if (null != target) {
                            // Loading is hidden on both the success and error paths, so the
                            // indicator never stays up after a finished request.
                            target.hideLoading();
                            target.showProvinces(result);
                        }
                    }

                    @Override
                    public void a(Throwable e) {
                        ProvinceView target = view.get();
                        if (null != target) {
                            target.hideLoading();
                            // An ApiException message is shown as is. Any other throwable uses
                            // showProvincesFailed.
                            if (e instanceof ApiException) {
                                target.showProvincesError(e.getMessage());
                            } else {
                                target.showProvincesFailed();
                            }
                        }
                    }

                    @Override
                    public void j_() {
                        ProvinceView target = view.get();
                        if (null != target) {
                        }
                    }
                });
    }
}
