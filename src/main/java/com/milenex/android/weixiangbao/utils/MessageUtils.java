package com.milenex.android.weixiangbao.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示消息工具类
 */
public class MessageUtils {

    private MessageUtils() {
    }

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
