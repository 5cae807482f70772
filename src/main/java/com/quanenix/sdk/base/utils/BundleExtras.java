/*
 * Reads int and string values from a Bundle without throwing. A null bundle or a missing key gives
 * -1 or null, and any exception is logged through LogHelper before that default is returned.
 */
package com.quanenix.sdk.base.utils;

import android.os.Bundle;

public final class BundleExtras {
    public static int getIntExtra(Bundle bundle, String key) {
        // -1 is also the missing-key default, so a stored -1 looks like an absent key.
        int result = -1;
        try {
            if (bundle != null) {
                result = bundle.getInt(key, -1);
            }
        } catch (Exception e) {
            LogHelper.error("MicroMsg.IntentUtil", "getIntExtra exception:" + e.getMessage());
        }
        return result;
    }

    public static String getStringExtra(Bundle bundle, String key) {
        String result = null;
        try {
            if (bundle != null) {
                result = bundle.getString(key);
            }
        } catch (Exception e) {
            LogHelper.error("MicroMsg.IntentUtil", "getStringExtra exception:" + e.getMessage());
        }
        return result;
    }
}
