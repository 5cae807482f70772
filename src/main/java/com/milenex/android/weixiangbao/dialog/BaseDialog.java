/*
 * Template for the app's dialogs: subclasses give a layout and set up views, the base inflates it,
 * wires cancel and confirm to its own onClick and finds the listener on the host. A click always
 * dismisses first and only confirm then runs onConfirm. setValues fills a NumberPicker for
 * subclasses.
 */
package com.milenex.android.weixiangbao.dialog;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.milenex.android.weixiangbao.R;

/**
 * 对话框基类：无标题的DialogFragment，内容来自布局。
 * btn_cancel 关闭对话框，btn_confirm 关闭后回调 onConfirm（布局里有这两个按钮时）。
 * 监听者在宿主上查找：父Fragment（用 getChildFragmentManager 显示时）、Activity，
 * 都没有实现时为 null，对话框只关闭。
 */
public abstract class BaseDialog extends DialogFragment implements View.OnClickListener {

    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * 初始化布局里的控件，每次显示都会调用
     */
    protected abstract void initView(View view);

    /**
     * 点击确定，对话框已关闭
     */
    protected void onConfirm() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Buttons missing from a layout are skipped, so layouts with one or neither of them still
        // work.
        for (int id : new int[]{R.id.btn_cancel, R.id.btn_confirm}) {
            View button = view.findViewById(id);
            if (button != null) {
                button.setOnClickListener(this);
            }
        }
        initView(view);
        return view;
    }

    /**
     * 宿主可能在界面停止后才关闭对话框（如请求结束时的 hideLoading），此时不能再提交普通事务
     */
    @Override
    public void dismiss() {
        dismissAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() == R.id.btn_confirm) {
            onConfirm();
        }
    }

    /**
     * @return 实现了 type 的宿主，没有则为 null
     */
    @Nullable
    protected <T> T getListener(Class<T> type) {
        // The parent fragment is checked first, so when both it and the activity implement the
        // type, the fragment gets the callback.
        for (Object host : new Object[]{getParentFragment(), getActivity()}) {
            if (type.isInstance(host)) {
                return type.cast(host);
            }
        }
        return null;
    }

    /**
     * 把选项放进选择器，选中第一项
     */
    protected static void setValues(NumberPicker picker, String[] values) {
        // Labels are cleared before the range changes, so an old label array never has to match a
        // new, larger range.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        // An empty array still gives the range 0 to 0 with no labels, so the picker holds the
        // single value 0.
        picker.setMaxValue(Math.max(values.length - 1, 0));
        picker.setDisplayedValues(values.length > 0 ? values : null);
        picker.setValue(0);
    }
}
