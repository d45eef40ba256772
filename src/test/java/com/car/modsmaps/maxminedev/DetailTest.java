/*
 * Drives a map's detail screen, reached through the main screen's second page, against the stub
 * content server. It checks the slider, texts and file rows, and takes the download dialog through
 * loading, saving, failure, storage permission and install. It also covers the rate prompt's
 * counting, the back press and the dialog's native ad. Saved files go under the external storage
 * maps folder, and each saved download is recorded in default shared preferences under a per-file
 * key and a per-mod key.
 */
package com.car.modsmaps.maxminedev;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import app.download.ui.DownloadDialogFragment;
import app.download.ui.InterstitialManager;
import b.g.b.b.a.d_2;
import b.g.b.b.e.a.h2;

import com.denzcoskun.imageslider.ImageSlider;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import server.ContentServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DetailTest extends AppHost {

    private static final String MOD = "sports_car_pack";
    private static final String FILE = "sports_car_pack.mcaddon";

    /**
     * The folder a download is saved to by default; tests write and read files here directly.
     */
    private static String mapsDir() {
        return Environment.getExternalStorageDirectory() + "/com.car.modsmaps.maxminedev/maps";
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * The text of a file row's status label, which the tests expect to read Download, Loading… or
     * Install.
     */
    private static String status(View row) {
        return text(row, R.id.tvDownload);
    }

    /**
     * index counts the list's laid-out child views, not adapter positions.
     */
    private static View row(DetailActivity detail, int index) {
        return ((RecyclerView) detail.findViewById(R.id.downloadRV)).getChildAt(index);
    }

    /** The download dialog, opened by a tap on the file row. */
    private static DownloadDialogFragment openDialog(DetailActivity detail, int index) {
        row(detail, index).findViewById(R.id.btnDownload).performClick();
        settle();
        // The dialog is found by the tag "dialog", and the cast assumes that tag holds this
        // fragment.
        return (DownloadDialogFragment) detail.getSupportFragmentManager().findFragmentByTag("dialog");
    }

    private static void awaitLabel(DownloadDialogFragment dialog, int text) throws Exception {
        // Downloads finish only after the looper has run, so this polls until the dialog's label
        // shows the given string resource.
        await(() -> dialog.downloadLabel.getText().toString().equals(dialog.getString(text)));
    }

    @Test
    public void detailShowsTheMapsImagesTextsAndARowPerFile() throws Exception {
        DetailActivity detail = openDetail(1, 0);
        ImageSlider slider = detail.findViewById(R.id.image_slider);
        // The mod's two images load from the stub server's dir/modsmaps/<mod> folder.
        assertEquals(2, slider.imageList.size());
        assertEquals("https://127.0.0.1:8765/dir/modsmaps/sports_car_pack/2.png", slider.imageList.get(1).imageUrl);
        assertEquals("Sports Car Pack", text(detail.getWindow().getDecorView(), R.id.namePack));
        assertEquals("Fast cars for your world.", text(detail.getWindow().getDecorView(), R.id.descriptionPack));
        // There is one row per file in the mod, and the first row's status starts at Download.
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.downloadRV)).getAdapter().getItemCount());
        assertEquals("sports_car_textures.mcpack", text(row(detail, 1), R.id.tvFileName));
        assertEquals("Download", status(row(detail, 0)));
    }

    @Test
    public void aSavedFileShowsInstallAndAStaleSavedFlagIsCleared() throws Exception {
        // The file is written before the detail opens, so the rows find it when they are built.
        new File(mapsDir()).mkdirs();
        Files.write(new File(mapsDir(), FILE).toPath(), new byte[]{1});
        prefs().edit().putInt(MOD + "_" + FILE + "_saved", 1).putInt(MOD + "_sports_car_textures.mcpack_saved", 1).apply();
        DetailActivity detail = openDetail(1, 0);
        // A flagged file that exists shows Install, while a flagged file that is missing shows
        // Download.
        assertEquals("Install", status(row(detail, 0)));
        assertEquals("Download", status(row(detail, 1)));
        assertEquals(1, prefs().getInt(MOD + "_" + FILE + "_saved", 0));
        // The default of -1 shows that the key is still there, reset to 0 rather than removed.
        assertEquals(0, prefs().getInt(MOD + "_sports_car_textures.mcpack_saved", -1));
    }

    @Test
    public void downloadFetchesTheFileMarksItSavedAndTurnsRowAndDialogToInstall() throws Exception {
        DetailActivity detail = openDetail(1, 0);
        DownloadDialogFragment dialog = openDialog(detail, 0);
        assertEquals(FILE, dialog.fileNameText.getText().toString());
        // No native ad has been set up, so the ad slot stays empty.
        assertEquals(0, dialog.adContainer.getChildCount());
        dialog.downloadButton.performClick();
        // Both labels change on the click itself, before any looper run.
        assertEquals("Loading…", dialog.downloadLabel.getText().toString());
        assertEquals("Loading…", status(row(detail, 0)));
        // When the download ends, both the dialog and the row read Install. The saved bytes equal
        // the stub file, and both the per-file and per-mod flags are 1.
        awaitLabel(dialog, R.string.detail_install);
        assertEquals("Install", status(row(detail, 0)));
        assertEquals("sample mcaddon file of Sports Car Pack\n", new String(Files.readAllBytes(new File(mapsDir(), FILE).toPath()), "UTF-8"));
        assertEquals(1, prefs().getInt(MOD + "_" + FILE + "_saved", 0));
        assertEquals(1, prefs().getInt(MOD + "_saved", 0));
    }

    @Test
    public void aDownloadWithoutALengthSavesTheWholeFile() throws Exception {
        // With chunked on, the body comes without a declared length, and the whole file must still
        // be saved.
        ContentServer.chunked = true;
        DownloadDialogFragment dialog = openDialog(openDetail(1, 0), 0);
        dialog.downloadButton.performClick();
        awaitLabel(dialog, R.string.detail_install);
        assertEquals("sample mcaddon file of Sports Car Pack\n", new String(Files.readAllBytes(new File(mapsDir(), FILE).toPath()), "UTF-8"));
    }

    @Test
    public void aNetworkFailureRestoresDownloadAndToasts() throws Exception {
        DetailActivity detail = openDetail(1, 0);
        DownloadDialogFragment dialog = openDialog(detail, 0);
        // Stopping the server before the click makes the request fail to connect, and newRun
        // starts the server again for the next test.
        stopContentServer();
        dialog.downloadButton.performClick();
        awaitLabel(dialog, R.string.detail_download);
        // The failure restores Download on both labels, shows the no-connection toast and writes
        // no saved flag.
        assertEquals("Download", status(row(detail, 0)));
        assertEquals(detail.getString(R.string.download_adapter_no_internet_connection), ShadowToast.getTextOfLatestToast());
        assertEquals(0, prefs().getInt(MOD + "_" + FILE + "_saved", 0));
    }

    @Test
    public void aFileErrorAsksForStorageAndDownloadsAgainOnceGranted() throws Exception {
        DetailActivity detail = openDetail(1, 0);
        DownloadDialogFragment dialog = openDialog(detail, 0);
        // A plain file named blocker sits where the download folder's parent should be, so
        // blocker/maps cannot be created and saving fails.
        File blocker = new File(detail.getCacheDir(), "blocker");
        blocker.createNewFile();
        DownloadDialogFragment.downloadDir = blocker + "/maps";
        dialog.downloadButton.performClick();
        // The file error leads to a request for both storage permissions under request code 200.
        await(() -> shadowOf(detail).getLastRequestedPermission() != null);
        String[] asked = shadowOf(detail).getLastRequestedPermission().requestedPermissions;
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, asked);
        assertEquals(200, shadowOf(detail).getLastRequestedPermission().requestCode);

        int denied = PackageManager.PERMISSION_DENIED;
        // Denying both permissions shows the permission_denied toast.
        detail.onRequestPermissionsResult(200, asked, new int[]{denied, denied});
        assertEquals(detail.getString(R.string.permission_denied), ShadowToast.getTextOfLatestToast());

        // downloadDir is pointed back at the real folder before granting, so the retried download
        // can succeed. newRun does not reset this static, so later tests also rely on this line.
        DownloadDialogFragment.downloadDir = mapsDir();
        int granted = PackageManager.PERMISSION_GRANTED;
        // Granting both permissions runs the download again without another tap, and the file
        // lands in the maps folder.
        detail.onRequestPermissionsResult(200, asked, new int[]{granted, granted});
        awaitLabel(dialog, R.string.detail_install);
        assertTrue(new File(mapsDir(), FILE).exists());
    }

    @Test
    public void installOpensTheSavedFileInTheGameOrToasts() throws Exception {
        DetailActivity detail = openDetail(1, 0);
        DownloadDialogFragment dialog = openDialog(detail, 0);
        dialog.downloadButton.performClick();
        awaitLabel(dialog, R.string.detail_install);

        // A second click on the same button installs instead of downloading, and without the
        // game's package installed it only shows a toast.
        dialog.downloadButton.performClick();
        assertEquals(detail.getString(R.string.download_adapter_minecraft_no_install), ShadowToast.getTextOfLatestToast());

        // Registering a package under the game's package name is enough for the install path to go
        // ahead.
        PackageInfo game = new PackageInfo();
        game.packageName = "com.mojang.minecraftpe";
        shadowOf(detail.getPackageManager()).installPackage(game);
        dialog.downloadButton.performClick();
        // The open intent views the saved file through the app's share provider authority, with a
        // read grant so the receiving app can open it.
        Intent open = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("content", open.getData().getScheme());
        assertEquals("com.car.modsmaps.maxminedev.share", open.getData().getAuthority());
        assertTrue(open.getData().getPath().endsWith("/maps/" + FILE));
        assertTrue((open.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        dialog.dismiss();
        settle();
        // A reopened dialog reads the saved state and shows Install from the start.
        dialog = openDialog(detail, 0);
        assertEquals("Install", dialog.downloadLabel.getText().toString());
        // With activity checking on and nothing resolving the view intent, the start fails and the
        // no-handler toast appears instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        dialog.downloadButton.performClick();
        assertEquals(detail.getString(R.string.download_adapter_no_handler_for_this_type), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ratePromptComesAtEveryThirdCountAndLaterKeepsCounting() throws Exception {
        DetailActivity detail = openDetail(1, 0);
        SharedPreferences rate = detail.getSharedPreferences("rateapp", 0);
        // Calls one to three show nothing. The fourth call, made while the stored count is 3,
        // shows the prompt and leaves the count at 4.
        for (int count = 0; count < 3; count++) {
            detail.showRateDialog();
        }
        assertNull(ShadowDialog.getLatestDialog());
        detail.showRateDialog();
        android.app.Dialog third = ShadowDialog.getLatestDialog();
        assertTrue(third.isShowing());
        assertEquals(4, rate.getInt("count", 0));
        // Later only hides the prompt while the count keeps rising. Calls five and six show
        // nothing new, and the seventh, made at a stored 6, builds a new dialog.
        third.findViewById(R.id.button_later).performClick();
        assertFalse(third.isShowing());
        detail.showRateDialog();
        detail.showRateDialog();
        assertSame(third, ShadowDialog.getLatestDialog());
        detail.showRateDialog();
        android.app.Dialog sixth = ShadowDialog.getLatestDialog();
        assertNotSame(third, sixth);
        // One star, four stars and Never each close the prompt and set the count to -1. The count
        // is put back to 6 after each, so every button's own write is seen.
        for (int star : new int[]{R.id.star1, R.id.star4, R.id.buttonNever}) {
            sixth.findViewById(star).performClick();
            assertFalse(sixth.isShowing());
            assertEquals(-1, rate.getInt("count", 0));
            rate.edit().putInt("count", 6).apply();
        }
    }

    @Test
    public void theFifthStarOpensTheStoreAndOptsOut() throws Exception {
        DetailActivity detail = openDetail(1, 0);
        SharedPreferences rate = detail.getSharedPreferences("rateapp", 0);
        // A stored 3 makes the next call show the prompt, just as the fourth call did above.
        rate.edit().putInt("count", 3).apply();
        detail.showRateDialog();
        ShadowDialog.getLatestDialog().findViewById(R.id.star5).performClick();
        // Five stars opens the app's store page and sets the count to -1, and a count of -1 stays
        // -1 on later calls.
        assertEquals("market://details?id=com.car.modsmaps.maxminedev", shadowOf(detail).getNextStartedActivity().getDataString());
        assertEquals(-1, rate.getInt("count", 0));
        detail.showRateDialog();
        assertEquals(-1, rate.getInt("count", 0));
    }

    @Test
    public void backClosesTheDetailAndAsksForAnInterstitial() throws Exception {
        // Opening a map from the first page leaves the interstitial's c() false, and the back
        // press finishes the detail and sets c().
        DetailActivity detail = openDetail(0, 0);
        assertFalse(InterstitialManager.interstitial.c());
        detail.onBackPressed();
        assertTrue(detail.isFinishing());
        assertTrue(InterstitialManager.interstitial.c());
    }

    @Test
    public void aLoadedNativeAdFillsTheDialogsAdSlotAndANewOneIsAskedForWhenItCloses() throws Exception {
        ColorDrawable icon = new ColorDrawable(Color.RED);
        h2 ad = new h2("Headline", "Body", "Get it", "Advertiser", null, "Store", 4.5, icon);
        // This is set before the detail opens, and by the time the detail is up nativeAdReady is
        // true.
        d_2.fill = ad;
        DetailActivity detail = openDetail(1, 0);
        assertTrue(DownloadDialogFragment.nativeAdReady);
        DownloadDialogFragment dialog = openDialog(detail, 0);
        // The dialog's ad slot holds one UnifiedNativeAdView bound to the same object. Each text
        // is filled from it, the null value leaves the price view invisible, the rating is 4.5 and
        // the icon drawable passes through unchanged.
        UnifiedNativeAdView view = (UnifiedNativeAdView) dialog.adContainer.getChildAt(0);
        assertSame(ad, view.nativeAd);
        assertEquals("Headline", text(view, R.id.ad_headline));
        assertEquals("Body", text(view, R.id.ad_body));
        assertEquals("Get it", text(view, R.id.ad_call_to_action));
        assertEquals("Advertiser", text(view, R.id.ad_advertiser));
        assertEquals("Store", text(view, R.id.ad_store));
        assertEquals(View.INVISIBLE, view.findViewById(R.id.ad_price).getVisibility());
        assertEquals(4.5f, ((RatingBar) view.findViewById(R.id.ad_stars)).getRating(), 0f);
        assertSame(icon, ((ImageView) view.findViewById(R.id.ad_app_icon)).getDrawable());

        h2 next = new h2("Next", null, null, null, null, null, null, null);
        // Closing the dialog asks for another native ad, which is kept in pendingNativeAd until a
        // dialog shows it.
        d_2.fill = next;
        dialog.dismiss();
        settle();
        assertTrue(DownloadDialogFragment.nativeAdReady);
        assertSame(next, DownloadDialogFragment.pendingNativeAd);
        // Showing the next dialog destroys the previous ad, and with no icon the icon view is gone
        // rather than invisible.
        dialog = openDialog(detail, 0);
        assertTrue(ad.destroyed);
        assertEquals(View.GONE, ((UnifiedNativeAdView) dialog.adContainer.getChildAt(0)).findViewById(R.id.ad_app_icon).getVisibility());
    }
}
