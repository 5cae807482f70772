/*
 * Keeps every request's Disposable in one CompositeDisposable so that unsubscribe cancels all
 * requests a subclass has started.
 */
package com.milenex.android.weixiangbao.mvp.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BasePresenter implements Presenter {
    private CompositeDisposable disposables;

    public void addDisposable(Disposable disposable) {
        // Made on first add, so unsubscribe before any request does nothing.
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    @Override
    public void unsubscribe() {
        if (disposables != null) {
            disposables.dispose();
        }
    }
}
