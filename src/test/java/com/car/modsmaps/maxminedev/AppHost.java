package com.car.modsmaps.maxminedev;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import org.robolectric.Robolectric;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;

import server.ContentServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * How the app runs in its host here: the stub content server, activities started from the intents
 * the app sends, and the main looper run while the app's background work goes on.
 */
public final class AppHost {

    private AppHost() {}

    public static void startContentServer() throws Exception {
        ContentServer.start(ContentServer.PORT, new File("stubs/content"));
    }

    /** Starts the activity that the intent names, as the system would, and lets it settle. */
    public static <T extends Activity> T launch(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** Runs the main looper, frames included, for a moment. */
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Runs the main looper until the condition holds, for at most 20 seconds. */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            settle();
            Thread.sleep(10);
        }
        settle();
    }

    /** The next activity the given one starts, once it has started one. */
    public static Intent awaitStartedActivity(Activity activity) throws Exception {
        final Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The view of the pager's current page. */
    public static View currentPage(FragmentActivity activity, ViewPager pager) {
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + pager.getId() + ":" + pager.getCurrentItem()).getView();
    }
}
