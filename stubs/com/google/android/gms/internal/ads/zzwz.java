// Stand-in for the ad SDK's native ad loader builder.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import b.g.b.b.e.a.y1;

public class zzwz {

    public zzags loadedListener;
    public y1 options;
    public zzvc adListener;

    public void zza(zzags listener) throws RemoteException {
        this.loadedListener = listener;
    }

    public void zza(y1 options) throws RemoteException {
        this.options = options;
    }

    public void zzb(zzvc listener) throws RemoteException {
        this.adListener = listener;
    }

    // Builds the loader's client: here the builder itself
    public zzwz zzqf() throws RemoteException {
        return this;
    }
}
