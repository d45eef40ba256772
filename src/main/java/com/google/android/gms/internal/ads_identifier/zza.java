package com.google.android.gms.internal.ads_identifier;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class zza implements IInterface
{
    public final IBinder binder;
    public final String descriptor;
    
    public zza(final IBinder binder, final String descriptor) {
        // The descriptor is later written into every request as the interface token. It must match
        // what the bound service expects.
        this.binder = binder;
        this.descriptor = descriptor;
    }
    
    @Override
    public IBinder asBinder() {
        return this.binder;
    }
    
    // Creates a request parcel carrying the interface descriptor
    public final Parcel obtainAndWriteInterfaceToken() {
        final Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(this.descriptor);
        return obtain;
    }
    
    // Sends the request with the given transaction code and returns the reply; the request is always recycled
    public final Parcel transactAndReadException(final int n, final Parcel parcel) throws RemoteException {
        final Parcel obtain = Parcel.obtain();
        try {
            // Flag 0 makes this a blocking call that waits for the reply. A returned reply belongs
            // to the caller, who has to recycle it.
            this.binder.transact(n, parcel, obtain, 0);
            obtain.readException();
            return obtain;
        }
        catch (RuntimeException ex) {
            obtain.recycle();
            throw ex;
        }
        finally {
            parcel.recycle();
        }
    }
}
