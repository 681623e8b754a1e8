/*
 * Robolectric tests for the satellite finder activity, driven through FinderInput's locate, choose
 * and face calls and then checked through the texts, colours and map camera they change. The tests
 * cover the coordinates, azimuth and turn hint for one known look angle, the text and colour band
 * for each deviation, the error shown without a location provider, the permission request, when
 * calibration opens, how the dial and elevation view draw, and whether the chosen satellite is
 * kept over a restart. Tests that draw into bitmaps or save screenshots rely on the native
 * graphics mode.
 */
package com.norriren.satellitedirector.satellite.finder.gyrocompass.Satellitepointer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.os.Looper;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.norriren.satellitedirector.satellite.finder.gyrocompass.Satellitepointer.activities.CalibrateActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import maps.MapController;
import satellite.Satellite;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NorriRenMainActivityTest {
    // Astra 19.2E seen from 50 N, 7 E: azimuth 164.24, elevation 31.51.
    static final Satellite ASTRA = Satellite.findByName("Astra 19.2E");

    /**
     * These are taken from the fresh FinderInput built before each test, so shadows set up on them
     * act on the same objects the input exposes.
     */
    FinderInput input;
    Application app;
    SensorManager sensorManager;
    LocationManager locationManager;

    @Before
    public void setUp() {
        input = new FinderInput();
        app = input.app;
        sensorManager = input.sensorManager;
        locationManager = input.locationManager;
    }

    /**
     * Reads a TextView's current text; the cast throws ClassCastException if the id names another
     * kind of view.
     */
    String text(NorriRenMainActivity finder, int id) {
        return ((TextView) finder.findViewById(id)).getText().toString();
    }

    @Test
    public void aimsTheAntennaAtTheChosenSatellite() throws Exception {
        NorriRenMainActivity finder = input.startFinder();
        MapController map = new MapController();
        finder.onMapReady(map);

        input.locate(50.0, 7.0);
        assertEquals("50.000", text(finder, R.id.txtBreitengradVal));
        assertEquals("7.000", text(finder, R.id.txtLaengengradVal));

        // At 50 N, 7 E the azimuth of 164.24 is shown as the whole degree "Azimut 164°".
        input.choose(finder, ASTRA);
        assertEquals("Astra 19.2E", text(finder, R.id.btnSatSelect));
        assertEquals("Azimut 164°", text(finder, R.id.txtSatPosition));

        // Facing 144.4 shows "144°", and 164 minus 144 gives a 20° turn, more than 10, so it falls
        // in the red "nach rechts" band. The camera must sit on the located position and take the
        // whole-degree heading of 144 as its bearing.
        input.face(144.4);
        assertEquals("144°", text(finder, R.id.txtGrad));
        assertEquals("20°", text(finder, R.id.txtdrehen));
        assertEquals("nach rechts", text(finder, R.id.txtWohin));
        assertEquals(Color.RED, ((TextView) finder.findViewById(R.id.txtdrehen)).getCurrentTextColor());
        CameraPosition camera = map.getCameraPosition();
        assertEquals(50.0, camera.target.latitude, 1e-9);
        assertEquals(7.0, camera.target.longitude, 1e-9);
        assertEquals(144f, camera.bearing, 0f);

        // At 164.4 the deviation is 0, which is inside the perfekt band, and the vibrator shadow
        // must then report vibration.
        input.face(164.4);
        assertEquals("perfekt", text(finder, R.id.txtWohin));
        assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        Screens.save(finder, "finder");
    }

    @Test
    public void deviationBandsGiveTurnTextAndColour() {
        NorriRenMainActivity finder = input.startFinder();
        input.locate(50.0, 7.0);
        input.choose(finder, ASTRA);
        // heading = 164 + deviation; the heading is read truncated, hence the .4
        Object[][] bands = {
                {-11, R.string.nach_rechts, Color.RED}, {-10, R.string.lagnsam_nach_rechts, Color.BLUE},
                {-2, R.string.lagnsam_nach_rechts, Color.BLUE}, {-1, R.string.perfekt, Color.BLACK},
                {1, R.string.perfekt, Color.BLACK}, {2, R.string.langsam_nach_links, Color.BLUE},
                {10, R.string.langsam_nach_links, Color.BLUE}, {11, R.string.nach_links, Color.RED}};
        // Each row holds a deviation, the expected text resource and the expected colour, and the
        // rows sit on both sides of each boundary: -11/-10 switch red to blue, -2/-1 blue to
        // black, 1/2 black to blue and 10/11 blue to red. For example, 164.4 - 11 = 153.4 is read
        // as 153, which is 11 short of 164.
        for (Object[] band : bands) {
            input.face(164.4 + (Integer) band[0]);
            assertEquals("deviation " + band[0], finder.getString((Integer) band[1]), text(finder, R.id.txtWohin));
            assertEquals("deviation " + band[0], band[2], ((TextView) finder.findViewById(R.id.txtdrehen)).getCurrentTextColor());
        }
    }

    @Test
    public void withoutProviderShowsPositionError() {
        // The permission is granted and both providers are off, so only a provider is missing at
        // setup; the error text must then be visible and hold error_msg_no_pos.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        NorriRenMainActivity finder = Robolectric.buildActivity(NorriRenMainActivity.class).setup().get();
        TextView error = finder.findViewById(R.id.idErrorText);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(finder.getString(R.string.error_msg_no_pos), error.getText().toString());
    }

    @Test
    public void grantedPermissionStartsLocationUpdates() {
        // Without a granted permission, setup must request fine location first. The test then
        // grants it and calls onRequestPermissionsResult itself, with 0 meaning
        // PackageManager.PERMISSION_GRANTED, and a fix that comes afterwards must reach the
        // latitude text.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        NorriRenMainActivity finder = Robolectric.buildActivity(NorriRenMainActivity.class).setup().get();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(finder).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        finder.onRequestPermissionsResult(1966, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{0});
        input.locate(48.5, 9.25);
        assertEquals("48.500", text(finder, R.id.txtBreitengradVal));
    }

    @Test
    public void lowAccuracyOpensCalibrationOnceAfterMapIsReady() {
        NorriRenMainActivity finder = input.startFinder();
        // Takes the first listener registered on the sensor manager during setup; accuracy changes
        // are sent to it directly.
        SensorEventListener tracker = shadowOf(sensorManager).getListeners().get(0);
        Sensor magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);

        // While positionReady is false, low accuracy opens nothing even after 2 s; once it is
        // true, high accuracy opens nothing either.
        finder.positionReady = false;
        tracker.onAccuracyChanged(magnetometer, SensorManager.SENSOR_STATUS_ACCURACY_LOW);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(finder).getNextStartedActivity());

        finder.positionReady = true;
        tracker.onAccuracyChanged(magnetometer, SensorManager.SENSOR_STATUS_ACCURACY_HIGH);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(finder).getNextStartedActivity());

        // Unreliable accuracy with the position ready opens CalibrateActivity after exactly 1000
        // ms: nothing is started at 999 ms, and the start comes with the last millisecond.
        tracker.onAccuracyChanged(magnetometer, SensorManager.SENSOR_STATUS_UNRELIABLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertNull(shadowOf(finder).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(CalibrateActivity.class.getName(), shadowOf(finder).getNextStartedActivity().getComponent().getClassName());

        // A later low report opens nothing within 2 s, so the automatic opening happens only once.
        tracker.onAccuracyChanged(magnetometer, SensorManager.SENSOR_STATUS_ACCURACY_LOW);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(finder).getNextStartedActivity());

        // a tap on the calibration text or the help image opens it at once, once a tap, however often
        for (int id : new int[]{R.id.txtCalibrate, R.id.imgHelpHyperlink}) {
            // The down, move and up events are sent at (1, 1). After idling, the first
            // getNextStartedActivity must find CalibrateActivity and the second must find nothing,
            // so the three events together start it once and not once per event.
            for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
                finder.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
            }
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(CalibrateActivity.class.getName(), shadowOf(finder).getNextStartedActivity().getComponent().getClassName());
            assertNull(shadowOf(finder).getNextStartedActivity());
        }
    }

    @Test
    public void dialAndElevationViewDrawOnceWithEachNumberAtItsOwnAngle() {
        NorriRenMainActivity finder = input.startFinder();
        input.locate(50.0, 7.0);
        input.choose(finder, ASTRA);
        View elevation = finder.findViewById(R.id.elevationView);
        // The elevation view is drawn into a bitmap of its own laid-out size; isDirty being false
        // afterwards shows the draw did not invalidate the view again.
        elevation.draw(new Canvas(Bitmap.createBitmap(elevation.getWidth(), elevation.getHeight(), Bitmap.Config.ARGB_8888)));
        // drawn once, the view asks for no further frame
        assertFalse(elevation.isDirty());

        // angles maps each drawn label to the rotation in force when it was drawn, and boxes
        // counts drawRect calls; it is an array so the anonymous canvas can change it.
        Map<String, Float> angles = new HashMap<>();
        int[] boxes = {0};
        View scale = finder.findViewById(R.id.scaleView);
        scale.draw(new Canvas(Bitmap.createBitmap(scale.getWidth(), scale.getHeight(), Bitmap.Config.ARGB_8888)) {
            // The sum of rotate calls; restore sets it back to 0, so each label's angle counts
            // only the rotations made since the last restore.
            float angle;

            @Override
            public void restore() {
                super.restore();
                angle = 0;
            }

            @Override
            public void rotate(float degrees) {
                super.rotate(degrees);
                angle += degrees;
            }

            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                super.drawText(text, x, y, paint);
                angles.put(text, angle);
            }

            @Override
            public void drawRect(Rect rect, Paint paint) {
                super.drawRect(rect, paint);
                boxes[0]++;
            }
        });
        // Each label 0, 20, ..., 340 must have been drawn at its own value in degrees, within
        // 0.01. A label that was never drawn makes angles.get return null, and unboxing it throws.
        for (int degrees = 0; degrees < 360; degrees += 20) {
            assertEquals("label " + degrees, degrees, angles.get(String.valueOf(degrees)), 0.01f);
        }
        // Only the drawRect(Rect, Paint) overload is counted, and it must not be called at all
        // while the scale draws.
        assertEquals("boxes over the labels", 0, boxes[0]);
    }

    @Test
    public void lastSatelliteIsRestoredWhenMapIsReady() {
        // The first activity is built with setup alone. A satellite is chosen on it and it is then
        // destroyed; the second one, started anew, must show the same name, so the choice outlives
        // the instance.
        ActivityController<NorriRenMainActivity> first = Robolectric.buildActivity(NorriRenMainActivity.class).setup();
        input.choose(first.get(), ASTRA);
        first.pause().stop().destroy();

        NorriRenMainActivity second = input.startFinder();
        assertEquals("Astra 19.2E", text(second, R.id.btnSatSelect));
    }
}
