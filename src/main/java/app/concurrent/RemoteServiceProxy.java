/*
 * Base for Binder client proxies: subclasses build a request with newRequestParcel, add their
 * arguments, then send it with transactAndCheck, which rethrows remote errors.
 */
package app.concurrent;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteServiceProxy implements IInterface {
    private final String descriptor;
    private final IBinder remote;

    protected RemoteServiceProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    protected final Parcel newRequestParcel() {
        Parcel parcel = Parcel.obtain();
        // Written first so the receiver can verify the interface descriptor.
        parcel.writeInterfaceToken(this.descriptor);
        return parcel;
    }

    protected final void transactAndCheck(int messageCode, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            // The transaction code is always 2; messageCode is not used.
            this.remote.transact(2, data, reply, 0);
            // Rethrows any exception the remote side wrote into the reply.
            reply.readException();
        } finally {
            // Both parcels are recycled here, so callers must not touch data after this call.
            data.recycle();
            reply.recycle();
        }
    }
}
