/*
 * Base for screens whose layout has a Toolbar. Its initWidgets runs inside BaseActivity.onCreate
 * after ButterKnife has bound the toolbar and title fields. It sets the title text, makes the
 * toolbar the action bar, hides the action bar's built-in home, custom-view and title displays,
 * and adds a back arrow unless showBackButton returns false.
 */
package com.milenex.android.weixiangbao.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.milenex.android.weixiangbao.R;

/**
 * 基Activity此Activity强制依赖于布局已经包含Toolbar
 */
public abstract class ToolbarActivity extends BaseActivity {
    /**
     * Both fields are filled by binding before initWidgets runs.
     */
    @BindView(R.id.toolbar)//必须绑定toolbar控件
    protected Toolbar toolbar;
    @BindView(R.id.tv_toolbar_title)//必须绑定tv_toolbar_title控件
    protected TextView mTvToolbarTitle;

    /**
     * @return 子类通过该方法构建并获取TitleText标题
     */
    protected abstract CharSequence getTitleText();

    /**
     * 子类通过实现该方法来初始化所有的View控件
     */
    @Override
    protected void initWidgets() {
        super.initWidgets();
        if (toolbar == null) {
            throw new IllegalStateException("Layout is required to include a Toolbar with id" + "'toolbar'");
        }

        // The title goes into the layout's own TextView, because onComplete hides the action bar's
        // built-in title.
        mTvToolbarTitle.setText(getTitleText());
        // setSupportActionBar must come before onComplete, which reads the action bar it creates.
        setSupportActionBar(toolbar);
        // 完成其他必要的初始化
        onComplete();

        //判断是否需要设置返回按钮
        if (showBackButton()) {
            // The arrow's click calls onBackPressed, so it acts like the system back key.
            toolbar.setNavigationIcon(R.drawable.ic_back);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 返回
                    onBackPressed();
                }
            });
        }
    }

    /**
     * 在执行Toolbar相关初始化之后，设置ActionBar的默认显示选项
     */
    private void onComplete() {
        // The guard skips the display settings when no support action bar is present.
        if (getSupportActionBar() != null) {
            // 默认情况下不显示home按钮
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            // 默认情况下不允许显示自定义view
            getSupportActionBar().setDisplayShowCustomEnabled(false);
            // 默认情况下不显示标题
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    /**
     * @return 默认情况下，子类是否需要显示返回Navigation
     * true，标识需要显示返回键
     * false标识不需要显示返回键
     */
    protected boolean showBackButton() {
        // Subclasses return false to hide the back arrow.
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // This only calls BaseActivity.onCreate, which runs the whole setup sequence, including
        // initWidgets.
        super.onCreate(savedInstanceState);
    }
}
