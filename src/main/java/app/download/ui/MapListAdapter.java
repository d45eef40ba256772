/*
 * Shows the tags of one MapDetail as rows and gives each row's button one of three click
 * listeners, chosen by saved state. The constructor builds the maps folder path, hands it to
 * DownloadDialogFragment as a static value, and creates the single dialog that every listener
 * reuses. Each bind reads a "<folder>_<tag>_saved" preference and checks the file on disk. A saved
 * flag whose file is gone is cleared to 0. The context passed in must be a DetailActivity.
 */
package app.download.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.car.modsmaps.maxminedev.DetailActivity;
import com.car.modsmaps.maxminedev.R;

import java.io.File;

/**
 * RecyclerView Adapter for Downloads
 */

public class MapListAdapter extends RecyclerView.Adapter<MapListAdapter.MapViewHolder> {

    public Context context;

    public MapDetail mapGroup;
    public DownloadDialogFragment downloadDialog;
    public DetailActivity detailActivity;

    public static String mapsDir;

    public MapListAdapter(Context context, MapDetail mapGroup){
        super();
        this.context = context;
        this.mapGroup = mapGroup;
        // For example, for a package named p the path is <external storage>/p/maps. The field is
        // static, so the last adapter constructed sets it for every adapter and for the file
        // checks in onBindViewHolder.
        mapsDir = Environment.getExternalStorageDirectory().toString()+"/"+context.getPackageName()+"/maps";
        // This cast throws ClassCastException if the context is not a DetailActivity.
        detailActivity = (DetailActivity) context;
        DownloadDialogFragment.downloadDir = mapsDir;
        downloadDialog = new DownloadDialogFragment();
        downloadDialog.context = detailActivity;
        downloadDialog.loadNativeAd(true, true, detailActivity);
    }

    @Override
    public MapViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MapViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_download, parent, false));
    }

    @Override
    public int getItemCount() {
        // There is one row per tag, and a null tags array throws NullPointerException here.
        return mapGroup.tags.length;
    }

    @Override
    public void onBindViewHolder(MapViewHolder holder, int position) {
        holder.fileNameText.setText(mapGroup.tags[position]);
        final SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        // A recycled row may still show install, so each bind starts from download
        holder.downloadButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.detail_download_button));
        holder.statusIcon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.download_icon));
        holder.statusText.setText(context.getString(R.string.detail_download));
        // For example, folder "cars" and tag "a.zip" read the key "cars_a.zip_saved". Only the
        // value 1 counts as saved, and a missing key defaults to 0.
        if(prefs.getInt(mapGroup.folder+"_"+mapGroup.tags[position]+"_saved", 0) == 1){
            File downloadFile = new File(mapsDir+"/"+mapGroup.tags[position]);
            if(downloadFile.exists()){
                holder.downloadButton.setOnClickListener(new InstalledClickListener(this, holder));
                holder.downloadButton
                        .setBackgroundDrawable(
                            context.getResources().getDrawable(R.drawable.detail_install_button)
                        );
                holder.statusIcon.setBackgroundDrawable(
                        context.getResources().getDrawable(R.drawable.install_icon)
                );
                holder.statusText
                        .setText(
                                context.getString(R.string.detail_install)
                        );
            } else {
                // The flag is reset so that later binds of this row take the DefaultClickListener
                // path. apply() writes it asynchronously.
                prefs.edit().putInt(mapGroup.folder+"_"+mapGroup.tags[position]+"_saved", 0).apply();
                holder.downloadButton.setOnClickListener(new MissingFileClickListener(this, holder));
            }
        } else {
            holder.downloadButton.setOnClickListener(new DefaultClickListener(this, holder));
        }
    }


    /**
     * This is a non-static inner class, so each holder keeps a reference to its adapter. The four
     * views are looked up once here and reused on every bind.
     */
    public class MapViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout downloadButton;
        public TextView statusText;
        public ImageView statusIcon;
        public TextView fileNameText;

        public MapViewHolder(View itemView) {
            super(itemView);
            downloadButton = itemView.findViewById(R.id.btnDownload);
            statusText = itemView.findViewById(R.id.tvDownload);
            statusIcon = itemView.findViewById(R.id.ivDownload);
            fileNameText = itemView.findViewById(R.id.tvFileName);
        }
    }
}
