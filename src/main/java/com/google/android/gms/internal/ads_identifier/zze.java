/*
 * Declares the advertising-id service's calls as a binder interface, and any call can throw
 * RemoteException when the remote side fails.
 */
package com.google.android.gms.internal.ads_identifier;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * The advertising-id service as the client sees it.
 */
public interface zze extends IInterface
{
    String getId() throws RemoteException;

    // Whether limit-ad-tracking is on
    boolean zzc() throws RemoteException;

    boolean zzb(boolean b) throws RemoteException;
}
