/*
 * The three level methods share one static delegate field and check it on every call, so assigning
 * it redirects all later output at once.
 */
package com.quanenix.sdk.base.utils;

import android.util.Log;

/**
 * 设置了日志代理时交给代理输出, 否则使用android.util.Log
 */
public class LogHelper {
    /**
     * Starts null, so all output goes to android.util.Log until a delegate is assigned.
     */
    private static LogDelegate logDelegate = null;

    public static void debug(String tag, String s) {
        if (logDelegate == null) {
            Log.d(tag, s);
        } else {
            logDelegate.debug(tag, s);
        }
    }

    public static void info(String tag, String s) {
        if (logDelegate == null) {
            Log.i(tag, s);
        } else {
            logDelegate.info(tag, s);
        }
    }

    public static void error(String tag, String s) {
        if (logDelegate == null) {
            Log.e(tag, s);
        } else {
            logDelegate.error(tag, s);
        }
    }
}
