/*
 * Keeps the application Context in a static field when onCreate runs and starts the JPush service,
 * so other code can reach a Context through getContext without holding an Activity.
 */
package com.milenex.android.weixiangbao.base;

import android.app.Application;
import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * 应用入口: 保存全局Context并初始化推送
 */
public class BaseApplication extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // LoginActivity reads the push registration id, so the push service starts with the app.
        JPushInterface.init(this);
    }

    /**
     * 获取全局Context
     *
     * @return Application的Context
     */
    public static Context getContext() {
        // Returns null if called before onCreate has run, because the field is only assigned
        // there.
        return context;
    }
}
