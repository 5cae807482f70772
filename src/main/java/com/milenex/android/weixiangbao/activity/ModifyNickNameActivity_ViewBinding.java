/*
 * Binds ModifyNickNameActivity's nickname EditText and modify button to the layout. Button clicks
 * pass through a DebouncingOnClickListener to target.onClick. unbind releases both views once and
 * throws if it is called again.
 */
package com.milenex.android.weixiangbao.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.base.ToolbarActivity_ViewBinding;

public class ModifyNickNameActivity_ViewBinding extends ToolbarActivity_ViewBinding {
    private ModifyNickNameActivity target;

    /**
     * Kept only so unbind can detach the click listener.
     */
    private View viewModify;

    @UiThread
    public ModifyNickNameActivity_ViewBinding(ModifyNickNameActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // The AsType lookup checks that the view is an EditText and names the field in the
        // exception if the id is missing.
        target.mEtNickName = Utils.findRequiredViewAsType(source, R.id.et_nick_name, "field 'mEtNickName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_modify, "method 'onClick'");
        viewModify = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ModifyNickNameActivity target = this.target;
        // A repeated unbind fails here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtNickName = null;

        // Removing the listener drops the view's reference back to the activity.
        viewModify.setOnClickListener(null);
        viewModify = null;

        super.unbind();
    }
}
