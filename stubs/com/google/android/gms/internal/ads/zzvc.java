// Stand-in for the ad SDK's wrapper of an ad listener.
package com.google.android.gms.internal.ads;

import b.g.b.b.a.c_2;

public class zzvc {

    public final c_2 a;

    public zzvc(c_2 listener) {
        this.a = listener;
    }
}
