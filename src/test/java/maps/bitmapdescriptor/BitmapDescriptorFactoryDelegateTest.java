/*
 * Robolectric test of the binder stub's asInterface: a local stub comes back as itself, null gives
 * null, and a binder from elsewhere is wrapped in a proxy whose transactions reach the stub.
 * Factory answers every call with the length of the string it was sent, so the round trip through
 * the proxy can be checked.
 */
package maps.bitmapdescriptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BitmapDescriptorFactoryDelegateTest {

    /** Call 1 answers the length of the string it is sent. */
    static class Factory extends BitmapDescriptorFactoryDelegateStub {
        /**
         * Ignores the method code and writes the no-exception header that comes first in the
         * reply, then the string length.
         */
        @Override
        protected boolean dispatchTransaction(int method, Parcel data, Parcel reply, int flags) {
            reply.writeNoException();
            reply.writeInt(data.readString().length());
            return true;
        }
    }

    @Test
    public void asInterfaceGivesTheLocalObjectOrAProxyThatReachesTheStub() throws RemoteException {
        Factory local = new Factory();
        assertSame(local, BitmapDescriptorFactoryDelegateStub.asInterface(local));
        assertNull(BitmapDescriptorFactoryDelegateStub.asInterface(null));

        // a binder whose interface lives elsewhere
        IBinder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                // Forwards straight to the stub's transact. As a plain Binder with no local
                // interface attached, it leaves asInterface no local object to return, so a proxy
                // must be built.
                return local.transact(code, data, reply, flags);
            }
        };
        BitmapDescriptorFactoryDelegate delegate = BitmapDescriptorFactoryDelegateStub.asInterface(remote);
        assertTrue(delegate instanceof BitmapDescriptorFactoryDelegateProxy);
        BitmapDescriptorFactoryDelegateProxy proxy = (BitmapDescriptorFactoryDelegateProxy) delegate;
        // The request starts from the proxy's own parcel, followed by the string; call 1 must
        // answer 10, the length of "marker.png".
        Parcel request = proxy.obtainParcelWithToken();
        request.writeString("marker.png");
        Parcel reply = proxy.transactForResult(1, request);
        assertEquals(10, reply.readInt());
        reply.recycle();
    }
}
