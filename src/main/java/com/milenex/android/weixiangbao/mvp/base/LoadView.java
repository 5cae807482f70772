/*
 * Callbacks a view gets to show, hide and finish loading.
 */
package com.milenex.android.weixiangbao.mvp.base;

public interface LoadView {
    void onComplete();

    void showLoading();

    void hideLoading();
}
