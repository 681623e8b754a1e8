/*
 * Client side of a Binder call: a subclass gets a parcel from newRequestParcel, which already
 * holds the interface token, writes its arguments into it, and passes it to transact, which sends
 * it and returns the reply.
 */
package binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderProxy implements IInterface {
    protected BinderProxy(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    protected final Parcel newRequestParcel() {
        Parcel obtained = Parcel.obtain();
        obtained.writeInterfaceToken(this.descriptor);
        return obtained;
    }

    /**
     * The request parcel is recycled on every path through here; the returned reply belongs to the
     * caller, who must recycle it after reading.
     */
    protected final Parcel transact(int code, Parcel data) throws RemoteException {
        Parcel obtained = Parcel.obtain();
        try {
            this.binder.transact(code, data, obtained, 0);
            // Rethrows an exception the remote side wrote into the reply, so a reply is returned
            // only for a call that succeeded.
            obtained.readException();
            return obtained;
        } catch (RuntimeException th) {
            obtained.recycle();
            throw th;
        } finally {
            data.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    private final IBinder binder;
    private final String descriptor;
}
