/*
 * Click handler given to the dialog button once a download succeeds. It checks that the required
 * package is installed, finds the file in downloadDir by the tag at the row's current adapter
 * position, and opens it with a VIEW intent through the FileProvider. A toast appears when the
 * package or a handling app is missing. All context and item data come through the task's outer
 * fragment.
 */
package app.download.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.car.modsmaps.maxminedev.R;

import java.io.File;

public class InstallClickListener implements View.OnClickListener {

    /**
     * Task kept for access to its outer fragment and view holder.
     */
    public final DownloadDialogFragment.DownloadTask task;

    public InstallClickListener(DownloadDialogFragment.DownloadTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        PackageManager pm = task.fragment.context.getPackageManager();
        try {
            // Throws NameNotFoundException when the package is absent, skipping straight to the
            // toast.
            pm.getPackageInfo("com.mojang.minecraftpe", PackageManager.GET_ACTIVITIES);

            // Tag index is the row's adapter position at click time.
            File file = new File(DownloadDialogFragment.downloadDir + "/" + this.task.fragment.item.tags[this.task.viewHolder.getAdapterPosition()]);
            Uri apkURI = FileProvider.getUriForFile(task.fragment.context, "com.car.modsmaps.maxminedev.share", file);

            final MimeTypeMap mime = MimeTypeMap.getSingleton();
            final String ext = this.task.fragment.getFileExtension(this.task.fragment.item.tags[this.task.viewHolder.getAdapterPosition()]);
            // An extension MimeTypeMap does not know gives a null type.
            final String type = mime.getMimeTypeFromExtension(ext);

            Intent installIntent = new Intent(Intent.ACTION_VIEW);
            installIntent.setDataAndType(apkURI, type);
            installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The read grant lets the receiving app open the content URI; NEW_TASK is set first by
            // setFlags.
            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            try {
                this.task.fragment.context.startActivity(installIntent);
            } catch (ActivityNotFoundException anfe) {
                Toast.makeText(this.task.fragment.context,
                        this.task.fragment.context.getString(R.string.download_adapter_no_handler_for_this_type), Toast.LENGTH_LONG).show();
            }

        } catch (PackageManager.NameNotFoundException e) {
            Toast.makeText(this.task.fragment.context, task.fragment.context.getString(R.string.download_adapter_minecraft_no_install),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
