/*
 * Stores strings in one private SharedPreferences file named by PREFS_NAME, which is opened again
 * through the given Context on each call.
 */
package com.milenex.android.weixiangbao.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences存取工具类
 */
public class PreferenceHelper {
    private static final String PREFS_NAME = "weixiangbao";

    private PreferenceHelper() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        // apply writes to disk in the background, but the in-memory value changes at once, so a
        // getString straight after a put sees the new value.
        prefs(context).edit().putString(key, value).apply();
    }

    /**
     * An absent key reads as "", since the value goes straight into a request header.
     */
    public static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void remove(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }
}
