/*
 * A test helper that drives the finder screen, NorriRenMainActivity, under Robolectric. The
 * constructor adds magnetic and accelerometer sensors. startFinder grants fine location, enables
 * GPS and builds the activity. locate delivers a GPS location, choose presses the satellite button
 * and answers its request, and face sends paired sensor readings for a flat phone at a given
 * heading. startFinder has to run first, because the other helpers act on the activity or on the
 * listeners it registers.
 */
package com.norriren.satellitedirector.satellite.finder.gyrocompass.Satellitepointer;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import satellite.Satellite;

/**
 * A phone's input as the sensor screens get it: sensors, a position and a chosen satellite.
 */
public class FinderInput {
    /**
     * These are set when the helper is constructed, so each FinderInput uses the application
     * Robolectric created for the current test.
     */
    final Application app = RuntimeEnvironment.getApplication();
    final SensorManager sensorManager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
    final LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);

    public FinderInput() {
        shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
        shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
    }

    NorriRenMainActivity startFinder() {
        // Permission and provider are set before building, so the activity sees both during setup.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        return Robolectric.buildActivity(NorriRenMainActivity.class).setup().get();
    }

    /** A fix a second after the last, as the location updates ask for at most one each 50 ms. */
    void locate(double latitude, double longitude) {
        // Advancing the clock first keeps consecutive locations a full second apart.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // The location carries the current wall clock and elapsed realtime, so it is newer than
        // any earlier one.
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locationManager).simulateLocation(location);
        // Idling delivers the update to listeners on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    void choose(NorriRenMainActivity finder, Satellite satellite) {
        finder.findViewById(R.id.btnSatSelect).performClick();
        // peek leaves the request queued. The reply is RESULT_OK with the satellite under the
        // selection extra.
        Intent request = shadowOf(finder).peekNextStartedActivityForResult().intent;
        shadowOf(finder).receiveResult(request, NorriRenMainActivity.RESULT_OK,
                new Intent().putExtra("MESSAGE_SELECTED_SATELLITE", satellite));
    }

    /** A flat phone whose top points to the given heading; enough readings for the low pass. */
    public void face(double heading) {
        // Gravity (0, 0, 9.81) is a phone lying flat, face up. The field (-40 sin h, 40 cos h,
        // -20) points its horizontal part north and its vertical part downward. For example, h =
        // 90 gives (-40, 0, -20), with north to the phone's left.
        double rad = Math.toRadians(heading);
        // Each of the 80 rounds sends the accelerometer reading before the magnetic one.
        for (int i = 0; i < 80; i++) {
            send(Sensor.TYPE_ACCELEROMETER, 0f, 0f, 9.81f);
            send(Sensor.TYPE_MAGNETIC_FIELD, (float) (-40 * Math.sin(rad)), (float) (40 * Math.cos(rad)), -20f);
        }
    }

    void send(int type, float... values) {
        // Every event gets timestamp 1; only the sensor and the values change.
        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensorManager.getDefaultSensor(type)).setValues(values).setTimestamp(1).build());
    }
}
