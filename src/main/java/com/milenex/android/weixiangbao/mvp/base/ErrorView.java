package com.milenex.android.weixiangbao.mvp.base;

/**
 * A view that shows and hides a loading dialog and is told when a load completes.
 */
public interface ErrorView {
    void showLoadingDialog();

    void onLoadComplete();

    void hideLoadingDialog();
}
