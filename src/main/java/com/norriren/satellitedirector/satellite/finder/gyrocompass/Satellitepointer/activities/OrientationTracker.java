/*
 * Turns accelerometer and magnetometer readings into a compass heading in degrees and pushes it to
 * one listener. start registers for both sensors at game rate, and stop removes them. Each event
 * smooths one vector, then the azimuth is recomputed from both vectors and reported, all while
 * holding a lock on the tracker.
 */
package com.norriren.satellitedirector.satellite.finder.gyrocompass.Satellitepointer.activities;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class OrientationTracker implements SensorEventListener {

    // schlanker Public-API-Listener
    public interface OrientationListener {
        void onOrientationChanged(float degrees);
    }

    private SensorManager sensorManager;
    private Sensor accelerometer;
    private Sensor magnetometer;

    /**
     * The smoothed vectors start at zero and approach the real readings over many events.
     */
    private float[] gravity = new float[3];
    private float[] geomagnetic = new float[3];

    private float[] rotationMatrix = new float[9];
    private float[] inclinationMatrix = new float[9];

    private float azimuth;

    /**
     * Added to each heading; nothing in this class changes it from 0.
     */
    private float declination = 0.0f;

    private OrientationListener listener;

    public OrientationTracker(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
    }

    // Listener setzen
    public void setOrientationListener(OrientationListener listener) {
        this.listener = listener;
    }

    public void start() {
        sensorManager.registerListener(
                this,
                accelerometer,
                SensorManager.SENSOR_DELAY_GAME
        );
        sensorManager.registerListener(
                this,
                magnetometer,
                SensorManager.SENSOR_DELAY_GAME
        );
    }

    public void stop() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // Aktuell nicht genutzt, aber API verlangt die Methode.
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        synchronized (this) {
            // Low-pass filter in which each sample adds 3% and the old value keeps 97%. For
            // example, starting from zero, a z reading of 9.81 gives 0.29 after one event.
            final float alpha = 0.97f;

            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                gravity[0] = alpha * gravity[0] + (1f - alpha) * event.values[0];
                gravity[1] = alpha * gravity[1] + (1f - alpha) * event.values[1];
                gravity[2] = alpha * gravity[2] + (1f - alpha) * event.values[2];
            }

            if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                geomagnetic[0] = alpha * geomagnetic[0] + (1f - alpha) * event.values[0];
                geomagnetic[1] = alpha * geomagnetic[1] + (1f - alpha) * event.values[1];
                geomagnetic[2] = alpha * geomagnetic[2] + (1f - alpha) * event.values[2];
            }

            // getRotationMatrix returns false while the vectors cannot give an orientation, for
            // example near zero at start, and then nothing is reported.
            if (SensorManager.getRotationMatrix(
                    rotationMatrix,
                    inclinationMatrix,
                    gravity,
                    geomagnetic
            )) {
                float[] orientation = new float[3];
                SensorManager.getOrientation(rotationMatrix, orientation);

                // orientation[0] is in radians -> Umwandlung in Grad
                azimuth = (float) Math.toDegrees(orientation[0]);

                // Deklination berücksichtigen
                azimuth = (azimuth + declination + 360f) % 360f;

                // neuen Wert direkt an den Listener geben
                if (listener != null) {
                    // The listener runs on the thread delivering sensor events, while the lock is
                    // held.
                    listener.onOrientationChanged(azimuth);
                }
            }
        }
    }

}
