package com.milenex.android.weixiangbao.mvp.base;

/**
 * A view that shows and hides an error state and is told when data changes.
 */
public interface ErrorView {
    void showError();

    void hideError();

    void onDataChanged();
}
