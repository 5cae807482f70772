/*
 * Binds the legal provisions layout to its activity. The constructor fills the content, loading,
 * error and text view fields and routes retry button clicks to the activity's onClick. unbind
 * clears these fields and detaches the listener. Every lookup is required and throws if its view
 * is missing.
 */
package com.milenex.android.weixiangbao.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.base.ToolbarActivity_ViewBinding;

public class LegalProvisionsActivity_ViewBinding extends ToolbarActivity_ViewBinding {
    private LegalProvisionsActivity target;
    /**
     * Kept only so unbind can remove the listener set on it.
     */
    private View viewBtnRetry;

    @UiThread
    public LegalProvisionsActivity_ViewBinding(final LegalProvisionsActivity target, View source) {
        super(target, source);
        this.target = target;

        // These three are bound as plain View, since the activity only changes their visibility.
        target.mContentView = Utils.findRequiredView(source, R.id.content, "field 'mContentView'");
        target.mLoadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'mLoadingView'");
        target.mErrorView = Utils.findRequiredView(source, R.id.errorView, "field 'mErrorView'");
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_retry, "method 'onClick'");
        viewBtnRetry = view;
        // The debouncing listener drops a repeat tap on retry that arrives before the previous
        // click's re-enable task has run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        LegalProvisionsActivity target = this.target;
        // Calling unbind twice throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContentView = null;
        target.mLoadingView = null;
        target.mErrorView = null;
        target.mTvContent = null;

        viewBtnRetry.setOnClickListener(null);
        viewBtnRetry = null;

        super.unbind();
    }
}
