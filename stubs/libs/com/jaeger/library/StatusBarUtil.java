// Stand-in for StatusBarUtil (com.jaeger.library): colours the window's status bar
// (Window.setStatusBarColor, Android 5.0 and later; older systems keep their bar as it is).
package com.jaeger.library;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {

    /**
     * Colours the status bar with color, darkened by statusBarAlpha (0 keeps the colour as it is,
     * 255 makes it black).
     */
    public static void setColor(Activity activity, @ColorInt int color, int statusBarAlpha) {
        // StatusBarUtil itself also colours the bar on Android 4.4, by making it translucent and
        // placing a coloured view under it; this one simply returns there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        float keep = 1 - statusBarAlpha / 255f;
        int darkened = Color.rgb((int) (Color.red(color) * keep + 0.5),
                (int) (Color.green(color) * keep + 0.5), (int) (Color.blue(color) * keep + 0.5));
        drawBar(activity.getWindow(), darkened);
    }

    /**
     * For a DrawerLayout screen: the bar turns see-through (a black veil of statusBarAlpha), the
     * drawer is drawn under it and the content below it keeps clear of it.
     */
    public static void setTranslucentForDrawerLayout(Activity activity, DrawerLayout drawerLayout,
                                                     int statusBarAlpha) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        drawBar(window, Color.argb(statusBarAlpha, 0, 0, 0));
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        drawerLayout.setFitsSystemWindows(false);
        if (drawerLayout.getChildCount() > 0) {
            drawerLayout.getChildAt(0).setFitsSystemWindows(true);
        }
    }

    private static void drawBar(Window window, int color) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }
}
