/*
 * Launches the app once under Robolectric against a new ApiServer and reports where the launcher
 * routes. WelcomeActivity is set up, the main looper's clock is moved forward three seconds, and
 * the next started Intent is built into its Activity and idled. The test prints that screen's
 * class name and visible texts, draws its decor view into a bitmap saved as PNG, and stops the
 * server.
 */
package com.milenex.android.weixiangbao;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.milenex.android.weixiangbao.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import server.ApiServer;

/**
 * The start: Robolectric is the app's host. Starts the server stand-in on 127.0.0.1, points the
 * app at it, grants the permissions a user grants, launches the launcher activity, lets it route,
 * and reports the screen that opened with its visible texts and a picture of it.
 * Run with {@code mvn -B test -Dtest=StartApp}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        ApiServer server = ApiServer.start(0);
        // Only the API URL property is set here; unlike the job tests, no proxy properties are
        // set.
        System.setProperty("weixiangbao.api.url", server.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);

        Robolectric.buildActivity(WelcomeActivity.class).setup();
        // idleFor moves the looper's clock forward and runs posts delayed by up to three seconds,
        // so a timed welcome screen gets to route.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(app).getNextStartedActivity();
        // The started Intent only names a class, so the class is loaded by name and built with
        // that same Intent to keep its extras.
        Activity screen = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Screen opened: " + screen.getClass().getSimpleName());
        View root = screen.getWindow().getDecorView();
        printTexts(root);
        // NATIVE graphics mode gives the bitmap real pixels; the laid-out width and height of the
        // view set its size.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // The path is relative to the working directory; try-with-resources closes the file even
        // if compress throws.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/start-screen.png");
        server.stop();
    }

    private static void printTexts(View view) {
        // An invisible or gone view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // An empty field falls back to its hint, so input boxes print their prompts.
            CharSequence text = textView.length() > 0 ? textView.getText() : textView.getHint();
            if (text != null && text.length() > 0) {
                System.out.println("  " + text);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
