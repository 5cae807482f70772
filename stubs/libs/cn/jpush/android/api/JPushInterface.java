// Stand-in for JPush's JPushInterface (cn.jpush.android.api). No push service can be had: init
// registers this install under an id of its own, kept in SharedPreferences, with no network.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class JPushInterface {

    private static final String PREFS = "jpush_stand_in";
    private static final String KEY_ID = "registration_id";

    private JPushInterface() {
    }

    /** Registers this install; the id stays the same until the app's data is cleared. */
    public static void init(Context context) {
        SharedPreferences prefs = prefs(context);
        if (!prefs.contains(KEY_ID)) {
            // The id is made locally from a random UUID, whereas the real SDK gets it from JPush's
            // servers, so there getRegistrationID can return empty until registration finishes.
            String id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            prefs.edit().putString(KEY_ID, id).apply();
        }
    }

    /** The id init registered, or "" before registration. */
    public static String getRegistrationID(Context context) {
        return prefs(context).getString(KEY_ID, "");
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
