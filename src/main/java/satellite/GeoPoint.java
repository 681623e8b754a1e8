/*
 * Holds a longitude and latitude in degrees, taken from an Android Location or given directly;
 * SatelliteLookAngles reads both as the observer position.
 */
package satellite;

import android.location.Location;

public class GeoPoint {
    private Double longitude = 0.0D;
    private Double latitude = 0.0D;

    public GeoPoint(Location location) {
        longitude = location.getLongitude();
        latitude = location.getLatitude();
    }

    /**
     * Longitude comes first, the reverse of latitude-first order; a null here makes toString throw
     * NullPointerException.
     */
    public GeoPoint(Double longitude, Double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public Double getLatitude() {
        return this.latitude;
    }

    public Double getLongitude() {
        return this.longitude;
    }

    /**
     * The copy shares the two Double objects, which are immutable, so changes can't pass between
     * copy and original.
     */
    public GeoPoint copy() {

        return new GeoPoint(this.longitude, this.latitude);
    }

    @Override
    public String toString() {

        return "Long:" + this.longitude.toString() + ",Lat:" + this.latitude.toString();
    }
}
