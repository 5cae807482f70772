/*
 * Binds EnsureMoneyActivity's seven view fields and its onClick handler to the inflated layout and
 * releases them on unbind. The payment button is both a field and a click target, so it is found
 * once and cast to Button; the retry button is only a click target. Both listeners forward to the
 * same onClick, and their views are held so unbind can remove the listeners.
 */
package com.milenex.android.weixiangbao.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.base.ToolbarActivity_ViewBinding;

public class EnsureMoneyActivity_ViewBinding extends ToolbarActivity_ViewBinding {

    private EnsureMoneyActivity target;

    private View viewBtnPayment;
    private View viewBtnRetry;

    @UiThread
    public EnsureMoneyActivity_ViewBinding(EnsureMoneyActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // The three state containers are bound as plain View with no type cast.
        target.mContentView = Utils.findRequiredView(source, R.id.content, "field 'mContentView'");
        target.mLoadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'mLoadingView'");
        target.mErrorView = Utils.findRequiredView(source, R.id.errorView, "field 'mErrorView'");
        target.mTvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'mTvExplain'", TextView.class);
        target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
        target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_payment, "field 'mBtnPayment' and method 'onClick'");
        // castView checks that the view already found is a Button instead of looking it up again.
        target.mBtnPayment = Utils.castView(view, R.id.btn_payment, "field 'mBtnPayment'", Button.class);
        viewBtnPayment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_retry, "method 'onClick'");
        viewBtnRetry = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        EnsureMoneyActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContentView = null;
        target.mLoadingView = null;
        target.mErrorView = null;
        target.mTvExplain = null;
        target.mTvMoney = null;
        target.mTvState = null;
        target.mBtnPayment = null;

        // The held views stay reachable here even after the activity's fields are nulled, so their
        // listeners can still be removed.
        viewBtnPayment.setOnClickListener(null);
        viewBtnPayment = null;
        viewBtnRetry.setOnClickListener(null);
        viewBtnRetry = null;

        super.unbind();
    }
}
