/*
 * Robolectric tests for the calibration screen. Accuracy reports for a magnetometer go to the
 * screen's sensor listener, and each level must set the quality text, show exactly one face, and
 * show the close button only from medium accuracy up. High accuracy must also unregister the
 * screen and finish it 2000 ms after the report. setUp adds a magnetometer and an accelerometer to
 * the shadow sensor manager before the activity is built, so the screen finds both when it starts.
 */
package com.norriren.satellitedirector.satellite.finder.gyrocompass.Satellitepointer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.norriren.satellitedirector.satellite.finder.gyrocompass.Satellitepointer.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CalibrateActivityTest {
    SensorManager sensorManager;
    Sensor magnetometer;
    CalibrateActivity calibrate;

    @Before
    public void setUp() {
        sensorManager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        shadowOf(sensorManager).addSensor(magnetometer);
        shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        calibrate = Robolectric.buildActivity(CalibrateActivity.class).setup().get();
    }

    /**
     * Sends the accuracy to the first registered listener, then runs 500 ms of main-looper time so
     * that posted updates land before the assertions.
     */
    void accuracy(int accuracy) {
        // the magnetometer reports to the listeners the screen registered
        shadowOf(sensorManager).getListeners().get(0).onAccuracyChanged(magnetometer, accuracy);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void accuracyGivesTextFaceAndCloseButton() {
        // Each row holds an accuracy, the expected text, the one face with alpha 1 and button3's
        // visibility; unreliable and low share the bad face and a hidden button. The rows run from
        // worst to best, and high comes last because it also schedules the close.
        int[][] levels = {
                {SensorManager.SENSOR_STATUS_UNRELIABLE, R.string.accuracy_bad, R.id.smiliySchlecht, View.INVISIBLE},
                {SensorManager.SENSOR_STATUS_ACCURACY_LOW, R.string.accuracy_sufficient, R.id.smiliySchlecht, View.INVISIBLE},
                {SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM, R.string.accuracy_ok, R.id.smiliyMittel, View.VISIBLE},
                {SensorManager.SENSOR_STATUS_ACCURACY_HIGH, R.string.accuracy_perfect, R.id.smiliyGut, View.VISIBLE}};
        int[] faces = {R.id.smiliyGut, R.id.smiliyMittel, R.id.smiliySchlecht};
        for (int[] level : levels) {
            accuracy(level[0]);
            assertEquals(calibrate.getString(level[1]), ((TextView) calibrate.findViewById(R.id.txtQuality)).getText().toString());
            for (int face : faces) {
                assertEquals("accuracy " + level[0], face == level[2] ? 1f : 0f, calibrate.findViewById(face).getAlpha(), 0f);
            }
            assertEquals("accuracy " + level[0], level[3], calibrate.findViewById(R.id.button3).getVisibility());
        }
        // button3 is visible after the high row, and clicking it finishes the screen.
        calibrate.findViewById(R.id.button3).performClick();
        assertTrue(calibrate.isFinishing());
    }

    @Test
    public void highAccuracyClosesAfterTwoSeconds() {
        // accuracy has already run 500 ms, so the next 1450 ms reach 1950 ms with the screen still
        // open, and the last 50 ms make 2000 ms, when it finishes.
        accuracy(SensorManager.SENSOR_STATUS_ACCURACY_HIGH);
        assertFalse(shadowOf(sensorManager).hasListener(calibrate));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1450));
        assertFalse(calibrate.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertTrue(calibrate.isFinishing());
    }
}
