// Stand-in for the ad SDK's client factory: makes native ad loader builders.
package b.g.b.b.e.a;

import android.content.Context;

import com.google.android.gms.internal.ads.zzanc;
import com.google.android.gms.internal.ads.zzwz;

public class ja2 {

    public static final ja2 j = new ja2();

    public final ja2 b_4 = this;

    public zzwz a(Context context, String adUnitId, zzanc adapter) {
        return new zzwz();
    }
}
