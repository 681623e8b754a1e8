package maps;

import com.google.android.gms.maps.model.CameraPosition;

/**
 * Stand-in for the map renderer's camera update: turns the current camera into the next one.
 */
public abstract class CameraUpdate {
    abstract CameraPosition apply(CameraPosition current);
}
