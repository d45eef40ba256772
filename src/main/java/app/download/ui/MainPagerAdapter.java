/*
 * Supplies a fixed set of five pages to a fragment pager: two map lists, a more-apps list, a guide
 * and an info page. getItem builds a new fragment on each call. Position 4, and any value outside
 * 0 to 3, yields the info page.
 */
package app.download.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.car.modsmaps.maxminedev.MainActivity;

public class MainPagerAdapter extends FragmentPagerAdapter {

    public MainPagerAdapter(MainActivity mainActivity, FragmentManager supportFragmentManager) {
        super(supportFragmentManager);
    }

    @Override
    public int getCount() {
        return 5;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0: return new MapListFragment();
            case 1: return new SecondMapListFragment();
            case 2: return new MoreAppsFragment();
            case 3: return new GuideFragment();
            default: return new InfoFragment();
        }
    }
}
