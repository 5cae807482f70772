/*
 * Contract for presenters whose pending requests can be cancelled through unsubscribe.
 */
package com.milenex.android.weixiangbao.mvp.base;

public interface Presenter {
	void unsubscribe();
}
