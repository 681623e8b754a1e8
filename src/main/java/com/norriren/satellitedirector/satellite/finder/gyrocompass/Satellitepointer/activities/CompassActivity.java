/*
 * Shows a compass. An OrientationTracker created in onCreate reports the heading in degrees, and
 * each report rotates the needle image and updates a text label on the UI thread. The tracker is
 * started in onStart and onResume and stopped in onPause and onStop, so the sensors run only while
 * the screen is visible. onCreate also asks AdManager to show a banner.
 */
package com.norriren.satellitedirector.satellite.finder.gyrocompass.Satellitepointer.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.norriren.satellitedirector.satellite.finder.gyrocompass.Satellitepointer.R;

import ads.AdManager;
import formatting.AngleFormatter;

public class CompassActivity extends AppCompatActivity {

    private ImageView needleView;
    private TextView labelView;
    /**
     * Last heading applied to the needle; the next animation starts from it.
     */
    private float currentDegrees = 0f;


    private AngleFormatter formatter;

    private OrientationTracker orientationTracker;

    private void rotateNeedle(float newDegrees) {
        // Angles are negated so the needle turns against the device heading, pivoting on the image
        // centre. For example, a heading of 90 turns the image to -90 degrees.
        RotateAnimation anim =
                new RotateAnimation(
                        -currentDegrees,
                        -newDegrees,
                        Animation.RELATIVE_TO_SELF,
                        0.5f,
                        Animation.RELATIVE_TO_SELF,
                        0.5f
                );

        currentDegrees = newDegrees;
        anim.setDuration(500);
        anim.setRepeatCount(0);
        // Fill-after keeps the needle at the end angle instead of snapping back when the animation
        // ends.
        anim.setFillAfter(true);

        needleView.startAnimation(anim);
    }

    private void updateLabel(float degrees) {
        labelView.setText(formatter.format(degrees));
    }

    // Tracker-Callback + UI-Updates
    private OrientationTracker.OrientationListener createListener() {
        return new OrientationTracker.OrientationListener() {
            @Override
            public void onOrientationChanged(float azimuth) {
                // Posting to the UI thread keeps view changes there, whatever thread delivers the
                // tracker callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Werte anwenden
                        rotateNeedle(azimuth);
                        updateLabel(azimuth);
                    }
                });
            }
        };
    }

    private void startTracking() {
        // Must run in onCreate, before onStart and onResume call start on the tracker.
        orientationTracker = new OrientationTracker(this);
        OrientationTracker.OrientationListener listener = createListener();
        orientationTracker.setOrientationListener(listener);
    }

    @SuppressLint("MissingInflatedId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maincompass);

        formatter = new AngleFormatter(this);
        AdManager.getInstance().showBanner(this,findViewById(R.id.banner_container),findViewById(R.id.adtextview));
        needleView = findViewById(R.id.main_image_hands);
        labelView = findViewById(R.id.sotw_label);

        startTracking();
    }

    @Override
    protected void onPause() {
        super.onPause();
        orientationTracker.stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        orientationTracker.start();
    }

    @Override
    protected void onStart() {
        super.onStart();
        orientationTracker.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        orientationTracker.stop();
    }
}
