package com.norriren.satellitedirector.satellite.finder.gyrocompass.Satellitepointer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.TextView;

import com.norriren.satellitedirector.satellite.finder.gyrocompass.Satellitepointer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import formatting.AngleFormatter;

@RunWith(RobolectricTestRunner.class)
public class CompassActivityTest {

    @Test
    public void sensorEventsTurnTheNeedleAndLabelTheHeading() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        shadowOf(sensors).addSensor(accelerometer);
        shadowOf(sensors).addSensor(magnetometer);
        CompassActivity compass = Robolectric.buildActivity(CompassActivity.class).setup().get();

        // a flat phone whose top points 93 degrees east of north; the smoothed gravity needs a few
        // readings before it is told from free fall
        double heading = Math.toRadians(93.2);
        for (int i = 0; i < 10; i++) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(accelerometer).setValues(new float[]{0f, 0f, 9.81f}).setTimestamp(i).build());
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(magnetometer)
                    .setValues(new float[]{(float) (-40 * Math.sin(heading)), (float) (40 * Math.cos(heading)), -20f})
                    .setTimestamp(i).build());
        }

        assertEquals("93° O", ((TextView) compass.findViewById(R.id.sotw_label)).getText().toString());
        assertNotNull(compass.findViewById(R.id.main_image_hands).getAnimation());
    }

    @Test
    public void formatterNamesSectorsAndWrapsPast360() {
        AngleFormatter formatter = new AngleFormatter(RuntimeEnvironment.getApplication());
        assertEquals("11° N", formatter.format(11f));
        assertEquals("12° NNO", formatter.format(12f));
        assertEquals("348° NNW", formatter.format(348f));
        assertEquals("349° N", formatter.format(349f));
        assertEquals("0° N", formatter.format(359.6f));
        assertEquals("5° N", formatter.format(365f));
        assertEquals("350° N", formatter.format(-10f));
    }
}
