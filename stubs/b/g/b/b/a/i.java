// Stand-in for the ad SDK's interstitial ad. There is no ad network here: every load reports
// "no fill" (a(3)) to the listener, posted to the main looper. Only a test may set fill; then a
// load reports d() loaded and a show reports a() closed.
package b.g.b.b.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class i {

    public static boolean fill = false;

    // The loader the code calls through
    public final i a_5 = this;

    public String adUnitId;
    public c_2 listener;
    public boolean loaded;
    public boolean loading;

    public i(Context context) {
    }

    public void a(String adUnitId) {
        // The SDK's interstitial accepts an ad unit ID only once and throws IllegalStateException
        // on a second set. This stub just overwrites it.
        this.adUnitId = adUnitId;
    }

    public void a(c_2 listener) {
        this.listener = listener;
    }

    // Load
    public void a(e_2 request) {
        loading = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loading = false;
                loaded = fill;
                if (listener == null) {
                    return;
                }
                if (fill) {
                    listener.d();
                } else {
                    listener.a(3);
                }
            }
        });
    }

    // Is loaded
    public boolean b() {
        return loaded;
    }

    // Is loading
    public boolean c() {
        return loading;
    }

    // Show: the ad is seen and closed at once
    public void d() {
        if (!loaded) {
            return;
        }
        loaded = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.a();
                }
            }
        });
    }
}
