/*
 * Shows Android toasts from a string or a string resource id. Every overload ends in
 * Toast.makeText, which is short by default and long only in showLong.
 */
package com.milenex.android.weixiangbao.util;

import android.content.Context;
import android.support.annotation.StringRes;
import android.widget.Toast;

/**
 * Toast工具类
 */
public class ToastUtils {

    private ToastUtils() {
    }

    /**
     * The showShort and showToast overloads only forward to this method or to the resource version
     * below, so a change to these two changes all of them.
     */
    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, @StringRes int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(Context context, String message) {
        show(context, message);
    }

    public static void showShort(Context context, @StringRes int resId) {
        show(context, resId);
    }

    public static void showLong(Context context, @StringRes int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
    }

    public static void showToast(Context context, String message) {
        show(context, message);
    }

    public static void showToast(Context context, @StringRes int resId) {
        show(context, resId);
    }

    /**
     * 显示错误码 (例如地图搜索失败时返回的码)
     */
    public static void showCode(Context context, int code) {
        // The code is appended unchanged after a fixed prefix; for example, code 12 ends the text
        // with 12.
        show(context, "错误码：" + code);
    }
}
