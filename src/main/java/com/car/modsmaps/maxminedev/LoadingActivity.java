/*
 * Runs the splash screen: it schedules a daily notification, animates the logo, and then fetches
 * three JSON resources one after another (race maps, then car maps, then promoted-app links). Each
 * AsyncTask starts the next one from its onPostExecute, and loadSource records how far the chain
 * got. The loaded data is kept in the activity's fields. The main screen opens only after two
 * things are true: the data chain has finished (dataReady) and the interstitial close callback has
 * fired (adsReady). Whichever of the two finishes second calls openMainScreen, which saves the
 * lists to SharedPreferences and starts MainActivity.
 */
package com.car.modsmaps.maxminedev;

import androidx.appcompat.app.AppCompatActivity;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.download.ui.AdsNoInternetRunnable;
import app.download.ui.CarMapsNoInternetRunnable;
import app.download.ui.InterstitialManager;
import app.download.ui.JsonHttpClient;
import app.download.ui.MapDetail;
import app.download.ui.MoreApp;
import app.download.ui.RaceMapsNoInternetRunnable;
import b.f.a.a.a.g.f_2;

import com.google.gson.Gson;
import com.google.android.gms.internal.ads.zzzd;
import com.yandex.metrica.YandexMetrica;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The inner tasks are non-static inner classes, so they write straight into these public fields.
 * The fields are only safe to read once the chain has reached AdsLoadTask.onPostExecute.
 */
public class LoadingActivity extends AppCompatActivity{
    public TextView logoText;
    public ImageView logoImage;
    /**
     * startTime, adsLoadedTime and dataLoadedTime are all System.currentTimeMillis() values.
     * openMainScreen only reports their differences from startTime.
     */
    public long startTime;
    public long adsLoadedTime;
    public long dataLoadedTime;
    /**
     * The Extra, Late and per-keyword lists are temporary buckets. AdsLoadTask.onPostExecute
     * appends them onto raceMaps or carMaps, and only raceMaps and carMaps are saved afterwards.
     */
    public ArrayList<MapDetail> raceMaps;
    public ArrayList<MapDetail> raceExtraMaps;
    public ArrayList<MapDetail> raceLateMaps;
    public ArrayList<MapDetail> carMaps;
    public ArrayList<MapDetail> carExtraMaps;
    public ArrayList<MapDetail> carLateMaps;
    public ArrayList<MapDetail> sportsCarMaps;
    public ArrayList<MapDetail> supercarMaps;
    public ArrayList<MapDetail> vehicleMaps;
    public ArrayList<MapDetail> bikeMaps;
    public ArrayList<MapDetail> tankMaps;
    public ArrayList<MapDetail> truckMaps;
    /**
     * These keywords are matched with String.contains against lowercased titles and texts, so a
     * keyword only matches if it is written entirely in lowercase.
     */
    public String raceKeyword = "race";
    public String racingKeyword = "racing";
    public String carsKeyword = "cars";
    public String firstBlockedWord = "ABVGDEEZG";
    public String secondBlockedWord = "ABVGDEEZG";
    public String sportsCarKeyword = "sports car";
    public String ferrariKeyword = "ferrari";
    public String supercarKeyword = "supercar";
    public String paddedCarKeyword = " car ";
    public String carDotKeyword = "car.";
    public String vehicleKeyword = "vehicle";
    public String bikeKeyword = "bike";
    public String tankKeyword = "tank";
    public String truckKeyword = "truck";
    public String airportKeyword = "airport";
    /**
     * Sets the start of the index window used for maps that match no keyword. With 300, the window
     * covers entries 301 through 479, which is 179 entries at most.
     */
    public int skipIndex = 300;
    /**
     * These two flags form a join. The ad callback sets adsReady and the end of the data chain
     * sets dataReady. Each side checks the other flag, so openMainScreen runs only on the second
     * arrival.
     */
    public boolean adsReady = false;
    public boolean dataReady = false;
    /**
     * Holds 0 before any response, then 1, 2 or 3 after the race, car or ads request got a
     * non-null response. The retry button of the no-internet dialog resumes the chain from this
     * value.
     */
    public int loadSource = 0;

    /**
     * Filled by AdsLoadTask with every entry whose link differs from this app's package name.
     */
    public ArrayList<MoreApp> adLinks;

    /**
     * Calls on zzzd and f_2 are used as they stand. Both the interstitial callback and the first
     * network request are set up here, so the two legs of the adsReady/dataReady join start at the
     * same time.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
        String appId = getString(R.string.admob_applic);
        zzzd.c().a(this, appId, null);
        startTime = System.currentTimeMillis();
        // The constructed object is not kept. Only the static closeCallback assigned below
        // connects the activity to it.
        new InterstitialManager(this);
        // The callback clears itself after the first close, so a later close does not set the flag
        // or call openMainScreen again.
        InterstitialManager.closeCallback = new InterstitialManager.AdCallback() {
            @Override
            public void onAdClosed() {
                adsReady = true;
                InterstitialManager.closeCallback = null;
                adsLoadedTime = System.currentTimeMillis();
                if (dataReady) {
                    openMainScreen();
                }
            }
        };
        // The title and body of the notification are saved under "myNotify". The code here does
        // not read them back; they are stored for the notification side.
        SharedPreferences sharedPref = getSharedPreferences("myNotify", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefEditor = sharedPref.edit();
        prefEditor.putString("title_notify",getResources().getString(R.string.notification_head_text));
        prefEditor.putString("description_notify",getResources().getString(R.string.notification_body_text));
        prefEditor.apply();
        // Example: at 19:30 calSet becomes tomorrow 18:00:00. At 17:00 it stays today 18:00:00.
        // Milliseconds are not reset, so the trigger time keeps the current millisecond value.
        Calendar calNow = Calendar.getInstance();
        Calendar calSet = Calendar.getInstance();
        calSet.set(Calendar.HOUR_OF_DAY, 18);
        calSet.set(Calendar.MINUTE, 0);
        calSet.set(Calendar.SECOND, 0);
        // daily notification at 18:00, starting tomorrow if that time has already passed
        if (calNow.after(calSet)) {
            calSet.add(Calendar.DATE, 1);
        }
        // The intent, request code and flag are the same on every launch, so the same
        // PendingIntent is built each time. AlarmManager then replaces the previous repeating
        // alarm instead of adding another.
        Intent intent = new Intent(this, RecNotify.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast
                (this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarmManager = (AlarmManager)
                getSystemService(ALARM_SERVICE);
        // RTC_WAKEUP fires at wall-clock time and can wake the device. After the first trigger,
        // the alarm repeats every INTERVAL_DAY.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,calSet.getTimeInMillis(),AlarmManager.INTERVAL_DAY,pendingIntent);
        ProgressBar loadingProgressBar = findViewById(R.id.spin_kit);
        f_2 fadingCircle = new f_2();
        loadingProgressBar.setIndeterminateDrawable(fadingCircle);
        logoText = findViewById(R.id.logo_text);
        Animation animLogoText = AnimationUtils.loadAnimation(this,R.anim.loading_text_logo_animation);
        logoText.startAnimation(animLogoText);
        logoImage = findViewById(R.id.logo_image);
        Animation animLogoImage = AnimationUtils.loadAnimation(this,R.anim.loading_text_logo_animation);
        logoImage.startAnimation(animLogoImage);
        Animation animLoadingProgressBar = AnimationUtils.loadAnimation(this,R.anim.lodaing_alpha);
        loadingProgressBar.startAnimation(animLoadingProgressBar);

        // Without a connection, nothing is fetched. The dialog's retry button then starts the
        // chain at case 0, because loadSource is still 0.
        if(isNetworkAvailable()){
            new RaceMapsLoadTask().execute("https://"+getString(R.string.server_ip)+"/karty.json");
        } else {
            showNoInternetDialog(this);
        }

    }

    /**
     * Runs once both adsReady and dataReady are true. The three lists are saved as JSON under
     * "mapDetails", "mapDetails2" and "moreApp" before MainActivity starts, so the next screen
     * reads them from preferences and not from the intent.
     */
    public final void openMainScreen() {
        Intent mainIntent = new Intent(LoadingActivity.this, MainActivity.class);
        String mapsArrayJson = new Gson().toJson(raceMaps);
        String maps2ArrayJson = new Gson().toJson(carMaps);
        String moreAppsJson = new Gson().toJson(adLinks);
        getSharedPreferences("mapDetails",MODE_PRIVATE).edit()
                .putString("mapDetails",mapsArrayJson)
                .putString("mapDetails2",maps2ArrayJson)
                .putString("moreApp",moreAppsJson)
                .apply();
        // The only extra passed is the first_loading flag. All list data goes through the
        // SharedPreferences written just above.
        mainIntent.putExtra("first_loading", true);
        startActivity(mainIntent);
        finish();
        // Integer division truncates each duration to whole seconds. For example, 2500 ms is
        // reported as 2. The event is still sent after finish(), because finish does not stop this
        // method.
        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("timeToLoadAds", (adsLoadedTime - startTime)/1000);
        eventValue.put("timeToLoadData", (dataLoadedTime - startTime)/1000);
        eventValue.put("timeToStart", (System.currentTimeMillis() - startTime)/1000);
        YandexMetrica.reportEvent("TimeSplash",eventValue);
    }

    /**
     * First link of the chain. On a response it parses "maps" into the three race buckets and
     * starts CarMapsLoadTask. With no response, it retries or shows its no-internet runnable.
     */
    public class RaceMapsLoadTask extends AsyncTask {
        public final LoadingActivity activity = LoadingActivity.this;

        @Override
        public Object doInBackground(Object[] params) {
            // The URL is the only parameter. It is built by the caller from the server_ip string
            // resource.
            String URL = (String) params[0];
            JsonHttpClient client = new JsonHttpClient();
            JSONObject jsonResponse = client.requestJson(URL,"GET",new HashMap<String, String>());

            try {
                // A null response is the only case that returns false. Every other path, including
                // a JSON parse error, returns true.
                if (jsonResponse == null)
                    return false;
                // loadSource is set before parsing. A response that later fails to parse still
                // counts as reached, so the retry dialog would skip this request.
                loadSource = 1;
                raceMaps = new ArrayList<>();
                raceExtraMaps = new ArrayList<>();
                raceLateMaps = new ArrayList<>();
                // A missing key or a wrong type here or inside the loop throws JSONException. The
                // lists then keep the entries added before the error, and the task still reports
                // true.
                JSONArray data = jsonResponse.getJSONArray("maps");
                for (int i = 0; i < data.length(); i++) {
                    ArrayList<String> imageUrls = new ArrayList<>();
                    JSONObject jsonObject = data.getJSONObject(i);
                    JSONArray imagesJsonArray = jsonObject.getJSONArray("images");
                    for (int j = 0; j < imagesJsonArray.length(); j++) {
                        JSONObject img = imagesJsonArray.getJSONObject(j);
                        imageUrls.add(img.getString("url"));
                    }
                    String id = jsonObject.getString("id");
                    String title = jsonObject.getString("title");
                    JSONArray downloadsJsonArray = jsonObject.getJSONArray("downloads");
                    // downloadUrls is an array sized to the "downloads" array. imageUrls is a
                    // growing list.
                    String[] downloadUrls = new String[downloadsJsonArray.length()];
                    for (int j = 0; j < downloadsJsonArray.length(); j++) {
                        JSONObject downloads = downloadsJsonArray.getJSONObject(j);
                        downloadUrls[j] = downloads.getString("url");
                    }
                    String text = jsonObject.getString("text");
                    ArrayList<MapDetail> mapDetails;
                    MapDetail mapDetail;
                    // The title is checked before the text. A map whose title and text both match
                    // goes into raceMaps and never into raceExtraMaps. After merging, title
                    // matches come first, then text matches, then window entries.
                    if (title.toLowerCase().contains(raceKeyword) ||
                            title.toLowerCase().contains(racingKeyword) ||
                            title.toLowerCase().contains(carsKeyword) ||
                            title.toLowerCase().contains(firstBlockedWord) ||
                            title.toLowerCase().contains(secondBlockedWord)) {
                        mapDetails = raceMaps;
                        mapDetail = new MapDetail(imageUrls, title, text, downloadUrls,id);
                    } else if (text.toLowerCase().contains(raceKeyword) ||
                            text.toLowerCase().contains(racingKeyword) ||
                            text.toLowerCase().contains(carsKeyword) ||
                            text.toLowerCase().contains(firstBlockedWord) ||
                            text.toLowerCase().contains(secondBlockedWord)) {
                        mapDetails = raceExtraMaps;
                        mapDetail = new MapDetail(imageUrls, title, text, downloadUrls,id);
                    } else {
                        // unmatched maps are kept only within a fixed index window
                        if (i > skipIndex && i < skipIndex + 180) {
                            mapDetails = raceLateMaps;
                            mapDetail = new MapDetail(imageUrls, title, text, downloadUrls,id);
                        } else
                            continue;
                    }
                    // Only one add per entry is needed, because every branch that does not
                    // continue sets both mapDetails and mapDetail.
                    mapDetails.add(mapDetail);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return true;
        }

        @Override
        public void onPostExecute(Object o) {
            // This runs on the UI thread, so the retry or the next task can be started directly.
            boolean result = (boolean) o;
            if(!result){
                // Retries run right away with no delay or count limit, for as long as some network
                // reports CONNECTED and the response stays null.
                if(isNetworkAvailable()) {
                    new RaceMapsLoadTask().execute("https://" + getString(R.string.server_ip) + "/karty.json");
                } else {
                    runOnUiThread(new RaceMapsNoInternetRunnable(this));
                }
            } else {
                // The next request starts only after a successful response, so carMaps is never
                // filled before raceMaps.
                new CarMapsLoadTask().execute("https://"+getString(R.string.server_ip)+"/modi.json");
            }
        }
    }

    /**
     * Second link of the chain. It uses the same parsing as RaceMapsLoadTask, but with eight
     * keyword tiers instead of two. After a response it starts AdsLoadTask.
     */
    public class CarMapsLoadTask extends AsyncTask {
        public final LoadingActivity activity = LoadingActivity.this;

        @Override
        public Object doInBackground(Object[] params) {
            String URL = (String) params[0];
            JsonHttpClient client = new JsonHttpClient();
            JSONObject jsonResponse = client.requestJson(URL,"GET",new HashMap<String, String>());

            try {
                if (jsonResponse == null)
                    return false;
                // As in the race task, this marks the car request as reached before parsing, and
                // any parse error after this point still returns true.
                loadSource = 2;
                carMaps = new ArrayList<>();
                carExtraMaps = new ArrayList<>();
                carLateMaps = new ArrayList<>();
                sportsCarMaps = new ArrayList<>();
                supercarMaps = new ArrayList<>();
                vehicleMaps = new ArrayList<>();
                bikeMaps = new ArrayList<>();
                tankMaps = new ArrayList<>();
                truckMaps = new ArrayList<>();

                JSONArray data = jsonResponse.getJSONArray("maps");
                for (int i = 0; i < data.length(); i++) {
                    ArrayList<String> imageUrls = new ArrayList<>();
                    JSONObject jsonObject = data.getJSONObject(i);
                    JSONArray imagesJsonArray = jsonObject.getJSONArray("images");
                    for (int j = 0; j < imagesJsonArray.length(); j++) {
                        JSONObject img = imagesJsonArray.getJSONObject(j);
                        imageUrls.add(img.getString("url"));
                    }
                    String id = jsonObject.getString("id");
                    String title = jsonObject.getString("title");
                    JSONArray downloadsJsonArray = jsonObject.getJSONArray("downloads");
                    String[] downloadUrls = new String[downloadsJsonArray.length()];
                    for (int j = 0; j < downloadsJsonArray.length(); j++) {
                        JSONObject downloads = downloadsJsonArray.getJSONObject(j);
                        downloadUrls[j] = downloads.getString("url");
                    }
                    String text = jsonObject.getString("text");
                    ArrayList<MapDetail> mapDetails;
                    MapDetail mapDetail;
                    // The first matching branch wins, in the order shown. For example, a title
                    // containing both "ferrari" and "truck" goes to carMaps. The bucket names do
                    // not follow the keywords: a supercar title match lands in carLateMaps, and a
                    // bike, tank, truck or airport title match lands in bikeMaps.
                    if (title.toLowerCase().contains(sportsCarKeyword.toLowerCase()) ||
                            title.toLowerCase().contains(ferrariKeyword.toLowerCase())) {
                        mapDetails = carMaps;
                        mapDetail = new MapDetail(imageUrls, title, text, downloadUrls,id);
                    } else if (text.toLowerCase().contains(sportsCarKeyword.toLowerCase()) ||
                            text.toLowerCase().contains(ferrariKeyword.toLowerCase())) {
                        mapDetails = carExtraMaps;
                        mapDetail = new MapDetail(imageUrls, title, text, downloadUrls,id);
                    } else if (title.toLowerCase().contains(supercarKeyword.toLowerCase()) ||
                            title.toLowerCase().contains(paddedCarKeyword.toLowerCase())) {
                        mapDetails = carLateMaps;
                        mapDetail = new MapDetail(imageUrls, title, text, downloadUrls,id);
                    } else if (text.toLowerCase().contains(supercarKeyword.toLowerCase()) ||
                            text.toLowerCase().contains(paddedCarKeyword.toLowerCase())) {
                        mapDetails = sportsCarMaps;
                        mapDetail = new MapDetail(imageUrls, title, text, downloadUrls,id);
                    } else if (title.toLowerCase().contains(carDotKeyword.toLowerCase()) ||
                            title.toLowerCase().contains(vehicleKeyword.toLowerCase())) {
                        mapDetails = supercarMaps;
                        mapDetail = new MapDetail(imageUrls, title, text, downloadUrls,id);
                    } else if (text.toLowerCase().contains(carDotKeyword.toLowerCase()) ||
                            text.toLowerCase().contains(vehicleKeyword.toLowerCase())) {
                        mapDetails = vehicleMaps;
                        mapDetail = new MapDetail(imageUrls, title, text, downloadUrls,id);
                    } else if (title.toLowerCase().contains(bikeKeyword.toLowerCase()) ||
                            title.toLowerCase().contains(tankKeyword.toLowerCase()) ||
                            title.toLowerCase().contains(truckKeyword.toLowerCase()) ||
                            title.toLowerCase().contains(airportKeyword.toLowerCase())) {
                        mapDetails = bikeMaps;
                        mapDetail = new MapDetail(imageUrls, title, text, downloadUrls,id);
                    } else if (text.toLowerCase().contains(bikeKeyword.toLowerCase()) ||
                            text.toLowerCase().contains(tankKeyword.toLowerCase()) ||
                            text.toLowerCase().contains(truckKeyword.toLowerCase()) ||
                            text.toLowerCase().contains(airportKeyword.toLowerCase())) {
                        mapDetails = tankMaps;
                        mapDetail = new MapDetail(imageUrls, title, text, downloadUrls,id);
                    } else {
                        // unmatched maps are kept only within a fixed index window
                        if (i > skipIndex && i < skipIndex + 180) {
                            mapDetails = truckMaps;
                            mapDetail = new MapDetail(imageUrls, title, text, downloadUrls,id);
                        } else
                            continue;
                    }
                    mapDetails.add(mapDetail);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A true result is returned even if parsing stopped partway through.
            return true;
        }

        @Override
        public void onPostExecute(Object o) {
            boolean result = (boolean) o;
            if(!result){
                if(isNetworkAvailable()) {
                    new CarMapsLoadTask().execute("https://"+getString(R.string.server_ip)+"/modi.json");
                } else {
                    runOnUiThread(new CarMapsNoInternetRunnable(this));
                }
            } else {
                // The ads request starts only after both map requests have returned a response.
                new AdsLoadTask().execute("https://"+getString(R.string.server_ip)+"/adsButtonNewTest.json");
            }
        }
    }

    /**
     * Last link of the chain. It collects the "links" array into adLinks and then merges every
     * bucket into raceMaps and carMaps. This is the only place where dataReady becomes true.
     */
    public class AdsLoadTask extends AsyncTask {
        public final LoadingActivity activity = LoadingActivity.this;

        @Override
        public Object doInBackground(Object[] params) {
            String URL = (String) params[0];
            JsonHttpClient client = new JsonHttpClient();
            JSONObject jsonResponse = client.requestJson(URL,"GET",new HashMap<String, String>());

            try {
                if (jsonResponse == null)
                    return false;
                loadSource = 3;
                // adLinks is created only after "links" is read. If that key is missing, the
                // exception skips the assignment, so adLinks keeps its previous value.
                JSONArray data = jsonResponse.getJSONArray("links");
                adLinks = new ArrayList<>();
                for (int i = 0; i < data.length(); i++) {
                    JSONObject adLink = data.getJSONObject(i);
                    String image = adLink.getString("image");
                    String text = adLink.getString("text");
                    String link = adLink.getString("link");
                    // The comparison ignores case. An entry whose link equals this app's package
                    // name is left out of the promoted list.
                    if(!link.equalsIgnoreCase(getPackageName()))
                        adLinks.add(new MoreApp(image, text, link));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return true;
        }

        @Override
        public void onPostExecute(Object o) {
            boolean result = (boolean) o;
            if(!result){
                if(isNetworkAvailable()) {
                    new AdsLoadTask().execute("https://"+getString(R.string.server_ip)+"/adsButtonNewTest.json");
                } else {
                    runOnUiThread(new AdsNoInternetRunnable(this));
                }
            } else {
                // These addAll calls are made once per successful run and rely on both map tasks
                // having created their lists. The order of the calls fixes the order of the saved
                // lists: tier one first and the index-window entries last.
                raceMaps.addAll(raceExtraMaps);
                raceMaps.addAll(raceLateMaps);
                carMaps.addAll(carExtraMaps);
                carMaps.addAll(carLateMaps);
                carMaps.addAll(sportsCarMaps);
                carMaps.addAll(supercarMaps);
                carMaps.addAll(vehicleMaps);
                carMaps.addAll(bikeMaps);
                carMaps.addAll(tankMaps);
                carMaps.addAll(truckMaps);
                // dataLoadedTime is set here, and adsLoadedTime in the ad callback. If the ad has
                // not been closed yet, openMainScreen is left to that callback.
                dataReady = true;
                dataLoadedTime = System.currentTimeMillis();
                if(adsReady){
                    openMainScreen();
                }
            }
        }

        @Override
        public void onCancelled() {
            super.onCancelled();
        }
    }

    /**
     * Shown only from onCreate when there is no connection at start. Retry resumes from
     * loadSource. Settings opens the system wireless settings and recreates this activity, which
     * runs onCreate again with a fresh check.
     */
    public void showNoInternetDialog(Activity activity) {
        final AlertDialog noInternetDialog = new AlertDialog.Builder(activity)
                .setMessage(getString(R.string.splash_dialog_no_internet_message))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.splash_dialog_no_internet_positive_text), new Dialog.OnClickListener() {

                    // Case 3 has no branch. Once the ads response has arrived, pressing retry
                    // starts nothing.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // resume with the request after the last one that got a response
                        switch (loadSource) {
                            case 0:
                                new RaceMapsLoadTask().execute("https://"+getString(R.string.server_ip)+"/karty.json");
                                break;
                            case 1:
                                new CarMapsLoadTask().execute("https://"+getString(R.string.server_ip)+"/modi.json");
                                break;
                            case 2:
                                new AdsLoadTask().execute("https://"+getString(R.string.server_ip)+"/adsButtonNewTest.json");
                                break;
                        }
                    }
                })
                .setNegativeButton(getString(R.string.splash_dialog_no_internet_settings), new Dialog.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // recreate() follows directly after the settings screen is launched. When
                        // the user returns, onCreate runs again, which reschedules the alarm and
                        // repeats the network check.
                        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                        startActivity(intent);
                        recreate();
                    }
                }).create();
        // When the dialog is cancelled while the device is still offline, the same dialog is shown
        // again. Once a network is present, the cancel simply closes it.
        noInternetDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (!isNetworkAvailable())
                    noInternetDialog.show();
            }
        });
        noInternetDialog.show();
    }

    @Override
    public void onStart() {
        // The static InterstitialManager.purchased flag is true while this activity is started and
        // false after it stops. It is set before the super call in both methods.
        InterstitialManager.purchased = true;
        super.onStart();
    }

    @Override
    public void onStop() {
        InterstitialManager.purchased = false;
        super.onStop();
    }

    /**
     * Returns true as soon as any network reported by getAllNetworkInfo is CONNECTED. It returns
     * false when the service or the array is null, or when no entry is connected.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo[] info = connectivityManager.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

}
