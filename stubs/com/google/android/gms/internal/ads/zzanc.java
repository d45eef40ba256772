// Stand-in for the ad SDK's mediation adapter creator: nothing is mediated here.
package com.google.android.gms.internal.ads;

public class zzanc {
}
