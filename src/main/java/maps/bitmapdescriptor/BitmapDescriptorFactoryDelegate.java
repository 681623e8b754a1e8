package maps.bitmapdescriptor;

import android.os.IInterface;

/**
 * Binder interface of the bitmap descriptor factory; its Stub receives calls and its Proxy sends
 * them.
 */
public interface BitmapDescriptorFactoryDelegate extends IInterface {
}
