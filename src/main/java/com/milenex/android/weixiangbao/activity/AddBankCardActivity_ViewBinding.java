/*
 * Connects AddBankCardActivity to its layout. The constructor looks up the five input views by id
 * and stores them in the activity's fields. It also attaches listeners to the bank row and the add
 * button, and both listeners call the activity's onClick. unbind reverses all of this. The
 * required lookups throw on a missing or wrongly typed view rather than leaving a field null.
 */
package com.milenex.android.weixiangbao.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.base.ToolbarActivity_ViewBinding;

public class AddBankCardActivity_ViewBinding extends ToolbarActivity_ViewBinding {
    private AddBankCardActivity activity;
    /**
     * Both click views are kept so that unbind can detach their listeners later.
     */
    private View belongView;
    private View submitView;

    @UiThread
    public AddBankCardActivity_ViewBinding(final AddBankCardActivity activity, View source) {
        // The parent binding runs first, and unbind calls the parent last, so teardown mirrors
        // setup.
        super(activity, source);

        this.activity = activity;

        activity.mEtUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'mEtUserName'", EditText.class);
        activity.mEtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'mEtPhoneNumber'", EditText.class);
        activity.mEtBankCardNumber = Utils.findRequiredViewAsType(source, R.id.et_bank_card_number, "field 'mEtBankCardNumber'", EditText.class);
        activity.mTvBelong = Utils.findRequiredViewAsType(source, R.id.tv_belong, "field 'mTvBelong'", TextView.class);
        activity.mEtOpenBank = Utils.findRequiredViewAsType(source, R.id.et_open_bank, "field 'mEtOpenBank'", EditText.class);
        belongView = Utils.findRequiredView(source, R.id.cl_belong, "method 'onClick'");
        // The debouncing listener filters rapid repeat taps, so a quick double tap on either view
        // is not handled twice in a row.
        belongView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });
        submitView = Utils.findRequiredView(source, R.id.btn_add, "method 'onClick'");
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        AddBankCardActivity activity = this.activity;

        // The activity reference is cleared below, so a second unbind reaches this check and
        // throws instead of clearing again.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.activity = null;

        // Views
        activity.mEtUserName = null;
        activity.mEtPhoneNumber = null;
        activity.mEtBankCardNumber = null;
        activity.mTvBelong = null;
        activity.mEtOpenBank = null;

        // Click listeners
        belongView.setOnClickListener(null);
        belongView = null;
        submitView.setOnClickListener(null);
        submitView = null;

        super.unbind();
    }
}
