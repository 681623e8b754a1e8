/*
 * Server side of a Binder interface: the constructor registers this object under its descriptor,
 * and onTransact checks each user call's interface token before handing it to dispatchTransact,
 * which subclasses override; the base version returns false, so every code counts as unhandled.
 */
package binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderStub extends Binder implements IInterface {
    protected BinderStub(String descriptor) {
        attachInterface(this, descriptor);
    }

    protected boolean dispatchTransact(int code, Parcel data, Parcel reply, int flags) {
        return false;
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        // Codes above the last user call code are system transactions handled by Binder first
        if (code > LAST_CALL_TRANSACTION) {
            if (super.onTransact(code, data, reply, flags))
                return true;
        } else {
            // Throws SecurityException if the token the client wrote first, such as the one
            // BinderProxy.newRequestParcel writes, doesn't match this descriptor.
            data.enforceInterface(getInterfaceDescriptor());
        }

        return dispatchTransact(code, data, reply, flags);
    }
}
