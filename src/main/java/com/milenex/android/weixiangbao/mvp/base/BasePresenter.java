package com.milenex.android.weixiangbao.mvp.base;

import a.a.b.a_2;
import a.a.b.b_2;

/**
 * Collects the handles of the requests its subclasses start so that one unsubscribe call releases
 * them all.
 */
public class BasePresenter implements Presenter {
    private a_2 disposables;

    public void addDisposable(b_2 disposable) {
        // Created on first use. A presenter that never subscribes never allocates it, and
        // unsubscribe allows for that.
        if (disposables == null) {
            disposables = new a_2();
        }
        disposables.a(disposable);
    }

    @Override
    public void unsubscribe() {
        // Does nothing if no handle was ever added.
        if (disposables != null) {
            disposables.a();
        }
    }
}
