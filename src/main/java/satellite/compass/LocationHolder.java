/*
 * Tracks the device position, its compass heading and one chosen satellite, and derives the
 * satellite's look angles from them. Location fixes arrive through the LocationListener callbacks
 * or requestLocation, and sensor readings through onSensorChanged. Each path updates the shared
 * fields first, then calls the inherited notifyListeners with an EventType that says what changed.
 * Setting the position or the satellite rebuilds the look angle, so the getters that compare
 * heading and look angle see the latest of both. Those getters return 0 while the satellite or
 * look angle is missing. getHeading throws until both the accelerometer and the magnetometer have
 * reported.
 */
package satellite.compass;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

import java.util.LinkedList;
import java.util.Queue;

import satellite.GeoPoint;
import satellite.Satellite;
import satellite.SatelliteLookAngles;
import satellite.exception.NoPositionException;
import satellite.exception.PositionException;

public class LocationHolder extends TrackerEvent implements SensorEventListener, LocationListener {
    /**
     * Rebuilt by updateLookAngle. It keeps its old value when the satellite is set to null, which
     * is why the getters check the satellite as well.
     */
    private SatelliteLookAngles lookAngle;
    private Satellite satellite;
    private GeoPoint position = new GeoPoint(0.0d, 0.0d);

    /**
     * Null until the first heading is computed. After that it holds whole degrees from 0 to 359.
     */
    private Integer heading = null;

    /**
     * Smoothed sensor vectors. Both start at zero, so early readings are pulled toward zero by
     * lowPass.
     */
    private float[] accelerometerValues = new float[3];
    private float[] magnetometerValues = new float[3];

    /**
     * A heading needs readings from both sensors, so nothing is computed until both flags are
     * true.
     */
    private boolean hasAccelerometer = false;
    private boolean hasMagnetometer = false;

    private float[] rotationMatrix = new float[9];
    private float[] orientationAngles = new float[3];
    /**
     * Holds the value from whichever sensor last reported an accuracy change.
     */
    private int accuracy = 0;

    Queue<Integer> pendingHeadings = new LinkedList<>();

    private void updateLookAngle() {
        if (getSatellite() != null && this.position != null) {
            this.lookAngle = new SatelliteLookAngles(getSatellite(), this.position);
        }
    }
    public LocationHolder() {
        this(null, null);
    }

    public LocationHolder(Location location) {
        this(location, null);
    }

    /**
     * The satellite is set before the location so that onLocationChanged can build the look angle
     * at once. Notifications sent during construction reach nobody, because no listener can be
     * registered yet.
     */
    public LocationHolder(Location location, Satellite satellite) {
        if (satellite != null) {
            setSatellite(satellite);
        }
        if (location == null) {
            this.position = new GeoPoint(0.0d, 0.0d);
        } else {
            onLocationChanged(location);
        }
    }

    /**
     * A result of 0 also stands for "no satellite or look angle", so it cannot be told apart from
     * a real azimuth of 0.
     */
    public Integer getLookAngleAzimuth() {
        if (getSatellite() != null && this.lookAngle != null) {
            return this.lookAngle.getAzimuth().intValue();
        }
        return 0;
    }
    public int getAccuracy() {
        return accuracy;
    }

    /**
     * Gives heading minus azimuth without wrapping. Heading 200 and azimuth 180 give 20, while
     * heading 10 and azimuth 350 give -340. It returns 0 when there is no satellite, no look angle
     * or no heading yet, because the PositionException is caught.
     */
    public Integer getAzimuthDifference() {
        Integer azimuthDifference = 0;
        if (getSatellite() != null && this.lookAngle != null) {
            try {
                Integer lastHeading = getHeading();
                if (lastHeading != null) {
                    azimuthDifference = lastHeading.intValue() - this.lookAngle.getAzimuth().intValue();
                }
            } catch (PositionException e) {
            }
        }
        return azimuthDifference;
    }

    public Integer getElevation() {
        if (getSatellite() == null || this.lookAngle == null) {
            return 0;
        }
        // Rounds to the nearest degree, so 12.5 becomes 13 and 12.4 becomes 12.
        return ((int) Math.round(this.lookAngle.getElevation().doubleValue()));
    }

    /**
     * Throws until onSensorChanged has computed a heading from both sensors.
     */
    public Integer getHeading() throws PositionException {
        if (this.heading != null) {
            return this.heading;
        }
        throw new PositionException("_lastHeading");
    }

    public GeoPoint getPosition() {
        return this.position.copy();
    }

    public Satellite getSatellite() {
        return this.satellite;
    }

    // Exponential smoothing of sensor readings
    public float[] lowPass(float[] input, float[] output) {
        // A null output means there is no previous value, so the input is returned unsmoothed.
        if (output == null) {
            return input;
        }
        for (int i = 0; i < input.length; i++) {
            // Moves each element 20% of the way toward the new reading, in place. Starting from 0
            // with readings of 10, the value goes 2.0, then 3.6, then 4.88. The output must be at
            // least as long as the input.
            output[i] = output[i] + (input[i] - output[i]) * 0.2f;
        }
        return output;
    }

    
    /**
     * Order matters here: the position is stored and the look angle rebuilt before observers are
     * notified, so they read fresh values.
     */
    public void updatePosition(Location location) {
        this.position = new GeoPoint(location);
        updateLookAngle();
        notifyListeners(EventType.Position);
    }

    
    /**
     * Same order as updatePosition. With a null satellite the old look angle stays, but every
     * getter treats it as missing.
     */
    public void setSatellite(Satellite satellite) {
        this.satellite = satellite;
        updateLookAngle();
        notifyListeners(EventType.Satellite);
    }


    /**
     * Registers this object for updates from each enabled provider and applies a last-known fix at
     * once if there is one. Otherwise the position waits for onLocationChanged.
     */
    public void requestLocation(LocationManager locationManager) throws NoPositionException {
        try {
            boolean gpsenabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            if (!gpsenabled && !networkEnabled) {
                // Neither provider is enabled, so no fix can ever arrive.
                throw new NoPositionException();
            }
            Location location = null;
            if (networkEnabled) {
                // Asks for updates no more than every 50 ms and only after at least 1 m of
                // movement.
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 50, 1.0f, this);
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            if (gpsenabled) {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 50, 1.0f, this);
                // GPS's last-known fix, where it has one, takes the place of the network one.
                Location gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (gpsLocation != null) location = gpsLocation;
            }
            if (location != null) {
                updatePosition(location);
            }
        } catch (SecurityException e) {
            // A missing location permission, reported by the location calls as a
            // SecurityException, surfaces as NoPositionException too.
            throw new NoPositionException();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        this.accuracy = accuracy;
        notifyListeners(EventType.Accuracy);

    }

    /**
     * Observers get two events per fix when a satellite is set: Position from updatePosition, then
     * PositionRelativToSatellite.
     */
    @Override
    public void onLocationChanged(Location location) {
        Log.d("Pos ",location.toString());
        updatePosition(location);
        if (getSatellite() != null) {
            this.lookAngle = new SatelliteLookAngles(getSatellite(), getPosition());
            notifyListeners(EventType.PositionRelativToSatellite);
        }
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        try {
            if (sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                this.accelerometerValues = lowPass(sensorEvent.values.clone(), this.accelerometerValues);
                this.hasAccelerometer = true;

            } else if (sensorEvent.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                this.magnetometerValues = lowPass(sensorEvent.values.clone(), this.magnetometerValues);
                this.hasMagnetometer = true;
            }
            // Once both sensors have reported, every reading from either one recomputes the
            // heading from the latest smoothed pair.
            if (this.hasAccelerometer && this.hasMagnetometer) {
                SensorManager.getRotationMatrix(this.rotationMatrix, null, this.accelerometerValues, this.magnetometerValues);
                SensorManager.getOrientation(this.rotationMatrix, this.orientationAngles);
                // The orientation azimuth is in radians from -π to π. Adding 360 and taking the
                // remainder maps it to 0 to 360, and the int cast truncates. For example, -π/2
                // gives -90°, which becomes 270.
                Integer nextHeading = (int) (((float) (Math.toDegrees(this.orientationAngles[0]) + 360.0d)) % 360.0f);
                // Observers are notified only when the whole-degree heading changes, so jitter
                // within one degree stays silent.
                if (this.heading == null) {
                    this.heading = nextHeading;
                } else if (nextHeading.intValue() == this.heading.intValue()) {
                    return;
                } else {
                    this.heading = nextHeading;
                }
                notifyListeners(EventType.MageticPosition);

            }
        }catch (Exception ex){
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }
}
