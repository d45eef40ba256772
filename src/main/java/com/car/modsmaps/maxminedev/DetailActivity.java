/*
 * Shows one map pack's details, taken from the launching intent. It builds an image slider from
 * server URLs, fills in the title and description, and lists the pack's downloads with
 * MapListAdapter. When the storage permission for request code 200 is granted, the download is
 * retried through the holder field. showRateDialog keeps a counter in shared preferences that
 * controls how often a rating prompt appears. onStart sets the InterstitialManager adFree flag to
 * true and onStop sets it back to false, and a back press shows an interstitial.
 */
package com.car.modsmaps.maxminedev;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.download.ui.InterstitialManager;
import app.download.ui.MapDetail;
import app.download.ui.MapListAdapter;
import app.download.ui.PermissionCallback;

import com.denzcoskun.imageslider.ImageSlider;
import com.denzcoskun.imageslider.models.SlideModel;

import java.util.ArrayList;

public class DetailActivity extends AppCompatActivity {

    /**
     * Read by onRequestPermissionsResult, which casts it to PermissionCallback to reach the
     * download button.
     */
    public Holder holder;
    public MapDetail pack;

    @Override
    public void onBackPressed() {
        // super runs first, which finishes the activity; the interstitial is then requested with
        // this activity as context.
        super.onBackPressed();
        // Here i call my interstitialManger class
        InterstitialManager.showAd(this);
    }

    public interface Holder {}
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        // The intent's extras must hold a MapDetail under the key "position"; if there are no
        // extras, getExtras() returns null and onCreate throws.
        pack = getIntent().getExtras().getParcelable("position");
        ArrayList<SlideModel> imageList = new ArrayList<>();
        for (int i = 0; i < pack.images.size(); i++) {
            // Each slide URL joins the server_ip string resource, the fixed modsmaps directory,
            // the pack's folder and the image file name, with one slide per entry in pack.images.
            imageList.add(new SlideModel("https://" + getString(R.string.server_ip) + "/dir/modsmaps/" + pack.folder +"/" + pack.images.get(i), true));
        }
        ((ImageSlider) findViewById(R.id.image_slider)).setImageList(imageList);
        TextView namePackView = findViewById(R.id.namePack);
        TextView descriptionView = findViewById(R.id.descriptionPack);
        namePackView.setText(pack.getTitle());
        descriptionView.setText(pack.getDescription());
        RecyclerView recyclerView = findViewById(R.id.downloadRV);
        recyclerView.setAdapter(new MapListAdapter(this, pack));
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Only request code 200 is handled; results for any other code are ignored.
        switch (requestCode) {
            case 200: {
                try {
                    if(permissions.length != 0) {
                        // Only the first grant result is checked, so a single requested permission
                        // is assumed.
                        boolean storage = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                        if (storage) {
                            ((PermissionCallback) holder).task.fragment.downloadButton.callOnClick();
                        } else {
                            // On denial the download is not retried; the user only sees a short
                            // toast.
                            Toast.makeText(this, getString(R.string.permission_denied), Toast.LENGTH_SHORT).show();
                        }
                    }
                }catch(Resources.NotFoundException e){

                }
            }
        }
    }

    /**
     * The "count" preference drives the prompt. Starting from 0, calls store 1, 2, 3. The call
     * that finds 3 shows the dialog and stores 4, and the next prompt comes at 6. A value of -1
     * turns prompting off for good.
     */
    public void showRateDialog(){
        SharedPreferences preferences = getSharedPreferences("rateapp", MODE_PRIVATE);
        int rateCount = preferences.getInt("count",0);
        // The nonzero check stops the first call, with count 0, from showing the dialog.
        if(rateCount%3 == 0 && rateCount !=0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            ConstraintLayout dialogView = (ConstraintLayout) getLayoutInflater().inflate(R.layout.dialog_rate_app, null);
            builder.setView(dialogView);
            AlertDialog dialog = builder.create();
            ImageView[] star = new ImageView[5];
            star[0] = dialogView.findViewById(R.id.star1);
            star[1] = dialogView.findViewById(R.id.star2);
            star[2] = dialogView.findViewById(R.id.star3);
            star[3] = dialogView.findViewById(R.id.star4);
            star[4] = dialogView.findViewById(R.id.star5);
            // Stars one to four only dismiss the dialog and store -1, so a low rating also ends
            // prompting without opening the store.
            for (int i = 0; i < 4; i++) {
                star[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putInt("count", -1);
                        editor.apply();
                    }
                });
            }
            star[4].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This opens the Play Store app page for this package; if no activity handles
                    // the market scheme, the web page is opened instead.
                    final Uri uri = Uri.parse("market://details?id=" + view.getContext().getPackageName());
                    final Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    try {
                        startActivity(goToMarket);
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id=" + view.getContext().getPackageName())));
                    }
                    dialog.dismiss();
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putInt("count", -1);
                    editor.apply();
                }
            });
            // "Never" has the same effect as a low star: dismiss and store -1.
            dialogView.findViewById(R.id.buttonNever).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putInt("count", -1);
                    editor.apply();
                }
            });
            dialogView.findViewById(R.id.button_later).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // "Later" only dismisses, so counting goes on and the dialog comes back three
                    // calls later.
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
        else if (rateCount == -1)
            return;
        // This step also runs right after the dialog is shown. Button clicks happen later, so
        // their -1 overwrites the incremented value.
        rateCount++;
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("count",rateCount);
        editor.apply();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        InterstitialManager.adFree = true;
        super.onStart();
    }

    @Override
    public void onStop() {
        InterstitialManager.adFree = false;
        super.onStop();
    }
}
