/*
 * Shows a dialog for one file of a map item. The dialog's button either downloads that file or,
 * once it is saved, opens it in an installer, and a native ad sits above the button. onCreateView
 * reads a per-file flag from the default SharedPreferences to choose the button's click handler. A
 * DownloadTask fetches the file into the static downloadDir, then sets the flag and switches both
 * the list row and the dialog to install mode. Ads pass through static fields: loadNativeAd's
 * listener fills them, onCreateView shows a ready ad, and onStop requests the next one.
 */
package app.download.ui;

import a.u.c0;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;

import app.download.ui.MapListAdapter.MapViewHolder;

import b.g.b.b.e.a.bb2;
import b.g.b.b.e.a.h2;
import b.g.b.b.e.a.ja2;
import b.g.b.b.e.a.y1;

import com.car.modsmaps.maxminedev.DetailActivity;
import com.car.modsmaps.maxminedev.R;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.internal.ads.zzags;
import com.google.android.gms.internal.ads.zzanc;
import com.google.android.gms.internal.ads.zzvc;
import com.google.android.gms.internal.ads.zzwz;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

public class DownloadDialogFragment extends DialogFragment {

    /**
     * Must be the hosting DetailActivity: the click handlers cast it to call showRateDialog, and
     * DownloadTask uses it for resources, preferences and permission requests.
     */
    public Context context;

    /**
     * Supplies the folder and the file names; tags[itemIndex] is the file shown, downloaded,
     * flagged and installed by this dialog.
     */
    public MapDetail item;
    /**
     * Ad held by this instance; onCreateView calls a() on it before replacing it with
     * pendingNativeAd.
     */
    public b.g.b.b.a.t.i nativeAd;
    /**
     * Static so that an ad loaded after one dialog stops can be shown by the next dialog instance.
     */
    public static b.g.b.b.a.t.i pendingNativeAd;
    /**
     * Set true by the load listener and reset by onStop just before it requests another ad, so
     * each stored ad is shown by at most one onStop cycle.
     */
    public static boolean nativeAdReady = false;
    public FrameLayout adContainer;
    public TextView downloadLabel;
    public ImageView downloadIcon;
    public LinearLayout downloadButton;
    public TextView fileNameText;

    /**
     * Static directory shared by every download and install lookup; files are addressed as
     * downloadDir + "/" + tag, and onPreExecute creates it when absent.
     */
    public static String downloadDir;

    /**
     * List row that opened the dialog; DownloadTask restyles it too, and one download path reads
     * its adapter position.
     */
    public MapViewHolder holder;

    /**
     * Index into item.tags; it must be in range or the tag lookups below throw
     * ArrayIndexOutOfBoundsException.
     */
    public int itemIndex;

    @Override
    public void onStart() {
        super.onStart();
        // getDialog returns null when the fragment is not shown as a dialog, hence the check; the
        // layout is set after super.onStart, once the window exists, to make the dialog full
        // width.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow()
                    .setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_download_dialog, container, false);

        this.adContainer = rootView.findViewById(R.id.fl_adplaceholder);

        // Only an ad whose listener has fired is placed; otherwise the placeholder keeps whatever
        // the layout inflated into it.
        if (nativeAdReady) {
            if (this.nativeAd != null) {
                this.nativeAd.a();
            }

            // populateNativeAdView reads pendingNativeAd itself, so this field and the shown ad
            // are the same object.
            nativeAd = pendingNativeAd;

            populateNativeAdView();

        }

        this.downloadButton = rootView.findViewById(R.id.btnDownload);
        this.downloadLabel = rootView.findViewById(R.id.tvDownload);
        this.downloadIcon = rootView.findViewById(R.id.ivDownload);
        this.fileNameText = rootView.findViewById(R.id.tvFileName2);

        // Throws if itemIndex is outside item.tags.
        this.fileNameText.setText(this.item.tags[this.itemIndex]);

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(rootView.getContext());
        // Key is folder + "_" + tag + "_saved", e.g. folder maps1 and tag castle.mcworld give
        // maps1_castle.mcworld_saved; 1 means a download finished, and a missing key reads as 0.
        int saved = preferences.getInt(this.item.folder + "_" + this.item.tags[this.itemIndex] + "_saved", 0);

        if (saved == 1) {

            // A saved flag is checked against the disk, because the file may have been removed
            // since it was written.
            File file = new File(downloadDir + "/" + this.item.tags[this.itemIndex]);

            if (!file.exists()) {
                // Clears the stale flag so later dialogs start in download mode too, and gives
                // this one a download handler.
                preferences.edit().putInt(this.item.folder + "_" + this.item.tags[this.itemIndex] + "_saved", 0).apply();
                this.downloadButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((DetailActivity) context).showRateDialog();
                        new DownloadTask(holder)
                                .execute("https://" + v.getContext().getString(R.string.server_ip) + "/dir/modsmaps/" + item.folder + "/" + item.tags[itemIndex]);

                    }
                });
            } else {
                // File present: the button takes the install look and launches a viewer for the
                // file instead of downloading.
                this.downloadButton.setBackgroundDrawable(rootView.getContext().getResources().getDrawable(R.drawable.detail_install_button));
                this.downloadIcon.setBackgroundDrawable(rootView.getContext().getResources().getDrawable(R.drawable.install_icon));
                this.downloadLabel.setText(rootView.getContext().getString(R.string.detail_install));

                this.downloadButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PackageManager pm = v.getContext().getPackageManager();
                        try {
                            // Throws NameNotFoundException when that package is not installed,
                            // which skips the intent and shows the toast at the bottom.
                            pm.getPackageInfo("com.mojang.minecraftpe", PackageManager.GET_ACTIVITIES);

                            File file = new File(downloadDir + "/" + item.tags[itemIndex]);
                            // The file is shared through this FileProvider authority as a content
                            // URI; getUriForFile throws IllegalArgumentException if the file is
                            // not under a path that provider declares.
                            Uri apkURI = FileProvider.getUriForFile(v.getContext(), "com.car.modsmaps.maxminedev.share", file);

                            final MimeTypeMap mime = MimeTypeMap.getSingleton();
                            final String ext = getFileExtension(item.tags[itemIndex]);
                            // Type follows the extension, e.g. castle.mcworld gives mcworld; an
                            // extension MimeTypeMap does not know yields a null type.
                            final String type = mime.getMimeTypeFromExtension(ext);

                            Intent installIntent = new Intent(Intent.ACTION_VIEW);
                            installIntent.setDataAndType(apkURI, type);
                            // setFlags replaces any flags first, then the read grant is added so
                            // the receiving app can open the content URI.
                            installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                            try {
                                v.getContext().startActivity(installIntent);
                            } catch (android.content.ActivityNotFoundException anfe) {
                                // Reached when no installed app accepts this URI and type.
                                Toast.makeText(v.getContext(),
                                        v.getContext().getString(R.string.download_adapter_no_handler_for_this_type), Toast.LENGTH_LONG).show();
                            }
                        } catch (PackageManager.NameNotFoundException e) {
                            Toast.makeText(v.getContext(),
                                    v.getContext().getString(R.string.download_adapter_minecraft_no_install), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        } else {
            // No saved flag: the click shows the rate dialog and then starts the download.
            this.downloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((DetailActivity) context).showRateDialog();
                    // Here the tag in the URL comes from the row's current adapter position.
                    new DownloadTask(holder)
                            .execute("https://" + v.getContext().getString(R.string.server_ip) + "/dir/modsmaps/" + item.folder + "/" + item.tags[holder.getAdapterPosition()]);
                }
            });
        }



        return rootView;
    }

    /**
     * Builds and sends one native ad request; nothing is displayed here, a loaded ad only reaches
     * the static fields for a later onCreateView.
     */
    public final void loadNativeAd (final boolean refresh, boolean unifiedMode, Context context) {
        // With both flags false only a toast appears and no request is made.
        if (!refresh && (!unifiedMode)) {
            Toast.makeText(this.context, "At least one ad format must be checked to request an ad.", Toast.LENGTH_SHORT).show();
            return;
        }

        // Unit id comes from the admob_native string; the context parameter, not the context
        // field, drives the request.
        String adUnitId = context.getString(R.string.admob_native);
        c0.a(context, "context cannot be null");
        zzwz loaderBuilder = ja2.j.b_4.a(context, adUnitId, new zzanc());

        // Only a refresh request gets the listener that stores the ad; with refresh false the
        // request is still sent but its result is not kept.
        if (refresh) {
            b.g.b.b.a.t.i.a_2 adLoadedListener = new b.g.b.b.a.t.i.a_2() {
                // Assign native ad object to our NativeAd instance.
                @Override
                public void a(b.g.b.b.a.t.i unifiedNativeAd) {

                    // Both fields are static, so whichever dialog is created next sees the flag
                    // and the ad together.
                    nativeAdReady = true;
                    pendingNativeAd = unifiedNativeAd;

                }
            };
            try {
                loaderBuilder.zza(new zzags(adLoadedListener));
            } catch (RemoteException e) {
                c0.d("Failed to add google native ad listener", e);
            }
        }

        b.g.b.b.a.q.a_2 videoOptionsBuilder = new b.g.b.b.a.q.a_2();
        videoOptionsBuilder.a = true;
        b.g.b.b.a.q videoOptions = new b.g.b.b.a.q(videoOptionsBuilder, null);
        b.g.b.b.a.t.b_2.a_2 adOptionsBuilder = new b.g.b.b.a.t.b_2.a_2();
        adOptionsBuilder.e = videoOptions;
        b.g.b.b.a.t.b_2 adOptions = adOptionsBuilder.a();
        try {
            // Failures while adding options or listeners are caught, so the request still goes out
            // without them.
            loaderBuilder.zza(new y1(adOptions));
        } catch (RemoteException e) {
            c0.d("Failed to specify native ad options", e);
        }

        // set callbacks
        b.g.b.b.a.c_2 adListener = new b.g.b.b.a.c_2() {
            // Left empty: on this callback nativeAdReady stays false and no ad is shown.
            @Override
            public void a(int errorCode) {

            }

        };
        try {
            loaderBuilder.zzb(new zzvc(adListener));
        } catch (RemoteException e) {
            c0.d("Failed to set AdListener.", e);
        }

        b.g.b.b.a.d_2 adLoader;
        try {
            // If building the loader throws, adLoader is null and the request below is skipped.
            adLoader = new b.g.b.b.a.d_2(context, loaderBuilder.zzqf());
        } catch (RemoteException e) {
            c0.c("Failed to build AdLoader.", e);
            adLoader = null;
        }

        b.g.b.b.a.s.c_2.a_2 requestBuilder = new b.g.b.b.a.s.c_2.a_2();
        if (adLoader != null)
            adLoader.a(new b.g.b.b.a.s.c_2(requestBuilder, null));
    }

    /**
     * Inflates the ad layout, binds every asset of pendingNativeAd to its view, and puts the
     * result into adContainer; it needs adContainer set and pendingNativeAd non-null, since the
     * headline is read without a check.
     */
    private void populateNativeAdView () {
        UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                .inflate(R.layout.ad_unified, null);

        b.g.b.b.a.t.i ad = pendingNativeAd;

        MediaView mediaView = adView.findViewById(R.id.ad_media);

        adView.setMediaView(mediaView);
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(ad.e());

        bb2 mediaContent = null;
        // Cast gives access to the fields a_5 and c used below; an ad of another class would throw
        // ClassCastException.
        h2 adImpl = (h2) ad;
        try {
            // mediaContent stays null when the lookup returns null or throws, and null is then
            // passed to setMediaContent.
            if (adImpl.a_5.zzsw() != null) {
                mediaContent = new bb2(adImpl.a_5.zzsw());
            }
        } catch (RemoteException e) {
            c0.c("", e);
        }
        adView.getMediaView().setMediaContent(mediaContent);

        // Optional text assets absent from the ad are hidden with INVISIBLE, which keeps their
        // space so the layout does not shift.
        if (ad.c() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(ad.c());
        }

        if (ad.d() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(ad.d());
        }

        // The icon uses GONE instead, so its space collapses when the ad has no icon.
        if (adImpl.c == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    adImpl.c.b);
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (ad.f() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(ad.f());
        }

        if (ad.h() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(ad.h());
        }

        // Rating arrives as a Double and is narrowed with floatValue for the RatingBar.
        if (ad.g() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(ad.g().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (ad.b() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(ad.b());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Called after every asset view is registered and filled, so the ad view is bound with its
        // complete set of views.
        adView.setNativeAd(ad);

        b.g.b.b.a.p videoController = ad.i();

        // A listener is attached only when the controller's a() returns true.
        if (videoController.a()) {
            videoController.a(new AdEventListener(this));
        }

        // Clearing first keeps exactly one ad view in the placeholder across repeated calls.
        adContainer.removeAllViews();
        adContainer.addView(adView);

    }

    @Override
    public void onStop() {
        // Only a stop after an ad was ready resets the flag and asks for a new one with refresh
        // true; without a ready ad no request starts here.
        if (nativeAdReady) {
            nativeAdReady = false;
            loadNativeAd(true, true, getContext());
        }
        super.onStop();
    }

    /**
     * Returns the lowercase text after the last dot, cut at the first %, or at the first / after
     * it, with any query removed first; null when no dot remains. E.g. Maps/Castle.MCWORLD?v=2
     * gives mcworld, a.b/file gives b, and name. gives an empty string.
     */
    public final String getFileExtension(String fileUrl) {
        // If there is a query string strip it, like mp3.mp3?foo=1745345345
        if (fileUrl.indexOf("?") > -1) {
            // Query is cut before looking for the dot, so a dot inside the query is never taken as
            // the extension.
            fileUrl = fileUrl.substring(0, fileUrl.indexOf("?"));
        }
        if (fileUrl.lastIndexOf(".") == -1) {
            return null; // No extension
        } else {
            String ext = fileUrl.substring(fileUrl.lastIndexOf(".") + 1);
            // Drop a percent-encoded tail
            if (ext.indexOf("%") > -1) {
                ext = ext.substring(0, ext.indexOf("%"));
            }
            // Drop anything after a slash
            if (ext.indexOf("/") > -1) {
                ext = ext.substring(0, ext.indexOf("/"));
            }
            return ext.toLowerCase(); // Force to lower case

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inner task that reads the fragment's item, itemIndex, context, downloadDir and views
     * directly; the lint warning about keeping the outer instance is suppressed.
     */
    @SuppressLint("StaticFieldLeak")
    public class DownloadTask extends AsyncTask<String, Void, String> {

        /**
         * 0 for fetch or server failures and for a malformed URL (default), 1 for a not-found
         * raised after the stream opened; onPostExecute picks a toast or a permission request from
         * it.
         */
        public int errorType;
        public File directory;
        /**
         * Becomes true only after the file is written, flushed and closed.
         */
        public boolean success = false;
        /**
         * Row restyled in onPostExecute; InstallClickListener also reads its adapter position.
         */
        public MapViewHolder viewHolder;

        // Outer fragment, for listeners that live outside this class
        public final DownloadDialogFragment fragment = DownloadDialogFragment.this;

        public DownloadTask(MapViewHolder holder) {
            this.viewHolder = holder;
        }

        /**
         * Runs off the main thread: reads url[0] fully into memory, then writes it to
         * downloadDir/tag; it always returns null and reports through success and errorType.
         */
        @Override
        public String doInBackground(String... url) {
            DataInputStream stream = null;
            DataOutputStream fos = null;
            try {
                URL url2 = new URL(url[0]);
                // openConnection opens a separate connection used only for the length; -1 means
                // the response gave none.
                int contentLength = url2.openConnection().getContentLength();
                stream = new DataInputStream(url2.openStream());
                byte[] buffer;
                if (contentLength < 0) {
                    // No length given (chunked transfer): read to the end
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    byte[] chunk = new byte[8192];
                    for (int n; (n = stream.read(chunk)) != -1; ) {
                        body.write(chunk, 0, n);
                    }
                    buffer = body.toByteArray();
                } else {
                    // Known length: the buffer is exactly that size and readFully throws
                    // EOFException if the body ends early, which is handled as errorType 0.
                    buffer = new byte[contentLength];
                    stream.readFully(buffer);
                }
                stream.close();
                fos = new DataOutputStream(
                        new FileOutputStream(downloadDir + "/" + item.tags[itemIndex]));
                fos.write(buffer);
                fos.flush();
                fos.close();
                success = true;
            } catch (FileNotFoundException e) {
                Log.e("Error: ", e.getMessage());
                // Before the stream is open this is the server's not-found, not a storage error
                errorType = stream == null ? 0 : 1;
            } catch (MalformedURLException mue) {
                mue.printStackTrace();
            } catch (IOException ioe) {
                // Any other I/O failure, such as a short body, counts as a network error.
                errorType = 0;
                ioe.printStackTrace();
            } finally {
                try {
                    // Closing again after the normal path is harmless; close errors here are
                    // ignored.
                    if (stream != null) stream.close();
                    if (fos != null) fos.close();
                } catch (IOException ignored) {
                }
            }
            return null;
        }

        /**
         * Runs on the main thread and updates both the list row and the dialog, keeping them in
         * the same state.
         */
        @Override
        public void onPostExecute(String unused) {
            if (success) {
                viewHolder.downloadButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.detail_install_button));
                viewHolder.statusIcon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.install_icon));
                viewHolder.statusText.setText(context.getString(R.string.detail_install));

                downloadButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.detail_install_button));
                downloadIcon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.install_icon));
                downloadLabel.setText(context.getString(R.string.detail_install));

                // Per-file flag that onCreateView reads next time, followed by a separate
                // per-folder flag.
                PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(item.folder +
                        "_" + item.tags[itemIndex] + "_saved", 1).apply();

                PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(item.folder + "_saved", 1).apply();
                // Button now installs; InstallClickListener reaches the file through this task.
                downloadButton.setOnClickListener(new InstallClickListener(this));

            } else {
                // Failure restores the download look on the row and on the dialog.
                viewHolder.downloadButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.detail_download_button));
                viewHolder.statusIcon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.download_icon));
                viewHolder.statusText.setText(context.getString(R.string.detail_download));

                downloadButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.detail_download_button));
                downloadIcon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.download_icon));
                downloadLabel.setText(context.getString(R.string.detail_download));

                // A late not-found on API 23 or higher without both storage permissions asks for
                // them with request code 200 and stores a PermissionCallback in the activity's
                // holder; if they are granted, nothing is shown.
                if (errorType == 1) {
                    if ((ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                            && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        ((DetailActivity) context).requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 200);
                        ((DetailActivity) context).holder = new PermissionCallback(this);
                    }
                } else {
                    // errorType 0 ends here with the no-connection toast.
                    Toast.makeText(context,
                            context.getString(R.string.download_adapter_no_internet_connection), Toast.LENGTH_SHORT).show();
                }
            }
        }

        /**
         * Runs on the main thread before doInBackground: creates downloadDir if missing, ignoring
         * mkdirs' result, and shows loading text on the row and the dialog.
         */
        @Override
        public void onPreExecute() {
            directory = new File(downloadDir);
            if (!directory.exists()) {
                directory.mkdirs();
            }
            viewHolder.statusText.setText(context.getString(R.string.detail_loading));
            downloadLabel.setText(context.getString(R.string.detail_loading));
            super.onPreExecute();
        }
    }
}
