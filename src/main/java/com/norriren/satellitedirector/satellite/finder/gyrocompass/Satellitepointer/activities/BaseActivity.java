/*
 * Sets up shared sensor and location state for subclass activities in onCreate. It looks up the
 * location and sensor services, picks the default magnetometer and accelerometer, wraps the last
 * GPS fix in a LocationHolder and hides the action bar. Subclasses read the protected fields, so
 * they must call super.onCreate before using them.
 */
package com.norriren.satellitedirector.satellite.finder.gyrocompass.Satellitepointer.activities;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import satellite.compass.LocationHolder;

// Diese Klasse setzt einige standard Variabeln die in fast jeder Activity dieser App verwendet werden.
// Aktuell gesetzt werden:
//      - Der LocationManager und die letzte bekannte Position
//      - Das Magnetometer
//      - Der Beschleunigungssensor

public class BaseActivity extends AppCompatActivity {
    protected Sensor accelerometer = null;
    protected LocationManager locationManager = null;
    protected Sensor magnetometer = null;
    protected SensorManager sensorManager = null;
    protected LocationHolder lastLocation;

    /**
     * Each field is set only here, and getDefaultSensor gives null on a device without that
     * sensor.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        this.sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        this.magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        this.accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        Location location = null;
        // Without location permission this call throws SecurityException. Location then stays
        // null, as it also does when no GPS fix is cached, and that null goes into the holder.
        try {
            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        } catch (SecurityException e) {
            ;
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.hide();
        lastLocation = new LocationHolder(location);
    }

}
