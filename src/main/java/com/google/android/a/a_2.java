/*
 * Acts as a minimal IInterface proxy over a binder and an interface descriptor.
 * obtainAndWriteInterfaceToken creates a request stamped with the descriptor, and
 * transactAndReadException sends it as transaction 1 and returns the reply, which the caller then
 * owns and must recycle.
 */
package com.google.android.a;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class a_2 implements IInterface {
    public final String descriptor;
    
    public final IBinder binder;

    public a_2(IBinder binder, String descriptor)
    {
    	this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder()
    {
        return this.binder;
    }

    // Creates a request parcel carrying the interface descriptor
    public final Parcel obtainAndWriteInterfaceToken()
    {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(this.descriptor);
        return parcel;
    }

    // Sends the request as transaction 1 and returns the reply; the request is always recycled
    public final Parcel transactAndReadException(Parcel request)
      throws RemoteException
    {
        Parcel data = Parcel.obtain();
        try {
            this.binder.transact(1, request, data, 0);
            // If the service wrote an exception into the reply, it is rethrown here. A returned
            // parcel is therefore a normal result, positioned after the exception header.
            data.readException();
            return data;
        }
        catch (RuntimeException e) {
            // The reply is recycled only on failure, because on success it is handed to the
            // caller.
            data.recycle();
            throw e;
        }
        finally {
            request.recycle();
        }
    }
}
