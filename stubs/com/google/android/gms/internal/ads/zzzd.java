// Stand-in for the ad SDK's initialiser: there is no ad network to reach here.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

public class zzzd {

    private static final zzzd instance = new zzzd();

    public static zzzd c() {
        return instance;
    }

    public void a(Context context, String appId, Object settings) {
        Log.i("Ads", "initialised " + appId);
    }
}
