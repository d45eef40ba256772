/*
 * Calls the advertising ID service through zza's parcel helpers. Each method creates a request
 * stamped with the descriptor, sends it with its own transaction code (1 for getId, 6 for zzc, 2
 * for zzb), reads one value from the reply, and recycles the reply before returning.
 */
package com.google.android.gms.internal.ads_identifier;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import b.g.b.b.e.b.a_2;

public final class zzg extends zza implements zze
{
    public zzg(final IBinder binder) {
        super(binder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    }
    
    @Override
    public final String getId() throws RemoteException {
        final Parcel transact = this.transactAndReadException(1, this.obtainAndWriteInterfaceToken());
        // The string is read before the reply is recycled, and the returned String stays valid
        // after recycling.
        final String string = transact.readString();
        transact.recycle();
        return string;
    }
    
    @Override
    public final boolean zzc() throws RemoteException {
        // This request carries nothing beyond the descriptor token.
        final Parcel transact = this.transactAndReadException(6, this.obtainAndWriteInterfaceToken());
        final boolean result = a_2.readBoolean(transact);
        transact.recycle();
        return result;
    }
    
    @Override
    public final boolean zzb(final boolean b) throws RemoteException {
        final Parcel newRequestParcel = this.obtainAndWriteInterfaceToken();
        a_2.writeTrue(newRequestParcel);
        final Parcel transact = this.transactAndReadException(2, newRequestParcel);
        final boolean result = a_2.readBoolean(transact);
        transact.recycle();
        return result;
    }
}
