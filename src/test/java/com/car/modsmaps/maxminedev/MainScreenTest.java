/*
 * Checks the main screen reached from the launcher: the five-page pager and its tab bar, the map
 * and mod lists with their images and taps into the detail, and the other-apps list with its store
 * links. It also checks the guide text and the info page's share and rate cards. Store links first
 * use a market: URI and fall back to the web store url once only a browser resolves. Loaded images
 * are read back from the request Glide tied to each image view.
 */
package com.car.modsmaps.maxminedev;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.download.ui.GuideFragment;
import app.download.ui.InfoFragment;
import app.download.ui.InterstitialManager;
import app.download.ui.MapDetail;
import app.download.ui.MapListFragment;
import app.download.ui.MoreAppsFragment;
import app.download.ui.SecondMapListFragment;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainScreenTest extends AppHost {

    /**
     * The stub content server's base url, which list images are loaded from.
     */
    private static final String SERVER = "https://127.0.0.1:8765/";
    private static final String STORE = "http://play.google.com/store/apps/details?id=";

    /** What Glide was asked to load into the view. */
    static Object glideModel(ImageView view) throws Exception {
        // Glide keeps its request in the view's tag under this id, and the request's private model
        // field holds what was passed to load, reached here by field name.
        Object request = view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(request);
    }

    @Test
    public void mainScreenHasFivePagesUnderAFiveTabBarOpeningOnTheSecond() throws Exception {
        Intent intent = awaitStartedActivity(launch(launcherIntent()));
        // The controller is built by hand so the interstitial's c() can be checked both before and
        // after create.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent);
        assertFalse(InterstitialManager.interstitial.c());
        MainActivity main = controller.create().get();
        assertTrue(InterstitialManager.interstitial.c());
        controller.start().resume().visible();
        settle();

        ViewPager pager = main.findViewById(R.id.vp_horizontal_ntb);
        // The pager opens on item 1, the second page.
        assertEquals(1, pager.getCurrentItem());
        Class<?>[] pages = {MapListFragment.class, SecondMapListFragment.class, MoreAppsFragment.class, GuideFragment.class, InfoFragment.class};
        assertEquals(pages.length, pager.getAdapter().getCount());
        String[] colors = main.getResources().getStringArray(R.array.default_preview);
        ViewGroup tabs = main.findViewById(R.id.ntb_horizontal);
        assertEquals(5, tabs.getChildCount());
        for (int i = 0; i < pages.length; i++) {
            assertEquals(pages[i], ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i).getClass());
            TextView tab = (TextView) tabs.getChildAt(i);
            // Each tab's title is looked up by reflection as R.string.main_tab_bar_title1 to 5,
            // and its color is entry i of R.array.default_preview.
            assertEquals(main.getString(R.string.class.getField("main_tab_bar_title" + (i + 1)).getInt(null)), tab.getText().toString());
            assertEquals(Color.parseColor(colors[i]), ((ColorDrawable) tab.getBackground()).getColor());
            // Index 1 of getCompoundDrawables is the top drawable, so every tab carries an icon
            // above its text.
            assertTrue(tab.getCompoundDrawables()[1] != null);
            assertEquals(i == 1, tab.isSelected());
        }
        // Tapping tab 3 moves the pager there and marks that tab as selected.
        tabs.getChildAt(3).performClick();
        settle();
        assertEquals(3, pager.getCurrentItem());
        assertTrue(tabs.getChildAt(3).isSelected());
        assertTrue(main.findViewById(R.id.adView) instanceof AdView);
    }

    @Test
    public void mapsListShowsTheMapsAndATapOpensTheDetailThenAsksForAnAd() throws Exception {
        MainActivity main = openMainScreen();
        RecyclerView list = (RecyclerView) openPage(main, 0);
        assertEquals(2, list.getAdapter().getItemCount());
        View first = list.getChildAt(0);
        assertEquals("Race Valley", text(first, R.id.textTitle));
        assertEquals("A long track through the hills.", text(first, R.id.descript));
        assertEquals(SERVER + "dir/modsmaps/race_valley/2.png", glideModel(first.findViewById(R.id.imageTitle)));
        assertEquals(SERVER + "dir/modsmaps/mountain_circuit/1.png", glideModel(list.getChildAt(1).findViewById(R.id.imageTitle)));

        assertFalse(InterstitialManager.interstitial.c());
        first.performClick();
        // The tap starts DetailActivity with the row's MapDetail in the position extra, and it
        // sets the interstitial's c().
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("Race Valley", ((MapDetail) detail.getParcelableExtra("position")).title);
        assertTrue(InterstitialManager.interstitial.c());
    }

    @Test
    public void modsListShowsTheModsAndATapOpensTheDetail() throws Exception {
        MainActivity main = openMainScreen();
        // The mods list is the default page, so it is read without a tab tap.
        RecyclerView list = (RecyclerView) currentPage(main, main.findViewById(R.id.vp_horizontal_ntb));
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Italian Speed", text(list.getChildAt(1), R.id.textTitle));
        assertEquals("A red Ferrari to drive.", text(list.getChildAt(1), R.id.descript));
        list.getChildAt(1).performClick();
        assertEquals("Italian Speed", ((MapDetail) shadowOf(main).getNextStartedActivity().getParcelableExtra("position")).title);
    }

    @Test
    public void moreAppsListsTheOtherAppsAndOpensTheirStorePage() throws Exception {
        MainActivity main = openMainScreen();
        RecyclerView list = (RecyclerView) openPage(main, 2);
        assertEquals(2, list.getAdapter().getItemCount());
        View first = list.getChildAt(0);
        assertEquals("Guns Mod", text(first, R.id.textTitle));
        assertEquals(SERVER + "dir/apps/guns.png", glideModel(first.findViewById(R.id.imageTitle)));
        // With activity checking off by default, the market URI starts as it is.
        first.performClick();
        assertEquals("market://details?id=com.example.gunsmod", shadowOf(main).getNextStartedActivity().getDataString());

        // Once only the browser's http intent resolves, the market start fails and the same tap
        // falls back to the web store url.
        onlyAWebBrowserFor(STORE + "com.example.gunsmod");
        first.performClick();
        assertEquals(STORE + "com.example.gunsmod", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void guideShowsHowToInstall() throws Exception {
        MainActivity main = openMainScreen();
        View guide = openPage(main, 3);
        TextView text = (TextView) ((ViewGroup) guide).getChildAt(0);
        assertEquals(main.getString(R.string.guide_text), text.getText().toString());
    }

    @Test
    public void infoRatesInTheStoreAndSharesTheApp() throws Exception {
        MainActivity main = openMainScreen();
        View info = openPage(main, 4);
        // cardView2 shares the app through a chooser wrapping a plain-text send whose text
        // includes the app's store url.
        info.findViewById(R.id.cardView2).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Try Car Mods and Maps. Download it here: " + STORE + "com.car.modsmaps.maxminedev. Have fun!",
                send.getStringExtra(Intent.EXTRA_TEXT));

        // cardView rates the app: it tries the market URI first, then the web store url when only
        // a browser resolves.
        info.findViewById(R.id.cardView).performClick();
        assertEquals("market://details?id=com.car.modsmaps.maxminedev", shadowOf(main).getNextStartedActivity().getDataString());
        onlyAWebBrowserFor(STORE + "com.car.modsmaps.maxminedev");
        info.findViewById(R.id.cardView).performClick();
        assertEquals(STORE + "com.car.modsmaps.maxminedev", shadowOf(main).getNextStartedActivity().getDataString());
    }
}
