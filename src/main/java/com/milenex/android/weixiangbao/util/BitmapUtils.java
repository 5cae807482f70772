/*
 * Encodes a Bitmap as PNG bytes and can recycle it afterwards.
 */
package com.milenex.android.weixiangbao.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Bitmap工具类
 */
public class BitmapUtils {

    private BitmapUtils() {
    }

    /**
     * Bitmap转为PNG字节数组(如微信分享的缩略图)
     *
     * @param needRecycle 转换后是否回收bitmap
     */
    public static byte[] bitmapToBytes(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling comes after compress, because compress still reads the pixels; the caller must
        // not use the bitmap again once it is recycled.
        if (needRecycle) {
            bitmap.recycle();
        }
        return output.toByteArray();
    }
}
