/*
 * When run, calls showNoInternetDialog on the activity held by the given car maps load task,
 * passing that same activity as the argument.
 */
package app.download.ui;

import com.car.modsmaps.maxminedev.LoadingActivity;

public class CarMapsNoInternetRunnable implements Runnable {
    public final LoadingActivity.CarMapsLoadTask step;

    public CarMapsNoInternetRunnable(LoadingActivity.CarMapsLoadTask step) {
        this.step = step;
    }

    @Override
    public void run() {
        this.step.activity.showNoInternetDialog(this.step.activity);
    }
}
