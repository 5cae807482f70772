/*
 * Base for the app's plain screens, and it fixes the order of setup. onCreate registers the
 * activity in ActivityStack, sets the layout, binds views with ButterKnife, colours the status bar
 * and fills in the context fields. It then calls initWidgets, initData and initView in that order;
 * onDestroy removes the activity from the stack again.
 */
package com.milenex.android.weixiangbao.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.jaeger.library.StatusBarUtil;
import com.milenex.android.weixiangbao.R;
import com.milenex.android.weixiangbao.activity.ActivityStack;

public abstract class BaseActivity extends AppCompatActivity {
    //上下文
    protected Context context;
    /**
     * context, activity, mContext and mActivity all point to this same activity.
     */
    protected Activity activity;
    // Same two references under the names some screens read (PoiAroundSearch, RealName1).
    protected Context mContext;
    protected Activity mActivity;

    /**
     * 子类通过实现该方法来初始化所有的View控件
     */
    protected void initWidgets() {

    }

    /**
     * 获取布局的ID
     *
     * @return
     */
    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * 子类通过实现该方法来初始化数据
     *
     * @param savedInstanceState
     */
    protected abstract void initData(@Nullable Bundle savedInstanceState);

    /**
     * 子类通过实现该方法来初始化界面相关的属性和变量.比如：
     * textView.setText("aaa");
     */
    protected abstract void initView();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration comes first, so the activity is already in the stack while its own setup
        // runs.
        ActivityStack.getInstance().addActivity(this);
        setContentView(getLayoutId());
        // Binding must come after setContentView; before it, the views do not exist and required
        // bindings would fail.
        ButterKnife.bind(this);//绑定Activity布局View控件
        // The context fields are assigned after this call, so an override of setStatusBarColor
        // that reads them still sees null.
        setStatusBarColor();//设置状态栏颜色
        this.context = this;//上下文初始化
        this.activity = this;//Activity初始化
        this.mContext = this;
        this.mActivity = this;

        // These hooks run after binding, so subclasses can use their bound views in them; initData
        // receives the saved state, which is null on a first launch.
        initWidgets();
        initData(savedInstanceState);
        initView();
    }

    /**
     * 设置状态栏颜色
     */
    protected void setStatusBarColor() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary), 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the activity here keeps the stack from holding destroyed activities, which
        // findActivity would otherwise still return.
        ActivityStack.getInstance().removeActivity(this);
    }
}
