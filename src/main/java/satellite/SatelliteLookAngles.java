/*
 * Computes dish pointing angles for a geostationary satellite seen from one observer. The
 * constructor turns the longitude difference and observer latitude into the satellite's position
 * relative to the observer in km: an east offset, a north offset and a height above the local
 * horizon plane. getElevation and getAzimuth convert these to degrees rounded to two decimals.
 * Inputs are read once, so a new location or satellite needs a new instance.
 */
package satellite;

public class SatelliteLookAngles {
    /**
     * Longitudes and latitude are in degrees, offsets and altitude in km; the constructor
     * overwrites every initial 0.0.
     */
    Double satLongitude = 0.0D;
    Double satRefLongitude = 0.0D;
    Double observerLatitude = 0.0D;
    Double observerLongitude = 0.0D;
    Double deltaLongitude = 0.0D;
    Double offsetX = 0.0D;
    Double altitude = 0.0D;
    Double offsetY = 0.0D;
    Double degToRad = 0.0D;
    Double absOffsetY = 0.0D;
    Double absOffsetX = 0.0D;

    public Satellite getSatellite() {

        return this.satellite;
    }

    public SatelliteLookAngles(Satellite satellite, GeoPoint observer) {
        this.degToRad = Math.PI / 180D;
        this.satLongitude = satellite.getLongitude();
        this.satRefLongitude = satellite.extraLongitude;
        this.observerLatitude = observer.getLatitude();
        this.observerLongitude = observer.getLongitude();
        // Not normalized: a difference of 350 gives the same sin and cos as -10, so the angles
        // come out the same.
        this.deltaLongitude = satLongitude - observerLongitude;
        // 42164 km is the geostationary orbit radius, 6378 km the Earth's radius
        this.offsetX = Math.round(Math.sin(this.deltaLongitude * this.degToRad) * 42164D * 100D) / 100D;
        // Not rounded, unlike the two offsets; it is negative when the satellite lies below the
        // observer's horizon, which makes the elevation negative.
        this.altitude = Math.cos(this.deltaLongitude * this.degToRad) * Math.cos(this.observerLatitude * this.degToRad) * 42164D - 6378D;
        this.offsetY = Math.round(Math.cos(this.deltaLongitude * this.degToRad) * Math.sin(this.observerLatitude * this.degToRad) * -42164D * 100D) / 100D;
        this.absOffsetX = Math.abs(this.offsetX);
        this.absOffsetY = Math.abs(this.offsetY);
        this.satellite = satellite;
    }

    public Double getElevation() {

        // Arctangent of height over horizontal distance, converted by 180/π; the example gives
        // about 34.8°. At the sub-satellite point both offsets are 0, the division yields infinity
        // and the result is 90°.
        return Math.round(Math.atan(this.altitude / Math.sqrt(offsetX * offsetX + offsetY * offsetY)) * 57.29577951308232 * 100D) / 100D;
    }

    public Double getAzimuth() {
        // Compass bearing clockwise from north, where offsetY <= 0 means south and offsetX > 0
        // means east. In the example, atan(28156/13866.5) is about 63.8°, and adding 90 gives
        // about 153.8°. On the equator offsetY is 0, so an eastern satellite reads 90 and a
        // western one 270.
        double azimuth;
        if (this.offsetY <= 0.0D) {
            if (this.offsetX == 0.0D) {
                azimuth = 180.0D;
            } else if (this.offsetX > 0.0D) {
                azimuth = (Math.atan(this.absOffsetY / this.absOffsetX) * 57.29577951308232) + 90D;
            } else {
                azimuth = 270D - (Math.atan(this.absOffsetY / this.absOffsetX) * 57.29577951308232);
            }
        } else if (this.offsetX == 0.0D) {
            azimuth = 0.0D;
        } else if (this.offsetX > 0.0D) {
            azimuth = 90D - (Math.atan(this.absOffsetY / this.absOffsetX) * 57.29577951308232);
        } else {
            azimuth = 270D + (Math.atan(this.absOffsetY / this.absOffsetX) * 57.29577951308232);
        }
        return Math.round(azimuth * 100D) / 100D;
    }

    @Override
    public String toString() {

        // Produces the satellite name followed by the azimuth in parentheses with a degree sign.
        return this.satellite.toString() + " (" + this.getAzimuth().toString() + "°)";
    }

    private Satellite satellite;
}
