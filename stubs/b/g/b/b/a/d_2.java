// Stand-in for the ad SDK's native ad loader. There is no ad network here: every load reports
// "no fill" (a(3)) to the builder's ad listener, posted to the main looper. Only a test may set
// fill; then the ad it holds is handed to the builder's ad-loaded listener instead.
package b.g.b.b.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import b.g.b.b.e.a.h2;
import com.google.android.gms.internal.ads.zzwz;

public class d_2 {

    public static h2 fill;

    public final zzwz builder;

    public d_2(Context context, zzwz builder) {
        this.builder = builder;
    }

    // Load
    public void a(b.g.b.b.a.s.c_2 request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (fill != null && builder.loadedListener != null) {
                    builder.loadedListener.a.a(fill);
                } else if (builder.adListener != null) {
                    builder.adListener.a.a(3);
                }
            }
        });
    }
}
