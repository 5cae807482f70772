/*
 * Builds log tags from class names and writes debug-level messages through android.util.Log.
 */
package com.milenex.android.weixiangbao.util;

import android.util.Log;

/**
 * 日志工具类
 */
public class LogUtils {

    private LogUtils() {
    }

    /**
     * 以类名作为日志标签
     */
    public static String makeLogTag(Class<?> cls) {
        // getSimpleName drops the package, so same-named classes in different packages share a
        // tag; makeTag and getTag return this same value.
        return cls.getSimpleName();
    }

    public static String makeTag(Class<?> cls) {
        return makeLogTag(cls);
    }

    public static String getTag(Class<?> cls) {
        return makeLogTag(cls);
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void debug(String tag, String message) {
        log(tag, message);
    }

    public static void d(String tag, String message) {
        log(tag, message);
    }
}
