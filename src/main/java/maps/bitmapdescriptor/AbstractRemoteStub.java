/*
 * Server-side binder base. The constructor registers this object as the local interface for its
 * descriptor, so queryLocalInterface in the same process returns it directly. onTransact passes
 * each call the system does not consume to dispatchTransaction.
 */
package maps.bitmapdescriptor;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class AbstractRemoteStub extends Binder implements IInterface {
    protected AbstractRemoteStub(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public final boolean onTransact(int method, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above LAST_CALL_TRANSACTION are handled by the system first
        if (method > LAST_CALL_TRANSACTION) {
            if (super.onTransact(method, data, reply, flags)) {
                return true;
            }
        } else {
            data.enforceInterface(getInterfaceDescriptor());
        }
        return dispatchTransaction(method, data, reply, flags);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    protected boolean dispatchTransaction(int method, Parcel data, Parcel reply, int flags) {
        throw null;
    }
}
