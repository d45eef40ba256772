package app.download.ui;

import com.car.modsmaps.maxminedev.LoadingActivity;

/**
 * Shows the no-internet dialog on the activity held by the race maps task.
 */
public class RaceMapsNoInternetRunnable implements Runnable {
    public final LoadingActivity.RaceMapsLoadTask step;

    public RaceMapsNoInternetRunnable(LoadingActivity.RaceMapsLoadTask step) {
        this.step = step;
    }

    @Override
    public void run() {
        this.step.activity.showNoInternetDialog(this.step.activity);
    }
}
