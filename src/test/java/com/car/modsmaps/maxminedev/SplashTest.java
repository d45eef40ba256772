/*
 * Robolectric tests for LoadingActivity, the splash screen. They cover what onCreate sets up
 * (animations, spinner drawable, interstitial ad unit, the AppMetrica activation log and a daily
 * 18:00 reminder), how the catalogue downloads fill sorted lists and preferences before
 * MainActivity starts, and how the no-internet dialog retries. AsyncTask work can be held in the
 * background queue and run step by step with runBackground, alongside the inherited launch,
 * settle, network and content-server calls. The sorting tests call the load tasks' doInBackground
 * directly against JSON served from a temporary folder, padded with plain entries to probe which
 * indexes are kept.
 */
package com.car.modsmaps.maxminedev;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.widget.ProgressBar;

import app.download.ui.InterstitialManager;
import app.download.ui.MapDetail;
import app.download.ui.MoreApp;
import b.f.a.a.a.g.f_2;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import server.ContentServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashTest extends AppHost {

    /**
     * FIFO queue of the AsyncTask bodies caught by holdBackground. JUnit makes a new test instance
     * per test method, so each test starts with it empty.
     */
    private final List<Runnable> background = new ArrayList<>();

    /** Holds the app's background work until runBackground. */
    private void holdBackground() {
        // The method reference serves as the Executor, so each execute() appends one Runnable here
        // instead of running it.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
    }

    private void runBackground() {
        // Work queued while the loop drains also runs in this call, because the emptiness check is
        // repeated every time. Work queued during the settle() that follows stays in the list for
        // the next call, and the retry tests rely on this by calling runBackground once per
        // request step.
        while (!background.isEmpty()) {
            background.remove(0).run();
        }
        settle();
    }

    /**
     * True when any message logged under the tag begins with the given prefix. An empty prefix
     * matches any message.
     */
    private static boolean logged(String tag, String start) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.startsWith(start));
    }

    private static List<String> titles(String json) {
        // The anonymous TypeToken subclass keeps the generic List<MapDetail> type for Gson. A
        // missing preference passes null, Gson returns null for it, and titles(List) then throws
        // NullPointerException, which fails the test.
        return titles(new Gson().<List<MapDetail>>fromJson(json, new TypeToken<List<MapDetail>>() {}.getType()));
    }

    @Test
    public void splashAnimatesInitialisesAndSetsTheDailyReminder() throws Exception {
        // Holding keeps the catalogue downloads from running, so the assertions below see only
        // what onCreate itself did.
        holdBackground();
        // Only create() is driven here, not start or resume, so every check in this test must hold
        // after onCreate alone.
        ActivityController<LoadingActivity> start = Robolectric.buildActivity(LoadingActivity.class, launcherIntent()).create();
        LoadingActivity splash = start.get();
        ProgressBar spinner = splash.findViewById(R.id.spin_kit);
        assertNotNull(splash.logoText.getAnimation());
        assertNotNull(splash.logoImage.getAnimation());
        assertNotNull(spinner.getAnimation());
        assertTrue(spinner.getIndeterminateDrawable() instanceof f_2);
        assertEquals(splash.getString(R.string.admob_inter), InterstitialManager.interstitial.adUnitId);
        assertTrue(logged("AppMetrica", "activated with key " + splash.getString(R.string.appmetrica)));

        SharedPreferences notify = splash.getSharedPreferences("myNotify", Context.MODE_PRIVATE);
        assertEquals(splash.getString(R.string.notification_head_text), notify.getString("title_notify", null));
        assertEquals(splash.getString(R.string.notification_body_text), notify.getString("description_notify", null));

        // The test expects one alarm. If none were scheduled, getNextScheduledAlarm gives null and
        // the next line fails with NullPointerException.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) splash.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        // HOUR_OF_DAY is read in the Calendar's default time zone, the same zone used to build the
        // trigger time.
        assertEquals(18, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, at.get(Calendar.MINUTE));
        // Together with the next bound, this pins the earliest 18:00 strictly after now. At 19:30
        // the trigger is tomorrow's 18:00, 22.5 h ahead. At 17:00 it is today's, 1 h ahead. At
        // exactly 18:00:00.000 it must be tomorrow.
        assertTrue(alarm.triggerAtTime > System.currentTimeMillis());
        assertTrue(alarm.triggerAtTime <= System.currentTimeMillis() + AlarmManager.INTERVAL_DAY);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        assertEquals(RecNotify.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void catalogueLoadsIntoSortedListsAndOpensTheMainScreen() throws Exception {
        // No holdBackground here, so the downloads run normally until the main screen is started.
        LoadingActivity splash = launch(launcherIntent());
        Intent main = awaitStartedActivity(splash);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("first_loading", false));
        assertTrue(splash.isFinishing());

        SharedPreferences saved = splash.getSharedPreferences("mapDetails", Context.MODE_PRIVATE);
        // Arrays.asList equality checks the order of the saved titles as well as their contents.
        assertEquals(Arrays.asList("Race Valley", "Mountain Circuit"), titles(saved.getString("mapDetails", null)));
        assertEquals(Arrays.asList("Sports Car Pack", "Italian Speed", "Bike Mod"), titles(saved.getString("mapDetails2", null)));
        List<MoreApp> apps = new Gson().fromJson(saved.getString("moreApp", null), new TypeToken<List<MoreApp>>() {}.getType());
        assertEquals(2, apps.size());
        assertEquals("com.example.gunsmod", apps.get(0).packageId);
        assertEquals("com.example.houses", apps.get(1).packageId);
        // Only the start of the message is matched, so whatever follows the opening brace is free
        // to vary.
        assertTrue(logged("AppMetrica", "TimeSplash {"));
    }

    @Test
    public void retryResumesWithTheRequestAfterTheLastOneThatAnswered() throws Exception {
        holdBackground();
        // Launched with background held, each runBackground below advances the request chain by
        // one step.
        LoadingActivity splash = launch(launcherIntent());
        runBackground();
        // The first request answered, so loadSource stands at 1.
        assertEquals(1, splash.loadSource);
        // With the server down and the network off, the next request fails and the dialog shows
        // the no-internet message.
        stopContentServer();
        network(false);
        runBackground();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(splash.getString(R.string.splash_dialog_no_internet_message), shadowOf(dialog).getMessage());

        startContentServer();
        network(true);
        // Positive retries. The server and network are restored first so the retried request can
        // succeed.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // Running just the first queued task, without draining or settling, isolates the retried
        // request. loadSource moves from 1 to 2, so the retry did not restart at 0.
        background.remove(0).run();
        assertEquals(2, splash.loadSource);
        // Two more steps of the chain are needed before MainActivity is started.
        runBackground();
        runBackground();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutNetworkSettingsOpensAndOnlineAFailedRequestIsSentAgain() throws Exception {
        // Offline before launch, so the dialog is already showing when launch returns.
        network(false);
        LoadingActivity splash = launch(launcherIntent());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Negative leads to the wireless settings screen.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(splash).getNextStartedActivity().getAction());

        // Holding starts only now, after the launch, so only the retry's work is caught.
        holdBackground();
        stopContentServer();
        network(true);
        // The same dialog reference is clicked again, so its buttons must still act after the
        // negative click.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // The server is down, so the request fails. One resend is left queued, and loadSource
        // stays 0.
        runBackground();
        assertEquals(1, background.size());
        assertEquals(0, splash.loadSource);
        startContentServer();
        // With the server back, the queued resend answers and loadSource reaches 1.
        runBackground();
        assertEquals(1, splash.loadSource);
    }

    @Test
    public void dailyReminderPostsTheSavedTextsAndOpensTheSplash() throws Exception {
        LoadingActivity splash = launch(launcherIntent());
        // Written after launch, so the reminder can only show these texts if it reads the
        // preferences when it fires, not when it was scheduled. apply() updates the in-memory
        // values at once.
        splash.getSharedPreferences("myNotify", Context.MODE_PRIVATE).edit()
                .putString("title_notify", "Saved title").putString("description_notify", "Saved text").apply();
        // Sends the alarm's PendingIntent directly, delivering what the alarm would deliver
        // without moving the clock.
        shadowOf((AlarmManager) splash.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm().operation.send();
        settle();
        List<Notification> posted = shadowOf((NotificationManager) splash.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Saved title", shadowOf(posted.get(0)).getContentTitle());
        // The posted text carries a trailing newline after the saved text, and this assertion pins
        // that format.
        assertEquals("Saved text\n", shadowOf(posted.get(0)).getContentText());
        Intent open = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(LoadingActivity.class.getName(), open.getComponent().getClassName());
    }

    private static JSONObject map(String title, String text) throws Exception {
        // One catalogue entry, whose id is the title. Equal titles therefore give equal ids, as
        // with the three "Plain" entries in the car test. Each entry has one image and one
        // download.
        return new JSONObject().put("id", title).put("title", title).put("text", text)
                .put("images", new JSONArray().put(new JSONObject().put("url", "1.png")))
                .put("downloads", new JSONArray().put(new JSONObject().put("url", "a.mcworld")));
    }

    /** Serves the content under the name from a folder and server of the test's own; gives its URL. */
    private static String serve(String name, JSONObject content) throws Exception {
        // Each call makes a new folder and starts a new server. Port 0 lets the system pick a free
        // port, read back below through getAddress().
        File folder = Files.createTempDirectory("content").toFile();
        Files.write(new File(folder, name).toPath(), content.toString().getBytes("UTF-8"));
        HttpServer own = ContentServer.start(0, folder);
        return "https://127.0.0.1:" + own.getAddress().getPort() + "/" + name;
    }

    /**
     * Pads the array in place and returns it. Each added entry is named after the index it takes:
     * 3 maps padded until 485 gain "Plain 3" to "Plain 484", 482 entries. An array already at or
     * past the limit is left unchanged.
     */
    private static JSONArray unmatched(JSONArray maps, int until) throws Exception {
        while (maps.length() < until) {
            maps.put(map("Plain " + maps.length(), "nothing here"));
        }
        return maps;
    }

    /**
     * Keeps list order, so assertions on its result check order too.
     */
    private static List<String> titles(List<MapDetail> maps) {
        List<String> titles = new ArrayList<>();
        for (MapDetail map : maps) {
            titles.add(map.title);
        }
        return titles;
    }

    @Test
    public void raceMapsSortByTitleBeforeTextAndKeepUnmatchedOnlyInTheIndexWindow() throws Exception {
        // Holding keeps the launch's own downloads queued, so the only load filling these lists is
        // the direct call below.
        holdBackground();
        LoadingActivity splash = launch(launcherIntent());
        JSONArray maps = new JSONArray().put(map("Race Day", "racing")).put(map("Hills", "fast CARS"))
                .put(map("Racing Hills", "calm"));
        // 485 entries, indexes 0 to 484: the three real maps, then "Plain 3" to "Plain 484".
        String url = serve("karty.json", new JSONObject().put("maps", unmatched(maps, 485)));
        // doInBackground is called on the test thread through an inner-class instance of this
        // splash, and reports success as true.
        assertEquals(true, splash.new RaceMapsLoadTask().doInBackground(new Object[]{url}));
        // Title matches come first, in served order. "Hills" is matched only through its text, so
        // it goes to the extra list.
        assertEquals(Arrays.asList("Race Day", "Racing Hills"), titles(splash.raceMaps));
        assertEquals(Arrays.asList("Hills"), titles(splash.raceExtraMaps));
        // Of the plain entries, only indexes 301 to 479 are kept: 479 - 301 + 1 = 179. Indexes 3
        // to 300 and 480 to 484 are dropped.
        assertEquals(179, splash.raceLateMaps.size());
        assertEquals("Plain 301", splash.raceLateMaps.get(0).title);
        assertEquals("Plain 479", splash.raceLateMaps.get(178).title);
    }

    @Test
    public void carMapsSortByEachKeywordGroupTitleBeforeText() throws Exception {
        holdBackground();
        LoadingActivity splash = launch(launcherIntent());
        JSONArray maps = new JSONArray().put(map("Sports Car Show", "a ferrari")).put(map("Red", "a FERRARI"))
                .put(map("Supercar", "sports car")).put(map("Plain", "a fast car here")).put(map("Best car.", "calm"))
                .put(map("Plain", "vehicle pack")).put(map("Truck", "calm")).put(map("Plain", "airport"));
        // 303 entries, so the padding ends at "Plain 302".
        String url = serve("modi.json", new JSONObject().put("maps", unmatched(maps, 303)));
        splash.new CarMapsLoadTask().doInBackground(new Object[]{url});
        assertEquals(Arrays.asList("Sports Car Show"), titles(splash.carMaps));
        assertEquals(Arrays.asList("Red", "Supercar"), titles(splash.carExtraMaps));
        // With only 303 entries, no plain entry reaches the late list.
        assertEquals(0, splash.carLateMaps.size());
        assertEquals(1, splash.sportsCarMaps.size());
        assertEquals(Arrays.asList("Best car."), titles(splash.supercarMaps));
        assertEquals(1, splash.vehicleMaps.size());
        assertEquals(Arrays.asList("Truck"), titles(splash.bikeMaps));
        assertEquals(1, splash.tankMaps.size());
        // Only indexes 301 and 302 of the padding land here, so plain entries before index 301 are
        // left out.
        assertEquals(Arrays.asList("Plain 301", "Plain 302"), titles(splash.truckMaps));
    }

    @Test
    public void appLinksLeaveOutTheAppsOwnPackageAndAnUnansweredRequestFails() throws Exception {
        holdBackground();
        LoadingActivity splash = launch(launcherIntent());
        JSONArray links = new JSONArray();
        // The app's own package is given in upper case, so its exclusion below shows the
        // comparison ignores case.
        for (String link : new String[]{"com.other.app", "COM.CAR.MODSMAPS.MAXMINEDEV", "com.third.app"}) {
            links.put(new JSONObject().put("image", "http://127.0.0.1/i.png").put("text", link).put("link", link));
        }
        String url = serve("ads.json", new JSONObject().put("links", links));
        splash.new AdsLoadTask().doInBackground(new Object[]{url});
        // Three links minus the app's own leaves two. The third link at index 1 shows the served
        // order is kept.
        assertEquals(2, splash.adLinks.size());
        assertEquals("com.third.app", splash.adLinks.get(1).packageId);
        // No file has that name in the served folder, so the request gets no content and the task
        // reports false.
        assertEquals(false, splash.new AdsLoadTask().doInBackground(new Object[]{url + ".missing"}));
        // Background stayed held and the ad task fills only ad links, so no race list was ever
        // set.
        assertNull(splash.raceMaps);
    }
}
