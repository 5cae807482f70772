/*
 * Shows a message as a short toast by forwarding it to ToastUtils.show.
 */
package com.milenex.android.weixiangbao.utils;

import android.content.Context;

import com.milenex.android.weixiangbao.util.ToastUtils;

/**
 * 提示消息工具类
 */
public class MessageUtils {

    private MessageUtils() {
    }

    public static void showMessage(Context context, String message) {
        ToastUtils.show(context, message);
    }
}
