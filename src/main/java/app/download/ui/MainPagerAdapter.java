package app.download.ui;

import com.car.modsmaps.maxminedev.MainActivity;

public class MainPagerAdapter extends a.m.a.q {

    public MainPagerAdapter(MainActivity mainActivity, a.m.a.j supportFragmentManager) {
        super(supportFragmentManager);
    }

    @Override
    public int a() {
        // The page count is always five. The mainActivity constructor argument is not kept.
        return 5;
    }
}
