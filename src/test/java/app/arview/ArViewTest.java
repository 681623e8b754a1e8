/*
 * Robolectric tests of the Main AR screen. setUp adds rotation vector, gravity and magnetic
 * sensors, grants fine location, sets a last known GPS location at 50 N, 7 E, starts Main, and
 * takes the CompassView2 that Main put at index 0 of SkEyeView. Helpers fake the phone's pose with
 * sensor events and choose a target through Main's activity result path. The tests check the
 * readout, a satellite overlay's placement and the cursor's rotation, that sensors are released on
 * pause and restored on resume, and that a NaN reading shows a dialog that closes the screen.
 */
package app.arview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.DialogInterface;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.ViewGroup;

import com.norriren.satellitedirector.satellite.finder.gyrocompass.Satellitepointer.R;
import com.norriren.satellitedirector.satellite.finder.gyrocompass.Satellitepointer.SatSelectActivity;
import com.norriren.satellitedirector.satellite.finder.gyrocompass.Satellitepointer.Screens;
import com.norriren.satellitedirector.satellite.finder.gyrocompass.Satellitepointer.main.Main;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;

import app.overlay.SatelliteView;
import satellite.Satellite;

/**
 * Native graphics mode makes Robolectric actually draw the views.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ArViewTest {
    // From 50 N, 7 E: Astra 19.2E at azimuth 164.24 and elevation 31.51, Eutelsat 8 West C at 199.28.
    SensorManager sensors;
    ActivityController<Main> controller;
    Main main;
    CompassView2 view;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // getDefaultSensor in send can find these sensor types only because they are added here.
        for (int type : new int[]{Sensor.TYPE_ROTATION_VECTOR, Sensor.TYPE_GRAVITY, Sensor.TYPE_MAGNETIC_FIELD}) {
            shadowOf(sensors).addSensor(ShadowSensor.newInstance(type));
        }
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(50.0);
        location.setLongitude(7.0);
        // Set before Main is built, because Main reads its position during onCreate.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        controller = Robolectric.buildActivity(Main.class).setup();
        main = controller.get();
        // Main inserted its CompassView2 at index 0 of this container.
        view = (CompassView2) ((ViewGroup) main.findViewById(R.id.SkEyeView)).getChildAt(0);
    }

    /** Points the phone's camera at an azimuth and elevation. */
    void aim(double azimuth, double elevation) {
        face(azimuth);
        // tilt is measured from straight up. Elevation 31.51 gives a tilt of 58.49 degrees and
        // gravity of about (-8.36, 0, 5.13), sent after the rotation reading.
        double tilt = Math.toRadians(90 - elevation);
        send(Sensor.TYPE_GRAVITY, (float) (-9.81 * Math.sin(tilt)), 0f, (float) (9.81 * Math.cos(tilt)));
    }

    /** A rotation vector reading alone, without a gravity reading after it. */
    void face(double azimuth) {
        // the view adds 90 degrees to the rotation vector's bearing
        double turn = Math.toRadians(-(azimuth - 90)) / 2;
        // Values are the (x, y, z, w) of a unit quaternion turning about z. For azimuth 164.24,
        // turn is -37.12 degrees, so z ≈ -0.603 and w ≈ 0.798.
        send(Sensor.TYPE_ROTATION_VECTOR, 0f, 0f, (float) Math.sin(turn), (float) Math.cos(turn));
    }

    void send(int type, float... values) {
        // Every event gets timestamp 1; only the sensor and the values change.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(type)).setValues(values).setTimestamp(1).build());
    }

    void target(String name) {
        // The view argument is null, which onSelectTarget does not use.
        main.onSelectTarget(null);
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(SatSelectActivity.class.getName(), request.getComponent().getClassName());
        assertEquals(50.0, request.getDoubleExtra("MESSAGE_LATITUDE", 0), 0);
        // Replies as RESULT_OK with the satellite found by name under the selection extra, which
        // reaches Main's onActivityResult.
        shadowOf(main).receiveResult(request, Main.RESULT_OK,
                new Intent().putExtra("MESSAGE_SELECTED_SATELLITE", Satellite.findByName(name)));
    }

    SatelliteView item(String name) {
        // Only satellites above the horizon were added, so asking for one below it fails the test.
        for (OverlayItem item : view.items) {
            if (item instanceof SatelliteView && ((SatelliteView) item).name.equals(name)) return (SatelliteView) item;
        }
        throw new AssertionError(name + " not laid out");
    }

    @Test
    public void sensorsLayTheSatellitesOverTheScreen() throws Exception {
        // Aiming at the target's own look angles should put it at the screen's centre.
        target("Astra 19.2E");
        aim(164.24, 31.51);
        assertEquals("Azimuth : 164.24° | Elevation : 31.51°", Main.readoutText.getText().toString());
        SatelliteView astra = item("Astra 19.2E");
        assertTrue(astra.visible);
        // The centre is half of each scale, which Main set to the screen's pixel size. The delta
        // of 1 allows for rounding.
        assertEquals(CompassView2.azimuthScale / 2, astra.getLeft(), 1);
        assertEquals(CompassView2.elevationScale / 2, astra.getTop(), 1);
        // moved there at its own size, which is none
        assertEquals(astra.getLeft(), astra.getRight());
        assertEquals(astra.getTop(), astra.getBottom());
        // Astra at the screen's centre: the cursor rests
        assertEquals(0f, Main.cursorView.getRotation(), 0f);
        // Saves the rendered screen under the name ar, as AppStartTest does with start.
        Screens.save(main, "ar");

        // Matches Main's onPause and onResume: the view must stop listening while paused and
        // listen again after resuming.
        controller.pause();
        assertFalse(shadowOf(sensors).hasListener(view));
        controller.resume();
        assertTrue(shadowOf(sensors).hasListener(view));
    }

    @Test
    public void targetIsStoredAndTheCursorTurnsTowardItOffScreen() {
        target("Eutelsat 8 West C");
        SharedPreferences prefs = main.getSharedPreferences("com.example.android.location.SHARED_PREFERENCES", Context.MODE_PRIVATE);
        // The stored values are the second target's look angles from 50 N, 7 E, checked to within
        // 0.001.
        assertEquals(199.28f, prefs.getFloat("azim_prefs", 0), 0.001f);
        assertEquals(30.92f, prefs.getFloat("elev_prefs", 0), 0.001f);

        // The target now lies 199.28 - 164.24 = 35.04 degrees right of the aim point. The
        // 10-degree tolerance around 90 absorbs the slightly lower elevation.
        aim(164.24, 31.51);
        // 35 degrees to the right, a little lower: the cursor points right
        assertEquals(90f, Main.cursorView.getRotation(), 10f);

        // facing north, a target just past 0 lies on screen, on a rotation reading alone too
        prefs.edit().putFloat("azim_prefs", 2f).commit();
        // From 355 the target at 2 is 7 degrees away across north, inside half the screen's width.
        // The cursor rests at 0 only if the view handles the wrap past 360.
        aim(355, 30.92);
        assertEquals(0f, Main.cursorView.getRotation(), 0f);
        // face sends no gravity reading afterwards, so the rotation reading alone must keep the
        // same result.
        face(355);
        assertEquals(0f, Main.cursorView.getRotation(), 0f);
    }

    @Test
    public void noAzimuthShowsSensorErrorWhoseButtonClosesTheScreen() {
        // A NaN rotation vector yields no azimuth. The view must stop listening and show a dialog.
        send(Sensor.TYPE_ROTATION_VECTOR, Float.NaN, Float.NaN, Float.NaN, Float.NaN);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertFalse(shadowOf(sensors).hasListener(view));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets any posted work from the click run before Main is checked
        // for finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }
}
