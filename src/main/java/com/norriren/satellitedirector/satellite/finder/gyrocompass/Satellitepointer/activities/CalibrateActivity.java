/*
 * Shows how well the magnetometer is calibrated and closes itself once the accuracy is high.
 * Listeners for both sensors are registered in onResume and removed in onPause. Sensor readings
 * are ignored; only accuracy callbacks matter, and each one updates the quality text, the smiley
 * cross-fade and the close button. At high accuracy the listener is removed and the screen
 * finishes two seconds later.
 */
package com.norriren.satellitedirector.satellite.finder.gyrocompass.Satellitepointer.activities;

import android.animation.ObjectAnimator;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.norriren.satellitedirector.satellite.finder.gyrocompass.Satellitepointer.R;

import pl.droidsonroids.gif.GifImageView;

// Die Activity, die das magnetometer kalibriert
public class CalibrateActivity extends AppCompatActivity implements SensorEventListener {

    protected GifImageView gifView;

    // Smileys lol
    protected ImageView goodFaceView, mediumFaceView, badFaceView;

    protected Sensor accelerometer = null;
    protected Sensor magnetometer = null;
    protected SensorManager sensorManager = null;


    /**
     * Closes the screen; the View parameter gives it the shape of a click handler named from a
     * layout.
     */
    public void OnClick(View v) {
        finish();
    }

    // Blendet den Smiley passend zur Genauigkeit ein
    void showFace(int accuracy) {
        // Exactly one face ends at alpha 1. No contact, unreliable and low map to the bad face,
        // medium maps to the middle face, and high or any other value maps to the good face.
        float gut = 1f;
        float mittel = 0f;
        float schlecht = 0f;
        switch (accuracy) {
            case SensorManager.SENSOR_STATUS_NO_CONTACT:
            case SensorManager.SENSOR_STATUS_UNRELIABLE:
            case SensorManager.SENSOR_STATUS_ACCURACY_LOW:
                gut = 0.0f;
                mittel = 0.0f;
                schlecht = 1.0f;
                break;
            case SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM:
                gut = 0.0f;
                mittel = 1.0f;
                schlecht = 0.0f;
                break;
            default:
                gut = 1.0f;
                mittel = 0.0f;
                schlecht = 0.0f;
                break;
        }
        // Each animator fades from the view's current alpha to its target over 500 ms, so the
        // change is a cross-fade. For example, going from low to medium fades the bad face out
        // while the middle face fades in.
        ObjectAnimator fadeoutschlecht = ObjectAnimator.ofFloat(badFaceView, View.ALPHA, schlecht);
        ObjectAnimator fadeoutmittel = ObjectAnimator.ofFloat(mediumFaceView, View.ALPHA, mittel);
        ObjectAnimator fadeoutgut = ObjectAnimator.ofFloat(goodFaceView, View.ALPHA, gut);
        fadeoutschlecht.setDuration(500);
        fadeoutmittel.setDuration(500);
        fadeoutgut.setDuration(500);
        fadeoutschlecht.start();
        fadeoutmittel.start();
        fadeoutgut.start();
    }

    // Die akkuratheit hat sich verändert
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

        // Called for both registered sensors, so an accelerometer accuracy change also updates the
        // screen. The text scale differs from the faces: low reads as sufficient here but shows
        // the bad face.
        TextView txtQuality = findViewById(R.id.txtQuality);
        switch (accuracy) {
            case SensorManager.SENSOR_STATUS_NO_CONTACT:
            case SensorManager.SENSOR_STATUS_UNRELIABLE:
                txtQuality.setText(R.string.accuracy_bad);
                break;
            case SensorManager.SENSOR_STATUS_ACCURACY_LOW:
                txtQuality.setText(R.string.accuracy_sufficient);
                break;
            case SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM:
                txtQuality.setText(R.string.accuracy_ok);
                break;
            case SensorManager.SENSOR_STATUS_ACCURACY_HIGH:
                txtQuality.setText(R.string.accuracy_perfect);
                (new Handler()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 2000);
                // Removing the listener at high accuracy stops further callbacks, so this result
                // stays on screen until the delayed finish runs 2000 ms later.
                sensorManager.unregisterListener(this);
                break;
        }
        showFace(accuracy);
        Button bClose = findViewById(R.id.button3);
        // Accuracy constants rise from no contact (-1) to high (3), so the close button is shown
        // only at medium or high.
        int visibility = accuracy >= SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM ? View.VISIBLE : View.INVISIBLE;
        bClose.setVisibility(visibility);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calibrate);
        this.sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        this.magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        this.accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        goodFaceView = findViewById(R.id.smiliyGut);
        mediumFaceView = findViewById(R.id.smiliyMittel);
        badFaceView = findViewById(R.id.smiliySchlecht);
        // Until the first accuracy callback, the bad face is fully shown and the others are
        // hidden.
        goodFaceView.setAlpha(0.0f);
        mediumFaceView.setAlpha(0.0f);
        badFaceView.setAlpha(1.0f);

        gifView = findViewById(R.id.gifImageView);
    }

    @Override
    protected void onPause() {
        super.onPause();
        sensorManager.unregisterListener(this);
    }

    /**
     * Left empty because the listeners are registered only so that accuracy callbacks arrive.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering here and removing in onPause keeps the sensors active only while the screen
        // is in front.
        sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_NORMAL);
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
    }
}
