/*
 * Base fragment that inflates the layout given by getLayoutId, binds it with ButterKnife and calls
 * initData and then initView once the view exists. The root view is kept in a field and reused
 * when the view is created again, and the binding is released in onDestroy.
 */
package com.milenex.android.weixiangbao.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment {
    private Unbinder unbinder;
    private View rootView;
    protected Context context;
    protected Activity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;//获取Context上下文
        // The host context must be an Activity, or this cast throws ClassCastException.
        this.activity = (Activity) context;//获取Activity上下文
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated only once per fragment instance, so a later onCreateView returns
        // the same view with its earlier state, and the views are bound again each time.
        if (rootView == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            rootView = inflater.inflate(getLayoutId(), container, false);
        }

        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This runs after onCreateView has bound the views, so both hooks can use them.
        initData(savedInstanceState);
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder is assigned only in onCreateView, so it is set only once a view has been
        // created.
        unbinder.unbind();
    }

    /**
     * 获取需要加载的布局
     *
     * @return view id
     */
    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * 子类通过实现该方法来初始化数据
     *
     * @param savedInstanceState 实例状态
     */
    protected abstract void initData(Bundle savedInstanceState);

    /**
     * 子类通过实现该方法来初始化界面相关的属性和变量.比如：
     * textView.setText("aaa");
     */
    protected abstract void initView();
}
