/*
 * Calls showNoInternetDialog on the activity held by the ads load task, passing that same activity
 * as the argument.
 */
package app.download.ui;

import com.car.modsmaps.maxminedev.LoadingActivity;

public class AdsNoInternetRunnable implements Runnable {
    public final LoadingActivity.AdsLoadTask step;

    public AdsNoInternetRunnable(LoadingActivity.AdsLoadTask step) {
        this.step = step;
    }

    @Override
    public void run() {
        this.step.activity.showNoInternetDialog(this.step.activity);
    }
}
