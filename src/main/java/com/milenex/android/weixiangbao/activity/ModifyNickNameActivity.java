/*
 * Lets the user edit a nickname. The incoming "nickName" extra prefills the EditText with the
 * cursor at the end. Pressing modify sends the field's current text to NickNamePresenter. On
 * success, onNickNameUpdated shows the message, returns the edited text under the "nickname" extra
 * with RESULT_OK, and finishes. The incoming and outgoing extra keys differ in case. The presenter
 * is unsubscribed in onDestroy.
 */
package com.milenex.android.weixiangbao.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.base.ToolbarActivity;
import com.milenex.android.weixiangbao.dialog.LoadingDialog;
import com.milenex.android.weixiangbao.callback.NickNameCallback;
import com.milenex.android.weixiangbao.presenter.NickNamePresenter;
import com.milenex.android.weixiangbao.mvp.view.SimpleTextView;
import com.milenex.android.weixiangbao.util.ToastUtils;

public class ModifyNickNameActivity extends ToolbarActivity implements SimpleTextView {
    @BindView(R.id.et_nick_name)
    EditText mEtNickName;
    private LoadingDialog loadingDialog;
    private NickNameCallback presenter;
    private String nickName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Read before super.onCreate, so the field is already set if initData runs during it.
        nickName = getIntent().getStringExtra("nickName");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_nick_name;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // The value is null when no extra was passed, and the field then keeps its layout default.
        if (nickName != null) {
            mEtNickName.setText(nickName);
            // Putting the selection at the length moves the cursor past the last character; for
            // "abc", the position is 3.
            mEtNickName.setSelection(nickName.length());
        }
    }

    @Override
    protected void initView() {
        presenter = new NickNamePresenter(this);
    }

    @Override
    protected CharSequence getTitleText() {
        return getString(R.string.modify_nick_name);
    }

    @OnClick({R.id.btn_modify})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_modify:
                // The text is sent as typed, with no empty check on this screen.
                String nickName = mEtNickName.getText().toString();
                presenter.updateNickName(nickName);
                break;
        }
    }

    @Override
    public void onNickNameUpdated(String message) {
        ToastUtils.show(context, message);
        Intent intent = new Intent();
        // The returned name is read from the field again, not from the value that was sent; the
        // two match unless the text changed during the request.
        intent.putExtra("nickname", mEtNickName.getText().toString());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void showTitle(String title) {
        ToastUtils.show(context, title);
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void showLoading() {
        // Reused while it exists; hideLoading drops it, so the next call builds a new dialog.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.newInstance();
        }
        loadingDialog.show(getSupportFragmentManager(), "loading");
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unsubscribe();
    }
}
