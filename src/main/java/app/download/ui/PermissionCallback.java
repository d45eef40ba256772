/*
 * Kept as DetailActivity's holder during a permission request, retaining the DownloadTask that
 * made it.
 */
package app.download.ui;

import com.car.modsmaps.maxminedev.DetailActivity;

public class PermissionCallback implements DetailActivity.Holder {

    public final DownloadDialogFragment.DownloadTask task;

    public PermissionCallback(DownloadDialogFragment.DownloadTask downloadTask) {
        this.task = downloadTask;
    }

}
