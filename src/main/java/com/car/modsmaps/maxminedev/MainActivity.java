/*
 * Builds the main screen: a ViewPager filled by MainPagerAdapter, a NavigationTabBar given five
 * tab models, and a banner AdView given a request. Each tab model takes an icon, a colour read
 * from a string array, and a title string. If the launching intent carries first_loading set to
 * true, an interstitial is shown before the layout is set. onStart and onStop toggle the static
 * InterstitialManager.subscribed flag, so it is true only between this activity's start and stop.
 */
package com.car.modsmaps.maxminedev;

import androidx.appcompat.app.AppCompatActivity;

import android.graphics.Color;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import app.download.ui.InterstitialManager;
import app.download.ui.MainPagerAdapter;
import b.g.b.b.a.e_2;

import com.google.android.gms.ads.AdView;

import devlight.io.library.ntb.NavigationTabBar;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The extra defaults to false, so an intent without it shows no interstitial.
        if (getIntent().getBooleanExtra("first_loading", false)){
            InterstitialManager.showAd(this);
        }

        setContentView(R.layout.activity_main);

        final ViewPager viewPager = findViewById(R.id.vp_horizontal_ntb);
        viewPager.setAdapter(new MainPagerAdapter(this, getSupportFragmentManager()));

        // The array must hold at least five entries, each a colour string that Color.parseColor
        // accepts, such as "#RRGGBB". Indices 0 to 4 are read below, so a shorter array or a bad
        // string throws during onCreate.
        final String[] colors = getResources().getStringArray(R.array.default_preview);

        final NavigationTabBar navigationTabBar = findViewById(R.id.ntb_horizontal);
        final ArrayList<NavigationTabBar.m> models = new ArrayList<>();

        // Each builder gets its tab title through the field d
        final NavigationTabBar.m.b_2 firstBuilder = new NavigationTabBar.m.b_2(
                getResources().getDrawable(R.drawable.ic_first),
                Color.parseColor(colors[0]));
        firstBuilder.d = getString(R.string.main_tab_bar_title1);
        models.add(new NavigationTabBar.m(firstBuilder));

        final NavigationTabBar.m.b_2 secondBuilder = new NavigationTabBar.m.b_2(
                getResources().getDrawable(R.drawable.ic_second),
                Color.parseColor(colors[1]));
        secondBuilder.d = getString(R.string.main_tab_bar_title2);
        models.add(new NavigationTabBar.m(secondBuilder));

        final NavigationTabBar.m.b_2 thirdBuilder = new NavigationTabBar.m.b_2(
                getResources().getDrawable(R.drawable.ic_third),
                Color.parseColor(colors[2]));
        thirdBuilder.d = getString(R.string.main_tab_bar_title3);
        models.add(new NavigationTabBar.m(thirdBuilder));

        final NavigationTabBar.m.b_2 fourthBuilder = new NavigationTabBar.m.b_2(
                getResources().getDrawable(R.drawable.ic_fourth),
                Color.parseColor(colors[3]));
        fourthBuilder.d = getString(R.string.main_tab_bar_title4);
        models.add(new NavigationTabBar.m(fourthBuilder));

        final NavigationTabBar.m.b_2 fifthBuilder = new NavigationTabBar.m.b_2(
                getResources().getDrawable(R.drawable.ic_fifth),
                Color.parseColor(colors[4]));
        fifthBuilder.d = getString(R.string.main_tab_bar_title5);
        models.add(new NavigationTabBar.m(fifthBuilder));

        navigationTabBar.setModels(models);
        navigationTabBar.a(viewPager, 1);

        AdView mAdView = findViewById(R.id.adView);
        e_2 request = new e_2.a_2().a();
        mAdView.a(request);
    }

    @Override
    public void onStart() {
        // Set before super.onStart and cleared again in onStop, so the flag tracks visibility
        // across repeated start and stop cycles.
        InterstitialManager.subscribed = true;
        super.onStart();
    }

    @Override
    public void onStop() {
        InterstitialManager.subscribed = false;
        super.onStop();
    }
}
