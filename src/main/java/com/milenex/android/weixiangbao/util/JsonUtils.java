/*
 * Serialises any object to JSON through one shared Gson instance that is reused across calls.
 */
package com.milenex.android.weixiangbao.util;

import com.google.gson.Gson;

/**
 * JSON工具类
 */
public class JsonUtils {
    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
