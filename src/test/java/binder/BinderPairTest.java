/*
 * Tests BinderStub and BinderProxy through a small adder. The proxy writes a request, transacts
 * code 1 on the stub and reads back the stub's answer. The descriptor given to the proxy must
 * equal the stub's, or the call fails with SecurityException.
 */
package binder;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;
import android.os.RemoteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BinderPairTest {
    static final String DESCRIPTOR = "test.IAdder";

    /** Call 1 adds one to the number it is sent. */
    static class AdderStub extends BinderStub {
        AdderStub() {
            super(DESCRIPTOR);
        }

        @Override
        protected boolean dispatchTransact(int code, Parcel data, Parcel reply, int flags) {
            // Returning false for any other code reports it as unknown.
            if (code != 1) return false;
            // The reply carries the no-exception marker first and the result after it.
            reply.writeNoException();
            reply.writeInt(data.readInt() + 1);
            return true;
        }
    }

    static class AdderProxy extends BinderProxy {
        AdderProxy(BinderStub stub, String descriptor) {
            super(stub, descriptor);
        }

        int add(int number) throws RemoteException {
            // Any interface token comes from newRequestParcel, so only the number is written here.
            Parcel request = newRequestParcel();
            request.writeInt(number);
            Parcel reply = transact(1, request);
            try {
                return reply.readInt();
            } finally {
                // The reply is recycled whether or not readInt succeeds.
                reply.recycle();
            }
        }
    }

    @Test
    public void callReachesTheStubWithTheInterfaceToken() throws RemoteException {
        assertEquals(42, new AdderProxy(new AdderStub(), DESCRIPTOR).add(41));
    }

    @Test(expected = SecurityException.class)
    public void callWithAnotherTokenIsRefused() throws RemoteException {
        // A proxy built with a different descriptor sends a token that the stub refuses.
        new AdderProxy(new AdderStub(), "test.IOther").add(1);
    }
}
