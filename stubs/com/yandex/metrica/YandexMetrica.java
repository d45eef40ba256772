// Stand-in for the analytics SDK: analytics can't be sent anywhere here, so once activated it
// writes each event, and each activity the app resumes, to the log.
package com.yandex.metrica;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.Collections;
import java.util.Map;

public final class YandexMetrica {

    public static final String TAG = "AppMetrica";
    private static YandexMetricaConfig config;

    private YandexMetrica() {}

    public static void activate(Context context, YandexMetricaConfig config) {
        YandexMetrica.config = config;
        Log.i(TAG, "activated with key " + config.apiKey);
    }

    public static void enableActivityAutoTracking(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityResumed(Activity activity) {
                // Each resume is logged as an ordinary event here, whereas the analytics SDK uses
                // these callbacks to track sessions rather than to report events.
                reportEvent("ActivityResumed", Collections.<String, Object>singletonMap("activity", activity.getClass().getSimpleName()));
            }
            @Override public void onActivityCreated(Activity activity, Bundle state) {}
            @Override public void onActivityStarted(Activity activity) {}
            @Override public void onActivityPaused(Activity activity) {}
            @Override public void onActivityStopped(Activity activity) {}
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) {}
            @Override public void onActivityDestroyed(Activity activity) {}
        });
    }

    public static void reportEvent(String eventName, Map<String, Object> attributes) {
        if (config != null) {
            Log.i(TAG, eventName + " " + attributes);
        }
    }
}
