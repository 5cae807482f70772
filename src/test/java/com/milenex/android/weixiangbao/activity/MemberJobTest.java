/*
 * Builds on JobTest's open, click, waitFor and items helpers. follow pairs a click with opening
 * the Intent it started, and scrollToEnd runs frame on every retry so newly added rows are laid
 * out before they are counted.
 */
package com.milenex.android.weixiangbao.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.milenex.android.weixiangbao.JobTest;
import com.milenex.android.weixiangbao.R;

import java.time.Duration;

/**
 * Steps the home, member and wallet job tests share: the home screen, following an entry to the
 * screen it starts, waiting for its content, scrolling a list to its end.
 */
abstract class MemberJobTest extends JobTest {

    /** The logged-in user's home screen, as the log-in opens it. */
    static IndexActivity home() {
        return open(IndexActivity.class);
    }

    /** Clicks the entry and opens the screen it started with the Intent the app built. */
    static <T extends Activity> T follow(Activity from, int id, Class<T> screen) {
        click(from, id);
        return open(screen, waitForScreen(screen));
    }

    /** Waits until the screen's content replaces its loading view. */
    static void waitForContent(Activity activity) {
        waitFor(() -> activity.findViewById(R.id.content).getVisibility() == View.VISIBLE);
    }

    /** Lets a frame pass, so views are laid out and rows bound. */
    static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Scrolls the list to its end, as a user does to see the next page, and waits for it. */
    static void scrollToEnd(RecyclerView list, int expectedItems) {
        waitFor(() -> {
            // Scrolls to the current last row on every retry, since each loaded page adds rows and
            // moves the end; the loop stops once at least expectedItems rows are counted.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            frame();
            return items(list) >= expectedItems;
        });
    }
}
