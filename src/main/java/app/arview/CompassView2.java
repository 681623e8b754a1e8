/*
 * Turns rotation-vector, gravity and magnetic sensor readings into a smoothed heading and a
 * tilt-based elevation, then places overlay items inside a window 29 degrees wide and 19 degrees
 * high around that direction. Static fields hold the heading, window edges, pixel scales and pitch
 * so overlay classes can call azimuthToX and elevationToY with the same state. Each sensor event
 * recomputes the window, lays out items, turns the activity's cursor toward a target stored in
 * shared preferences, updates the readout text and requests a redraw. onDraw then draws every
 * visible item. Sensors are registered in the constructor and stay registered until stopSensors
 * runs or the heading formats as NaN.
 */
package app.arview;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.norriren.satellitedirector.satellite.finder.gyrocompass.Satellitepointer.R;
import com.norriren.satellitedirector.satellite.finder.gyrocompass.Satellitepointer.main.Main;

import java.text.NumberFormat;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Vector;

@SuppressLint({"InlinedApi", "DrawAllocation"})
public class CompassView2 extends View implements LocationListener,
        SensorEventListener {
    // Current heading in degrees, written on each rotation-vector event and read by overlays
    // through the static conversion methods.
    public static float azimuth = 22.4f;
    public static String azimuthText;
    // Edges of the 29-degree visible window, each wrapped into 0..360, so azimuthLow is greater
    // than azimuthHigh whenever the window spans north.
    public static float azimuthLow = 0.0f;
    public static float azimuthHigh = 0.0f;

    public static float elevationLow = 0.0f;
    public static float elevationHigh = 0.0f;
    // Pixel lengths that match the full window width and height; azimuthToX and elevationToY
    // multiply by them.
    public static float azimuthScale = 0.0f;
    public static float elevationScale = 0.0f;
    // Pitch in degrees from getOrientation; HorizonView rotates its canvas by this value.
    public static float pitch = 0.0f;
    String elevationText;
    double markerAngle;
    public double tilt;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    private NumberFormat formatter;
    WindowManager windowManager;
    int screenWidth, screenHeight;

    float lowPassFactor = 0.8f;

    // Iterated by both onDraw and layoutItems through Enumeration.
    volatile Vector<OverlayItem> items = new Vector<OverlayItem>();

    private float previousAzimuth = 0.0f;
    private float lastElevation = 0.0f;
    public boolean enabled = false;
    float[] gravity = new float[3];
    // Weight of the newest gravity sample in the second smoothing stage of the x and z components.
    public float alpha = 0.05f;
    // While false, rotation-vector events never trigger a relayout, and items move only on gravity
    // events.
    private boolean orientationReady = false;
    // Running state of smoothAzimuth, starting at 0 degrees.
    float smoothedAzimuth = 0.0f;
    public float roll = 0.0f;
    // Receives getOrientation output in radians: index 0 is azimuth, index 1 is pitch.
    float[] magnetic = new float[3];
    float[] rotationMatrix = new float[9];
    // Smoothed gravity x and z; their ratio gives the tilt.
    public double smoothedX = 0;
    public double smoothedZ = 0;
    public float tiltOffset = 0;
    public float rollOffset = 0;
    public SensorManager sensorManager;
    private Main activity;

    // Screen size comes from the default display and sets the on-screen bounds for the target
    // test. Sensors are registered before the constructor returns, so events can arrive right
    // away.
    public CompassView2(Main context) {
        super(context);

        activity = context;
        sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;
        screenHeight = size.y;

        registerSensors();
    }

    // The dialog cannot be cancelled, and its only button finishes the activity through
    // CloseAppListener.
    private void showSensorError() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage("This application requires Accelerometer sensor in order to work properly. It seems that your device sensors are unavailable or missing. Please check your device's captors and restart the app, or try with an other mobile").setTitle("Accelerometer Captor unavailable").setIconAttribute(android.R.attr.alertDialogIcon)
                .setCancelable(false).setPositiveButton("Close App", new CloseAppListener());
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    // Returns the offset from the window's start edge as a fraction of 29 degrees times
    // azimuthScale. For a window of 100..129, azimuth 110 gives 10/29 of the scale. Azimuths
    // outside the window give negative values or values above the scale, which callers treat as
    // off screen.
    public static float azimuthToX(float startAzimuth, float endAzimuth, float azimuth) {
        float displayWidthAngle = 29.0f;
        float intendedX = azimuthScale;
        float percentOfCircle = 0;
        float toAzimuth = startAzimuth;
        float fromAzimuth = endAzimuth;

        // the visible range wraps past 360 degrees
        if (startAzimuth > endAzimuth) {
            // Example: window 350..19 and azimuth 5, which is at or below 19, gives 360 - 350 + 5
            // = 15 degrees; azimuth 355 takes the else branch and gives 5 degrees.
            if (azimuth <= endAzimuth) {
                fromAzimuth = startAzimuth;
                percentOfCircle = 360 - fromAzimuth + azimuth;
            } else {
                percentOfCircle = azimuth - toAzimuth;
            }
        } else {
            percentOfCircle = azimuth - toAzimuth;
        }
        return percentOfCircle / displayWidthAngle * intendedX;
    }

    // The expression reduces to (endElevation - elevation) / 19 * elevationScale, and
    // startElevation is not used. With a top edge of 30.5, elevation 30.5 maps to 0 and elevation
    // 21 maps to half the scale.
    public static float elevationToY(float startElevation, float endElevation, float elevation) {
        float intendedY = elevationScale;
        float fromElevation = endElevation;
        return intendedY - (fromElevation - 19.f - elevation) * -1 / 19.f * elevationScale;
    }

    // Jumps larger than 30 degrees, measured the short way around the circle, snap straight to the
    // new reading. Smaller changes move 90% of the way toward it. When the raw difference is 180
    // or more, the short way crosses 0/360, so the step is taken modulo 360.
    private float smoothAzimuth(float newAzimuth) {
        float l = 0.9f;
        if (Math.abs(newAzimuth - smoothedAzimuth) < 180) {
            if (Math.abs(newAzimuth - smoothedAzimuth) > 30) {
                smoothedAzimuth = newAzimuth;
            } else {
                smoothedAzimuth = smoothedAzimuth + l * (newAzimuth - smoothedAzimuth);
            }
        } else {
            if (360.0 - Math.abs(newAzimuth - smoothedAzimuth) > 30) {
                smoothedAzimuth = newAzimuth;
            } else {
                // Example: smoothed 355 and new 5 give (355 + 0.9 * 10 + 360) % 360 = 4.
                if (smoothedAzimuth > newAzimuth) {
                    smoothedAzimuth = (smoothedAzimuth + l * ((360 + newAzimuth - smoothedAzimuth) % 360) + 360) % 360;
                } else {
                    smoothedAzimuth = (smoothedAzimuth - l * ((360 - newAzimuth + smoothedAzimuth) % 360) + 360) % 360;
                }
            }
        }
        return smoothedAzimuth;
    }

    public void addItem(OverlayItem item) {
        items.add(item);
    }

    public void clearItems() {
        items.removeAllElements();
    }

    // Removes this listener from all three sensors at once.
    public void stopSensors() {
        sensorManager.unregisterListener(this);
    }

    // With a null output the input is returned as is, so the first reading passes through
    // unfiltered; otherwise output is updated in place by the given factor.
    protected float[] lowPass(float[] input, float[] output, float factor) {
        if (output == null) {
            return input;
        } else {
            for (int i = 0; i < input.length; i++) {
                // Example: output 0, input 10, factor 0.7 gives 7; a second identical input gives
                // 9.1.
                output[i] = output[i] + (input[i] - output[i]) * factor;
            }
        }
        return output;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    // Only items marked visible are drawn; layoutItems sets that flag on every item it places.
    @Override
    public void onDraw(Canvas canvas) {
        Enumeration<OverlayItem> overlays = items.elements();
        while (overlays.hasMoreElements()) {
            OverlayItem item = overlays.nextElement();
            if (item.visible)
                item.draw(canvas);
        }
    }

    // The location itself is not read; a new fix only requests a redraw.
    @Override
    public void onLocationChanged(Location location) {
        postInvalidate();
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    // All three sensors feed this one listener at the fastest rate, and onSensorChanged tells them
    // apart by sensor type.
    public void registerSensors() {
        sensorManager.registerListener(this, sensorManager
                        .getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR),
                SensorManager.SENSOR_DELAY_FASTEST);
        sensorManager.registerListener(this, sensorManager
                        .getDefaultSensor(Sensor.TYPE_GRAVITY),
                SensorManager.SENSOR_DELAY_FASTEST);
        sensorManager.registerListener(this, sensorManager
                        .getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD),
                SensorManager.SENSOR_DELAY_FASTEST);
    }

    // An azimuth of -1 skips layout entirely. Example: azimuth 5 and elevation 20 give left 350.5,
    // right 19.5, low 10.5 and high 29.5. Each item is then placed at the mapped point with its
    // current width and height.
    public void layoutItems(float azimuth, float elevation) {
        if (azimuth != -1) {
            // the view spans 29 degrees of azimuth and 19 degrees of elevation
            float left = azimuth - 14.5f;
            float right = azimuth + 14.5f;
            // Wrapping keeps both edges in 0..360, which is the range azimuthToX's wrap test
            // expects.
            if (left < 0.0f)
                left += 360.0f;
            if (right > 360.0f)
                right -= 360.0f;
            float high = elevation + 9.5f;
            float low = elevation - 9.5f;
            Enumeration<OverlayItem> overlays = items.elements();
            Log.i("left", left + " - " + right);
            if (items.size() != 0) {
                while (overlays.hasMoreElements()) {
                    // An exception is logged per item, so one failing item does not stop the
                    // others from being laid out.
                    try {
                        OverlayItem item = overlays.nextElement();
                        item.visible = true;
                        int x = (int) (azimuthToX(left, right, item.azimuth));
                        int y = (int) (elevationToY(low, high, item.elevation));
                        item.layout(x, y, x + item.getWidth(), y + item.getHeight());

                    } catch (Exception e) {
                        Log.e("ArLayout", e.getMessage());
                    }
                }
            }
        }
    }

    // Handles one sensor per call. Every event, whatever its type, also refreshes the window, the
    // cursor, the readout and the redraw request.
    @Override
    public void onSensorChanged(SensorEvent event) {

        formatter = NumberFormat.getInstance(Locale.ENGLISH);
        formatter.setMinimumFractionDigits(2);
        formatter.setMaximumFractionDigits(2);

        float[] values = event.values;
        // Saved before any update so a rotation event can compare the new heading with the last
        // one.
        previousAzimuth = azimuth;

        if (event.sensor.getType() == Sensor.TYPE_ROTATION_VECTOR) {

            SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);
            // Remapping onto AXIS_X and AXIS_Y keeps the device's own axes before the orientation
            // angles are taken.
            SensorManager.remapCoordinateSystem(rotationMatrix,
                    SensorManager.AXIS_X, SensorManager.AXIS_Y, rotationMatrix);
            SensorManager.getOrientation(rotationMatrix, magnetic);
            // getOrientation gives azimuth in -180..180 degrees, and this folds it into 0..360;
            // for example -90 becomes 270.
            float bearing = (float) (Math.toDegrees(magnetic[0]) + 360) % 360;
            // Adds a fixed 90-degree offset, then wraps; for example 300 becomes 390, then 30.
            azimuth = bearing + 90f;
            if (azimuth > 360)
                azimuth = azimuth - 360;
            azimuth = smoothAzimuth(azimuth);
            pitch = (float) Math.toDegrees((magnetic[1]));

            if (orientationReady) {
                // A relayout happens only when the heading has risen by more than 5 degrees since
                // the previous event.
                if ((azimuth - previousAzimuth) > 5.0f) {
                    layoutItems(azimuth, (float) tilt);
                }
            }
        }
        if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            float[] iGravVals = null;
            float[] iEuler = event.values.clone();
            float iFactor = 0.7f;
            iGravVals = lowPass(iEuler, null, iFactor);
            if (iGravVals != null) {
                float iGravMatrix[] = new float[9];
                float iGeoMatrix[] = new float[9];
                SensorManager.getRotationMatrix(iGravMatrix, iGeoMatrix, gravity, iGravVals);
            }
        }
        azimuthText = formatter.format(azimuth);

        // A NaN heading is treated as unusable sensor data: the error dialog opens and all sensors
        // are unregistered.
        if (azimuthText.equals("NaN")) {
            showSensorError();
            sensorManager.unregisterListener(this);
        }

        // Example: azimuth 3 gives low 348.5 and high 17.5.
        azimuthLow = azimuth - 14.5f;
        azimuthHigh = azimuth + 14.5f;
        if (azimuthLow < 0.0f)
            azimuthLow += 360.0f;
        if (azimuthHigh > 360.0f)
            azimuthHigh -= 360.0f;

        // Gravity is smoothed twice: lowPass with factor 0.7, then an exponential average with
        // weight alpha.
        if (event.sensor.getType() == Sensor.TYPE_GRAVITY) {

            gravity = lowPass(event.values.clone(), gravity, 0.7f);

            smoothedZ = alpha * gravity[2] + (1.0 - alpha) * smoothedZ;
            smoothedX = alpha * gravity[0] + (1.0 - alpha) * smoothedX;
            // Tilt is atan(x / z) in radians. When z is zero, x below 0 gives 90 degrees and x of
            // 0 or more gives 270 degrees.
            if (smoothedZ != 0) {
                this.tilt = Math.atan(smoothedX / smoothedZ);
                elevationText = formatter.format(this.tilt);
            } else if (smoothedX < 0) {
                this.tilt = Math.PI / 2.0;
                elevationText = formatter.format(this.tilt);
            } else if (smoothedX >= 0) {
                this.tilt = 3.0 * Math.PI / 2.0;
                elevationText = formatter.format(this.tilt);
            }
            
            this.tilt = (this.tilt * (180.0 / Math.PI));
            elevationText = formatter.format(this.tilt);

            // Moves the angle 90 degrees toward zero. Example: x 4.9 and z 8.5 give about 30
            // degrees, which becomes -60; z of -8.5 gives about -30, which becomes 60; 270 becomes
            // 180.
            if (this.tilt < 0.0f)
                this.tilt = this.tilt + 90.0f;
            else
                this.tilt = this.tilt - 90.0f;
            elevationText = formatter.format(this.tilt);

            // The 9.5-degree half-span matches the 19-degree window height.
            elevationHigh = (float) (this.tilt + 9.5);
            elevationLow = (float) (this.tilt - 9.5);

            // Gravity events always relayout, whatever the value of orientationReady.
            layoutItems(azimuth, (float) this.tilt);
        }

        azimuth = azimuth < 0 ? azimuth + 360 : azimuth;

        // The target's azimuth and elevation are read here on every event, each defaulting to 0.
        prefs = activity.getSharedPreferences(
                "com.example.android.location.SHARED_PREFERENCES",
                Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();

        // the cursor points toward the saved target only while it lies off screen
        if (!(azimuthToX(azimuthLow, azimuthHigh, prefs.getFloat("azim_prefs", 0)) >= screenWidth) &&
                !(azimuthToX(azimuthLow, azimuthHigh, prefs.getFloat("azim_prefs", 0)) <= 0.0f) &&
                !(elevationToY(elevationLow, elevationHigh, prefs.getFloat("elev_prefs", 0)) <= 0.0f) &&
                !(elevationToY(elevationLow, elevationHigh, prefs.getFloat("elev_prefs", 0)) >= screenHeight)) {
            // While the target is on screen, the cursor is drawn without rotation.
            Main.cursorView.setBackgroundResource(R.drawable.cursor);
            Main.cursorView.setRotation(0);

        } else {
            Main.cursorView.setBackgroundResource(R.drawable.cursor);
            // Measures the angle from the screen center, offset by half the cursor's size, to the
            // target's mapped point, then subtracts atan2(-1, 0), which is -90 degrees. A target
            // straight above that point gives 0 degrees, and one straight to its right gives 90.
            markerAngle = Math.atan2((elevationToY(elevationLow, elevationHigh, prefs.getFloat("elev_prefs", 0)) - (screenHeight / 2 + Main.cursorView.getHeight() * 0.5)), (azimuthToX(azimuthLow, azimuthHigh, prefs.getFloat("azim_prefs", 0)) - (screenWidth / 2 + Main.cursorView.getWidth() * 0.5))) - Math.atan2(-1, 0);
            Main.cursorView.setRotation((float) (markerAngle * (180 / Math.PI)));
        }
        // elevationText is null until the first gravity event, and string concatenation then shows
        // it as null.
        Main.readoutText.setText("Azimuth : " + azimuthText + "\u00B0 | Elevation : " + elevationText + "\u00B0");

        postInvalidate();
    }

    // Finishes the owning activity when the dialog's button is pressed.
    class CloseAppListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            activity.finish();
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

}
