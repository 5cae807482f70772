/*
 * Adds nothing to Presenter, so implementers take on only the base contract.
 */
package com.milenex.android.weixiangbao.callback;

import com.milenex.android.weixiangbao.mvp.base.Presenter;

public interface EmptyCallback extends Presenter {
}
