/*
 * Shared setup for the app's Robolectric tests and the start runner. Before each test it clears
 * the static ad and download state the app keeps across activities. It also makes sure one stub
 * content server is running, reused from test to test until stopContentServer drops it. Helpers
 * launch activities from the intents the app sends, as the system would, and wait for results by
 * running the paused main looper in short steps so background work can finish and post back.
 * openMainScreen, openPage and openDetail chain these into the taps a user makes to reach a
 * screen.
 */
package com.car.modsmaps.maxminedev;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.download.ui.DownloadDialogFragment;
import app.download.ui.InterstitialManager;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;

import server.ContentServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * How the app runs in its host here: the stub content server, activities started from the intents
 * the app sends, and the main looper run while the app's background work goes on. The app keeps
 * its ad state in statics, which a new run of the app starts without.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHost {

    /**
     * There is one server for the whole JVM, and null means the next startContentServer call
     * starts a fresh one.
     */
    private static HttpServer server;

    @Before
    public void newRun() throws Exception {
        // The app's statics outlive a single activity, so each test starts from these defaults;
        // otherwise a value left by an earlier test would carry into the next test's assertions.
        InterstitialManager.interstitial = null;
        InterstitialManager.closeCallback = null;
        InterstitialManager.failedLoads = 0;
        InterstitialManager.purchased = InterstitialManager.subscribed = InterstitialManager.adFree = false;
        DownloadDialogFragment.nativeAdReady = false;
        DownloadDialogFragment.pendingNativeAd = null;
        b.g.b.b.a.i.fill = false;
        b.g.b.b.a.d_2.fill = null;
        ContentServer.chunked = false;
        // This runs after the resets, so a server that the previous test stopped is started again
        // here.
        startContentServer();
    }

    public static void startContentServer() throws Exception {
        if (server == null) {
            server = ContentServer.start(ContentServer.PORT, new File("stubs/content"));
        }
    }

    public static void stopContentServer() {
        // Stops at once without waiting for open exchanges, so requests fail to connect until a
        // new server is started.
        server.stop(0);
        server = null;
    }

    /** Turns the device's network on or off. */
    public static void network(boolean up) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The detailed state is looked up by the same name, CONNECTED or DISCONNECTED, which both
        // enums define, and the connected flag follows up.
        NetworkInfo.State state = up ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED;
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.valueOf(state.name()), ConnectivityManager.TYPE_MOBILE, 0, up, state));
    }

    /** Only activities that resolve start, and a web browser is all there is. */
    public static void onlyAWebBrowserFor(String url) {
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), browser);
        // With activity checking on, starting an intent that no activity resolves throws
        // ActivityNotFoundException, so only the browser's view intent for this url can start.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    /** Starts the activity that the intent names, as the system would, and lets it settle. */
    public static <T extends Activity> T launch(Intent intent) throws Exception {
        // The class comes from the intent's component, so the intent must name an explicit
        // activity.
        @SuppressWarnings("unchecked")
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup runs the create, start, resume and visible steps in order, as the system does for
        // a fresh launch.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    public static Intent launcherIntent() {
        // Resolves the app's own launcher activity from its manifest, which is the intent a home
        // screen would send.
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    /** The app from its launcher to its main screen. */
    public static MainActivity openMainScreen() throws Exception {
        // Each call launches a new splash and a new main screen; earlier instances are not reused.
        return launch(awaitStartedActivity(launch(launcherIntent())));
    }

    /** The main screen's page at index, as a tap on its tab shows it. */
    public static View openPage(MainActivity main, int index) {
        ((ViewGroup) main.findViewById(R.id.ntb_horizontal)).getChildAt(index).performClick();
        // Settling after the tab tap lets the pager switch pages and create the page's fragment
        // view before it is looked up.
        settle();
        ViewPager pager = main.findViewById(R.id.vp_horizontal_ntb);
        return currentPage(main, pager);
    }

    /** A map's detail screen, opened by a tap on its row in the main screen's page. */
    public static DetailActivity openDetail(int page, int row) throws Exception {
        MainActivity main = openMainScreen();
        RecyclerView list = (RecyclerView) openPage(main, page);
        list.getChildAt(row).performClick();
        // The row tap makes the main screen start the detail, and launching that intent builds the
        // detail from what the row sent.
        return launch(awaitStartedActivity(main));
    }

    /** Runs the main looper, frames included, for a moment. */
    public static void settle() {
        // The paused looper runs only when told to. Idling for 50 ms of looper time runs every
        // task due in that span, frame callbacks included, with no real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Runs the main looper until the condition holds, for at most 20 seconds. */
    public static void await(Callable<Boolean> condition) throws Exception {
        // The deadline uses wall-clock time, because the awaited work may run on real threads
        // while the looper's own clock moves only through settle.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            settle();
            // The short sleep gives those threads real time to progress before the looper runs
            // again.
            Thread.sleep(10);
        }
        // One more settle lets callbacks posted by the step that met the condition run before the
        // caller asserts.
        settle();
    }

    /** The next activity the given one starts, once it has started one. */
    public static Intent awaitStartedActivity(Activity activity) throws Exception {
        // A one-element array carries the intent out of the lambda, which may only capture
        // effectively final locals.
        final Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each call sees only starts not
        // yet consumed.
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The view of the pager's current page. */
    public static View currentPage(FragmentActivity activity, ViewPager pager) {
        // FragmentPagerAdapter tags each page fragment as android:switcher:<pager id>:<position>,
        // so the page must already have been created for this lookup to find it.
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + pager.getId() + ":" + pager.getCurrentItem()).getView();
    }
}
