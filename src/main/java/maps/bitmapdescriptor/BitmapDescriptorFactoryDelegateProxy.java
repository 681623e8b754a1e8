/*
 * Client-side proxy that ties a remote binder to the IBitmapDescriptorFactoryDelegate descriptor
 * used for outgoing parcels.
 */
package maps.bitmapdescriptor;

import android.os.IBinder;

public final class BitmapDescriptorFactoryDelegateProxy extends AbstractRemoteProxy implements BitmapDescriptorFactoryDelegate {
    BitmapDescriptorFactoryDelegateProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
    }
}
