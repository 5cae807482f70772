/*
 * Binds the tip EditText into TipActivity and routes confirm-button clicks to its onClick. unbind
 * releases both and can run only once.
 */
package com.milenex.android.weixiangbao.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.base.ToolbarActivity_ViewBinding;

public class TipActivity_ViewBinding extends ToolbarActivity_ViewBinding {
    private TipActivity target;

    private View confirmView;

    @UiThread
    public TipActivity_ViewBinding(final TipActivity target, View source) {
        super(target, source);

        this.target = target;

        // Throws if et_tip is missing from source or is not an EditText.
        target.mEtTip = Utils.findRequiredViewAsType(source, R.id.et_tip, "field 'mEtTip'", EditText.class);

        View view;
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
        confirmView = view;
        // The debouncing listener drops clicks that come in quick succession after the first.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        TipActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Nulled first, so a repeat call throws rather than clearing fields twice.
        this.target = null;

        target.mEtTip = null;

        // Removing the listener drops the button's reference back to the activity through it.
        confirmView.setOnClickListener(null);
        confirmView = null;

        super.unbind();
    }
}
