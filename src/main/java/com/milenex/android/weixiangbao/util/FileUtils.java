/*
 * Resolves an image Uri to a file path. A file: Uri gives its path directly, and any other Uri is
 * queried through the ContentResolver for the MediaStore DATA column.
 */
package com.milenex.android.weixiangbao.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 文件工具类
 */
public class FileUtils {

    private FileUtils() {
    }

    /**
     * 由相册返回的Uri取得文件路径, 取不到时返回null
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            // Only the first row is read, and an empty cursor yields null; the finally block
            // closes the cursor on every path.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * Returns the same result as getPathFromUri.
     */
    public static String getFilePath(Context context, Uri uri) {
        return getPathFromUri(context, uri);
    }
}
