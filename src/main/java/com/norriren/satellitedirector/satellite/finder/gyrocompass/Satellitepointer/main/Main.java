/*
 * Builds the AR screen by putting a CompassView2 at the bottom of SkEyeView and adding overlay
 * items to it once, from the position read in onCreate. The overlays are a horizon, belt segments
 * between look angles of points 5 degrees of longitude apart, and every listed satellite above the
 * horizon. The target is chosen in SatSelectActivity, and its look angles are written to shared
 * preferences. The view's sensors are registered in onResume and stopped in onPause.
 */
package com.norriren.satellitedirector.satellite.finder.gyrocompass.Satellitepointer.main;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norriren.satellitedirector.satellite.finder.gyrocompass.Satellitepointer.R;
import com.norriren.satellitedirector.satellite.finder.gyrocompass.Satellitepointer.SatSelectActivity;
import com.norriren.satellitedirector.satellite.finder.gyrocompass.Satellitepointer.activities.BaseActivity;

import app.arview.CompassView2;
import app.overlay.HorizonView;
import app.overlay.OrbitView;
import app.overlay.SatelliteView;
import satellite.GeoPoint;
import satellite.Satellite;
import satellite.SatelliteLookAngles;
import satellite.compass.SerializableBase;

/**
 * AR view: the horizon, the geostationary belt and the satellites above the horizon, seen from the
 * position, laid over the screen as the phone turns; the cursor turns toward the chosen target.
 */
public class Main extends BaseActivity {
    /**
     * Public and static, and reassigned on every onCreate, so they point at the views of the most
     * recently created Main.
     */
    public static ImageView cursorView;
    public static TextView readoutText;

    /**
     * The request code that onActivityResult checks to pick out the reply to the target choice.
     */
    private static final int RESULT_SELECT_TARGET = 10002;
    // The preferences file the overlays and CompassView2 read.
    private static final String PREFERENCES = "com.example.android.location.SHARED_PREFERENCES";

    private CompassView2 compassView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ar);
        cursorView = findViewById(R.id.cursor);
        readoutText = findViewById(R.id.readout);

        // The projection spans the whole screen: 29 degrees of azimuth across its width and 19 of
        // elevation down its height.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Static, and set before the CompassView2 is constructed, so every instance uses the
        // current screen size in pixels.
        CompassView2.azimuthScale = metrics.widthPixels;
        CompassView2.elevationScale = metrics.heightPixels;

        // The view is inserted at index 0, below any children SkEyeView already has.
        compassView = new CompassView2(this);
        ((ViewGroup) findViewById(R.id.SkEyeView)).addView(compassView, 0,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Called only here, so the overlays reflect the position at creation and are not rebuilt
        // later.
        addOverlays(lastLocation.getPosition());
    }

    private void addOverlays(GeoPoint position) {
        HorizonView horizon = new HorizonView(this);
        // Elevation 0 puts the horizon line exactly on the horizon.
        horizon.elevation = 0;
        compassView.addItem(horizon);

        // The belt as segments between points 5 degrees of longitude apart, where both ends are
        // above the horizon.
        SatelliteLookAngles previous = null;
        // Longitudes -180 to 180 in steps of 5 give 73 points. Both ends are included, so the pair
        // across the ±180 seam forms a segment like any other. Each point is a nameless Satellite
        // at that longitude.
        for (int longitude = -180; longitude <= 180; longitude += 5) {
            SatelliteLookAngles point = new SatelliteLookAngles(new Satellite("", (double) longitude), position);
            // A pair is skipped when either end is at or below the horizon, so the drawn belt
            // stops one step short of where it meets the horizon.
            if (previous != null && previous.getElevation() > 0 && point.getElevation() > 0) {
                OrbitView orbit = new OrbitView(this);
                orbit.startAzimuth = previous.getAzimuth().floatValue();
                orbit.startElevation = previous.getElevation().floatValue();
                orbit.endAzimuth = point.getAzimuth().floatValue();
                orbit.endElevation = point.getElevation().floatValue();
                // The item's own azimuth and elevation are set to the segment's start point.
                orbit.azimuth = orbit.startAzimuth;
                orbit.elevation = orbit.startElevation;
                compassView.addItem(orbit);
            }
            // previous advances on every step, whether or not a segment was added.
            previous = point;
        }

        // Each entry is cast to Satellite. One above the horizon becomes a SatelliteView named by
        // its toString, which is the name the tests look up.
        for (SerializableBase item : Satellite.SATELLITES) {
            SatelliteLookAngles angles = new SatelliteLookAngles((Satellite) item, position);
            if (angles.getElevation() > 0) {
                SatelliteView satelliteView = new SatelliteView(this);
                satelliteView.name = item.toString();
                satelliteView.azimuth = angles.getAzimuth().floatValue();
                satelliteView.elevation = angles.getElevation().floatValue();
                compassView.addItem(satelliteView);
            }
        }
    }

    /**
     * The clicked view is ignored. The current position goes to SatSelectActivity as two double
     * extras.
     */
    public void onSelectTarget(View view) {
        GeoPoint position = lastLocation.getPosition();
        Intent intent = new Intent(this, SatSelectActivity.class);
        intent.putExtra("MESSAGE_LATITUDE", position.getLatitude());
        intent.putExtra("MESSAGE_LONGITUDE", position.getLongitude());
        startActivityForResult(intent, RESULT_SELECT_TARGET);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, a cancelled choice and a null Intent.
        if (requestCode == RESULT_SELECT_TARGET && resultCode == RESULT_OK && data != null) {
            // The look angles are computed from the position at this moment, which can differ from
            // the one the overlays were built from.
            Satellite target = (Satellite) data.getSerializableExtra("MESSAGE_SELECTED_SATELLITE");
            SatelliteLookAngles angles = new SatelliteLookAngles(target, lastLocation.getPosition());
            // apply updates the in-memory preferences at once and writes them to disk
            // asynchronously.
            getSharedPreferences(PREFERENCES, MODE_PRIVATE).edit()
                    .putFloat("azim_prefs", angles.getAzimuth().floatValue())
                    .putFloat("elev_prefs", angles.getElevation().floatValue())
                    .apply();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        compassView.registerSensors();
    }

    @Override
    protected void onPause() {
        // Sensors stop before super.onPause, the reverse of onResume, where they start after
        // super.onResume.
        compassView.stopSensors();
        super.onPause();
    }
}
