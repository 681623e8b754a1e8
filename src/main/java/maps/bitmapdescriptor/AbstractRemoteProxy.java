/*
 * Base for client-side binder proxies. A caller takes a parcel from obtainParcelWithToken, which
 * already carries the interface descriptor, and fills in the arguments. It then passes the parcel
 * to transactForResult or transactNoResult. Both send it over the binder and rethrow any exception
 * that the remote side wrote into the reply.
 */
package maps.bitmapdescriptor;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class AbstractRemoteProxy implements IInterface {
    private final IBinder binder;
    private final String descriptor;

    protected AbstractRemoteProxy(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    /**
     * The data parcel is always recycled. On success the reply goes back to the caller, who must
     * recycle it. On a RuntimeException, including one rethrown by readException, the reply is
     * recycled before rethrowing.
     */
    protected final Parcel transactForResult(int method, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.binder.transact(method, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }

    /**
     * Both parcels are recycled whether the call succeeds or throws.
     */
    protected final void transactNoResult(int method, Parcel data) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            this.binder.transact(method, data, obtain, 0);
            obtain.readException();
        } finally {
            data.recycle();
            obtain.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    protected final Parcel obtainParcelWithToken()  {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(this.descriptor);
        return obtain;
    }
}
