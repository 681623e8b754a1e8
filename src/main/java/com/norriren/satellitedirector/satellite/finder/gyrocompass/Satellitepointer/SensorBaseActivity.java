/*
 * Base for the sensor screens: onCreate obtains the location and sensor services, looks up the
 * default magnetometer and accelerometer, hides the action bar and creates the shared
 * LocationHolder seeded with the last GPS fix. Subclasses use these protected fields, so they must
 * call super.onCreate before touching them, and they register the sensors themselves.
 */
package com.norriren.satellitedirector.satellite.finder.gyrocompass.Satellitepointer;

import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import satellite.compass.LocationHolder;
import settings.SettingsHelper;

public abstract class SensorBaseActivity extends AppCompatActivity {
    protected Sensor accelerometer = null;
    protected LocationManager locationManager = null;
    protected Sensor magnetometer = null;
    protected SensorManager sensorManager = null;
    /**
     * Created in onCreate; it receives the sensor and location callbacks that subclasses register.
     */
    protected LocationHolder satelliteTracker;

    private SharedPreferences preferences;
    private SettingsHelper settingsHelper;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.preferences = PreferenceManager.getDefaultSharedPreferences(this);
        this.settingsHelper = new SettingsHelper();
        this.locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        this.sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // getDefaultSensor returns null when the device has no such sensor.
        this.magnetometer = this.sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        this.accelerometer = this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        Location lastLocation = null;
        // Without location permission getLastKnownLocation throws SecurityException, which is
        // ignored; the tracker is then created with a null location, as it is when no GPS fix is
        // cached.
        try {
            lastLocation = this.locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        }
        catch(SecurityException e) {}
        ActionBar mActionBar = getSupportActionBar();
        if (mActionBar != null) {
            mActionBar.hide();
        }
        this.satelliteTracker = new LocationHolder(lastLocation);
    }

    protected void onDestroy() {
        super.onDestroy();
    }

    protected void onPause() {
        super.onPause();
    }

    protected void onResume() {
        super.onResume();
    }

    /**
     * The home (up) button finishes the activity; other items go to the superclass.
     */
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle item selection
        switch (item.getItemId()) {

            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
