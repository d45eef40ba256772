// Stand-in for the ad SDK's wrapper of a native-ad-loaded listener.
package com.google.android.gms.internal.ads;

import b.g.b.b.a.t.i;

public class zzags {

    public final i.a_2 a;

    public zzags(i.a_2 listener) {
        this.a = listener;
    }
}
