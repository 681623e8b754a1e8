/*
 * Empty Serializable base type, used as the entry type when iterating Satellite.SATELLITES.
 */
package satellite.compass;

import java.io.Serializable;

public abstract class SerializableBase<T> implements Serializable {
}
