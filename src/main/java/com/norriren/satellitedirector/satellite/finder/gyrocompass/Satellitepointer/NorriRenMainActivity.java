/*
 * Drives the antenna-pointing screen. SensorBaseActivity creates a LocationHolder that gathers
 * sensor and location data, and this activity registers as its SatelliteObserver in onResume. In
 * onUpdate it rotates the compass, shows the satellite azimuth and turn instructions, shows
 * coordinates, or starts calibration when sensor accuracy is poor. onMapReady seeds the tracker
 * from the last known fix, restores the last chosen satellite from preferences and sets
 * positionReady, which gates automatic calibration. Sensor and location updates are registered in
 * onResume and removed in onPause, where the chosen satellite is also saved; choosing a satellite
 * goes through SatSelectActivity, which returns the choice to onActivityResult.
 */
package com.norriren.satellitedirector.satellite.finder.gyrocompass.Satellitepointer;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.norriren.satellitedirector.satellite.finder.gyrocompass.Satellitepointer.activities.CalibrateActivity;
import com.norriren.satellitedirector.satellite.finder.gyrocompass.Satellitepointer.views.CompassView;
import com.norriren.satellitedirector.satellite.finder.gyrocompass.Satellitepointer.views.FinderMapView;

import compat.CompatHelper;
import satellite.compass.SatelliteObserver;
import satellite.compass.TrackerEvent;
import maps.LocationReadyListener;
import maps.MapController;
import maps.MapViewBase;
import satellite.exception.NoPositionException;
import satellite.MathUtils;
import satellite.Satellite;
import interstitial.InterstitialAds;
import interstitial.InterstitialCallback;

import java.text.DecimalFormat;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;

public class NorriRenMainActivity extends SensorBaseActivity
        implements LocationReadyListener, SatelliteObserver {

    CompassView compassView;
    TextView instructionText;
    TextView debugText;
    TextView angleText;
    TextView turnText;
    TextView directionText;
    ImageView helpImage;
    TextView calibrateText;
    TextView latitudeText;
    TextView longitudeText;
    TextView satPositionText;
    Bitmap bitmap;
    Button selectButton;
    /**
     * Set when low accuracy first triggers calibration, so checkAccuracy launches
     * CalibrateActivity at most once until onDestroy clears it.
     */
    Boolean calibrationStarted = false;
    boolean debugEnabled = false;
    /**
     * Heading from the previous updateCompass call, compared with the new one to detect a pass
     * through 0/360.
     */
    Integer previousAngle = 0;
    /**
     * True while the deviation is within plus or minus 1 degree, so the vibration fires only on
     * entering that range and not on every update inside it.
     */
    boolean perfectShown = false;
    /**
     * Set at the end of onMapReady; automatic calibration waits for it.
     */
    Boolean positionReady = false;
    /**
     * Counts openings of the satellite list; reset to 0 when it reaches 3.
     */
    int clickCount = 0;
    Vibrator vibrator = null;
    /**
     * Running heading built by adding up step differences, so it is not folded back into 0..360
     * and can grow past either end; null means the next compass update starts it from the current
     * heading, and onPause sets it back to null.
     */
    Integer calculatedAngle = null;

    final Comparator<Satellite> satelliteComparator = new SatelliteNameComparator();
    /**
     * Holds at most six recent calculatedAngle values, which are averaged to smooth the compass
     * rotation.
     */
    Queue<Integer> angleHistory = new LinkedList<Integer>();
    Queue<Integer> recentAngles = new LinkedList<Integer>();
    Integer displayedAngle = 0;

    /**
     * Posted by delayedCalibrate to open CalibrateActivity.
     */
    class CalibrateLauncher implements Runnable {
        @Override
        public void run() {
            startActivity(new Intent(NorriRenMainActivity.this, CalibrateActivity.class));
        }
    }

    /**
     * Orders satellites by the text of toString, using case-sensitive String.compareTo.
     */
    class SatelliteNameComparator implements Comparator<Satellite> {
        @Override
        public int compare(Satellite e1, Satellite e2) {
            return e1.toString().compareTo(e2.toString());
        }
    }

    /**
     * Returning true consumes every touch event, including ACTION_DOWN, so the gesture keeps
     * coming to this listener; ACTION_UP then arrives and opens calibration without delay.
     */
    class CalibrateTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent e) {
            if (e.getAction() == MotionEvent.ACTION_UP) delayedCalibrate(true);
            return true;
        }
    }

    /**
     * Same behaviour as CalibrateTouchListener, attached to the help image.
     */
    class HelpImageTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent e) {
            if (e.getAction() == MotionEvent.ACTION_UP) delayedCalibrate(true);
            return true;
        }
    }

    /**
     * Must run after setContentView and after super.onCreate has created satelliteTracker, because
     * it binds layout views and registers listeners on the tracker; the debug text is hidden
     * unless debugEnabled is set.
     */
    private void initViews() {

        compassView = findViewById(R.id.comapssView);
        compassView.setShapeCircle(true);
        compassView.setBorderEnabled(true);
        compassView.setBorderWidth(2);

        angleText = findViewById(R.id.txtGrad);
        satPositionText = findViewById(R.id.txtSatPosition);
        turnText = findViewById(R.id.txtdrehen);
        instructionText = findViewById(R.id.txtAnweisung);
        directionText = findViewById(R.id.txtWohin);
        longitudeText = findViewById(R.id.txtLaengengradVal);
        latitudeText = findViewById(R.id.txtBreitengradVal);
        helpImage = findViewById(R.id.imgHelpHyperlink);
        calibrateText = findViewById(R.id.txtCalibrate);
        debugText = findViewById(R.id.debug);
        if (debugEnabled == false) {
            debugText.setVisibility(View.GONE);
        }
        selectButton = findViewById(R.id.btnSatSelect);

        helpImage.setOnTouchListener(new HelpImageTouchListener());
        calibrateText.setOnTouchListener(new CalibrateTouchListener());

        View elevationView = findViewById(R.id.elevationView);
        // The elevation and azimuth views get tracker events only if they implement
        // SatelliteObserver; otherwise they are left alone.
        if (elevationView instanceof SatelliteObserver) {
            satelliteTracker.addListener((SatelliteObserver)(elevationView));
        }

        View azimuthView = findViewById(R.id.azimuthView);
        if (azimuthView instanceof SatelliteObserver) {
            satelliteTracker.addListener((SatelliteObserver)(azimuthView));
        }
    }

    /**
     * Reads the name stored by saveLastSatellite, falling back to "release" when none is saved,
     * and passes the Satellite.findByName result to the tracker; any exception is printed and the
     * tracker keeps its current satellite.
     */
    private void restoreLastSatellite() {
        try {
            SharedPreferences sharedPref = getPreferences(Context.MODE_PRIVATE);
            String lastSatellite = sharedPref.getString(getString(R.string.last_satellite), "release");
            satelliteTracker.setSatellite(Satellite.findByName(lastSatellite));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds each heading step to calculatedAngle with the wraparound corrected, averages the recent
     * values and rotates the compass view by the negated average, while the text shows the raw
     * heading.
     */
    private void updateCompass() {
        try {
            Integer currentAngle = satelliteTracker.getHeading();
            Integer mTo = currentAngle;
            Integer mFrom = previousAngle;

            // A jump of more than 40 degrees means the heading crossed 0/360
            boolean nulldurchgang = MathUtils.maxAbs(previousAngle, currentAngle) - MathUtils.minAbs(previousAngle, currentAngle) > 40;
            // Example: previous 350 and current 5 take the else branch, giving mFrom -10 and mTo
            // 5, so diffFromTo is -15 and calculatedAngle grows by 15 instead of dropping by 345;
            // previous 5 and current 350 give mFrom 5, mTo -10, diffFromTo 15 and a step of -15.
            if (nulldurchgang) {
                Log.d("Nulldurchgang", "wahr");
                int currentMinuend;
                int previousSubtrahend;

                if (Math.abs(previousAngle) < Math.abs(currentAngle)) {
                    currentMinuend = Math.abs(currentAngle);
                    previousSubtrahend = currentMinuend - 360;
                    mFrom = previousAngle;
                    mTo = previousSubtrahend;
                } else {
                    previousSubtrahend = Math.abs(previousAngle);
                    currentMinuend = previousSubtrahend - 360;
                    mFrom = currentMinuend;
                    mTo = currentAngle;
                }
            }
            // Without a wrap, previous 100 and current 110 give diffFromTo -10, and the
            // subtraction below adds 10 to calculatedAngle.
            Integer diffFromTo = mFrom - mTo;

            Log.d("von:", mFrom.toString() );
            Log.d("nach:", mTo.toString() );
            Log.d("dif:", diffFromTo.toString() );

            // The first update after start or onPause seeds calculatedAngle from the current
            // heading instead of adding a step.
            if (calculatedAngle == null) {
                displayedAngle = mTo;
                calculatedAngle = mTo;
            } else {
                displayedAngle = calculatedAngle;
                calculatedAngle -= diffFromTo;
            }
            // The oldest entry is dropped before adding, which keeps at most six entries.
            if (angleHistory.size() > 5) {
                angleHistory.remove();
            }
            angleHistory.add(calculatedAngle);
            Iterator<Integer> it = angleHistory.iterator();
            // Averaging unwrapped values stops a pass through north from pulling the average to
            // the far side: 358 followed by 2 is stored as 358 and 362, which average to 360, not
            // 180. Integer division applies, so 10, 12 and 14 give 12.
            int average = 0;
            while (it.hasNext()) {
                average += it.next();
            }
            if (recentAngles.size() > 5) {
                recentAngles.remove();
            }
            average = average / angleHistory.size();

            Log.d("calculatedAngle:", calculatedAngle.toString());
            // The from and to angles are equal, so the view does not turn gradually; the animation
            // sets the rotation about the view's centre, and setFillAfter keeps it after the 250
            // ms.
            Animation ra = new RotateAnimation(average * -1, average * -1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            ra.setDuration(250);
            ra.setFillAfter(true);

            ra.setAnimationListener(new CompassAnimationListener());
            compassView.startAnimation(ra);
            // Stored only after a successful update; an exception anywhere above is swallowed and
            // leaves previousAngle at its old value.
            previousAngle = currentAngle;
            angleText.setText(currentAngle.toString() + "°");
            updateInstructions();
        } catch (Exception e) {}
    }

    /**
     * Calls compassView.reset() each time a rotation animation ends.
     */
    class CompassAnimationListener implements Animation.AnimationListener {
        @Override
        public void onAnimationEnd(Animation animation) {
            compassView.reset();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }
    }

    /**
     * Azimuth values of 0 or below leave the text and instructions unchanged.
     */
    private void updateSatelliteAzimuth() {
        if (satelliteTracker.getLookAngleAzimuth() > 0) {
            satPositionText.setText(getString(R.string.azimuth) + " " + satelliteTracker.getLookAngleAzimuth().toString() + "°");
            updateInstructions();
        }
    }

    /**
     * Shows the error text through setErrorVisible and sets it to the no-position message.
     */
    private void showPositionError(Integer msgNoPos) {

        setErrorVisible(true);
        TextView errorText = findViewById(R.id.idErrorText);
        if (errorText != null) errorText.setText(R.string.error_msg_no_pos);
    }

    /**
     * checkSelfPermission returns PERMISSION_DENIED, which is negative, when the permission is
     * missing; the user's answer reaches onRequestPermissionsResult under
     * REQUEST_ACCESS_FINE_LOCATION.
     */
    private void requestLocation() {
        if (
                ContextCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_FINE_LOCATION
                ) < 0 ) {

            ActivityCompat.requestPermissions(this, new String[]
                            { Manifest.permission.ACCESS_FINE_LOCATION },
                    REQUEST_ACCESS_FINE_LOCATION);
        } else {
            // A NoPositionException from the tracker shows the position error instead of
            // propagating.
            try {
                satelliteTracker.requestLocation(locationManager);
            } catch (NoPositionException no) {
                showPositionError(R.string.error_msg_no_pos);
            }
        }
    }

    /**
     * Stores the satellite's toString under the key restoreLastSatellite reads, so that text must
     * be one Satellite.findByName can resolve; commit writes synchronously, and any exception is
     * ignored.
     */
    private void saveLastSatellite() {
        try {
            if ( satelliteTracker.getSatellite() != null) {
                SharedPreferences sharedPref = getPreferences(Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putString(getString(R.string.last_satellite), satelliteTracker.getSatellite().toString());
                editor.commit();
            }
        } catch (Exception e) {}
    }

    private void updatePosition() {
        // Three decimal places with at least one integer digit, e.g. 48.13712 becomes "48.137".
        DecimalFormat df = new DecimalFormat("##0.000");
        latitudeText.setText(df.format(satelliteTracker.getPosition().getLatitude()));
        longitudeText.setText(df.format(satelliteTracker.getPosition().getLongitude()));
    }

    /**
     * Picks the turn message from getAzimuthDifference: below -10 gives R.string.nach_rechts in
     * red, -10 to -2 R.string.lagnsam_nach_rechts in blue, -1 to 1 R.string.perfekt with the
     * amount cleared, 2 to 10 R.string.langsam_nach_links in blue, and above 10
     * R.string.nach_links in red. For example, -5 shows "5°" in blue. Nothing changes while the
     * look-angle azimuth is 0 or below.
     */
    private void updateInstructions() {
        if (satelliteTracker.getLookAngleAzimuth() > 0) {
            Integer deviation = satelliteTracker.getAzimuthDifference();
            Integer deviationAbv = Math.abs(deviation);

            instructionText.setText(R.string.Drehen_Sie_die_Antenne);
            turnText.setText(deviationAbv.toString() + "°");

            if (deviation < -10) {
                perfectShown = false;
                directionText.setText(R.string.nach_rechts);
                turnText.setTextColor(Color.RED);
            } else if (deviation < -1) {
                perfectShown = false;
                directionText.setText(R.string.lagnsam_nach_rechts);
                turnText.setTextColor(Color.BLUE);
            } else if (deviation <= 1) {
                // Vibrates only on the transition into the aligned range, because perfectShown is
                // still false at that point.
                if (perfectShown == false) {
                    bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sat2);
                    vibrate();
                }
                perfectShown = true;
                directionText.setText(R.string.perfekt);
                turnText.setTextColor(Color.BLACK);
                turnText.setText("");
                instructionText.setText("");
            } else if (deviation <= 10) {
                perfectShown = false;
                directionText.setText(R.string.langsam_nach_links);
                turnText.setTextColor(Color.BLUE);
            } else {
                perfectShown = false;
                directionText.setText(R.string.nach_links);
                turnText.setTextColor(Color.RED);
            }
        }
    }

    /**
     * Called on accuracy events; hides the calibration panel each time. When accuracy is no
     * contact, unreliable or low, it opens calibration after a one-second delay, but only once
     * positionReady is set and only if calibration has not already been started.
     */
    protected void checkAccuracy() {

        TextView calibrateText = findViewById(R.id.txtCalibrate);
        ViewGroup calibrateView = findViewById(R.id.calibrateView);
        ViewGroup turnView = findViewById((R.id.turnDisplay));
        calibrateView.setVisibility(View.INVISIBLE);
        try {
            int accuracy = satelliteTracker.getAccuracy();
            if (accuracy == SensorManager.SENSOR_STATUS_NO_CONTACT ||
                    accuracy == SensorManager.SENSOR_STATUS_UNRELIABLE ||
                    accuracy == SensorManager.SENSOR_STATUS_ACCURACY_LOW) {

                if (positionReady && !calibrationStarted) {
                    calibrationStarted = true;
                    delayedCalibrate(false);
                }
            }
        } catch (Exception e) {}
    }

    /**
     * Appends the message on a new line of the debug text only when debugEnabled is set.
     */
    void log(String message) {
        if (debugEnabled) {
            debugText.setText(debugText.getText().toString() + "\r\n" + message);
        }
    }

    public void onSelectSatellite() {
        openSatelliteSelection();
    }

    /**
     * Changes the error text's visibility only when the position layout, its label and the error
     * text are all present.
     */
    void setErrorVisible(Boolean visible) {

        RelativeLayout layoutYourPosition = findViewById(R.id.layoutPosition);
        TextView yourPositionText = findViewById(R.id.txtYourPosition);
        TextView errorText = findViewById(R.id.idErrorText);
        if (layoutYourPosition != null && yourPositionText != null && errorText != null) {
            if (visible)
                errorText.setVisibility(View.VISIBLE);
            else
                errorText.setVisibility(View.GONE);
        }
    }

    /**
     * Request codes that route the satellite-list result and the permission answer back to their
     * handlers.
     */
    private static final int RESULT_SELECT_SATELLITE = 10001;
    private static final int REQUEST_ACCESS_FINE_LOCATION = 1966;

    /**
     * The counter is incremented before the test, so the first and second openings go straight to
     * SatSelectActivity. The third shows an interstitial first and opens the list only in
     * onAdFinished, after which counting starts over. The tracker must already have a position,
     * because its coordinates are passed as extras.
     */
    public void openSatelliteSelection() {

        // Every third selection shows an interstitial ad first
        if (++clickCount == 3) {
            clickCount = 0;
            InterstitialAds.show(this,
                    this,
                    getString(R.string.interstitialadmob),
                    new InterstitialCallback() {
                        @Override
                        public void onAdFinished() {
                            Intent intent = new Intent(NorriRenMainActivity.this, SatSelectActivity.class);
                            intent.putExtra("MESSAGE_LATITUDE", satelliteTracker.getPosition().getLatitude());
                            intent.putExtra("MESSAGE_LONGITUDE", satelliteTracker.getPosition().getLongitude());
                            startActivityForResult(intent, RESULT_SELECT_SATELLITE);
                        }
                    });
        } else {

            Intent intent = new Intent(NorriRenMainActivity.this, SatSelectActivity.class);
            intent.putExtra("MESSAGE_LATITUDE", satelliteTracker.getPosition().getLatitude());
            intent.putExtra("MESSAGE_LONGITUDE", satelliteTracker.getPosition().getLongitude());
            startActivityForResult(intent, RESULT_SELECT_SATELLITE);
        }
    }


    /**
     * Applies the Satellite that SatSelectActivity returns under MESSAGE_SELECTED_SATELLITE; a
     * cancelled result, another request code or a missing extra leaves the tracker's satellite
     * unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case RESULT_SELECT_SATELLITE:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        Satellite satSelected = (Satellite)data.getSerializableExtra("MESSAGE_SELECTED_SATELLITE");
                        if ( satSelected != null) {
                            satelliteTracker.setSatellite(satSelected);
                        }
                    } else {
                        log("Do data returned");
                    }
                }
                break;
        }
    }

    /**
     * The Handler is created on the calling thread's looper; immediate posts with no delay,
     * otherwise the launch waits 1000 ms.
     */
    void delayedCalibrate(boolean immediate) {

        new Handler().postDelayed(new CalibrateLauncher(), immediate?0:1000);
    }

    /**
     * A 100 ms pulse; does nothing when no vibrator service was returned.
     */
    void vibrate() {
        if (vibrator != null) vibrator.vibrate(100);
    }

    /**
     * Routes tracker events: heading changes go to updateCompass, satellite changes to the azimuth
     * text and the select button label, position changes to the coordinates, and accuracy changes
     * to checkAccuracy.
     */
    @Override
    public void onUpdate(TrackerEvent event, TrackerEvent.EventType type) {

        if (type == TrackerEvent.EventType.MageticPosition) updateCompass();
        else if (type == TrackerEvent.EventType.Satellite) {
            updateSatelliteAzimuth();
            // Refresh the satellite selection button
            if (satelliteTracker != null && satelliteTracker.getSatellite() != null) {
                selectButton.setText(satelliteTracker.getSatellite().toString());
            }
        }
        else if (type == TrackerEvent.EventType.Position ) updatePosition();
        else if (type == TrackerEvent.EventType.Accuracy) checkAccuracy();

    }

    /**
     * Hands the map controller and tracker to the compass view, then seeds the tracker with the
     * last GPS fix or, failing that, the last network fix. A SecurityException from missing
     * permission is ignored, and the tracker is then not seeded. If the compass view is not found,
     * nothing happens and positionReady stays false.
     */
    @Override
    public void onMapReady(MapController mapController) {

        CompassView compassView = findViewById(R.id.comapssView);
        if (compassView != null ) {
            compassView.setup(mapController, satelliteTracker);

            Location lastLocation = null;
            try {
                lastLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (lastLocation == null) {
                    lastLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                }
            } catch (SecurityException e) { }

            if (lastLocation != null) {
                satelliteTracker.onLocationChanged(lastLocation);
            }
            restoreLastSatellite();
            positionReady = true;
        }
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    /**
     * Opens the satellite list only when the compass view is present.
     */
    public void onClick(View view) {

        CompassView compassView = findViewById(R.id.comapssView);
        if (compassView != null ) {
            onSelectSatellite();
        }
    }

    /**
     * super.onCreate must come first because it creates satelliteTracker and the sensor fields
     * that initViews and onResume use.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sat_finder_main);

        initViews();

        // Sets the hardware acceleration flag on the window only when CompatHelper.isOldAndroid
        // reports true.
        if (CompatHelper.isOldAndroid()) {
            Window window =  getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }

        // The map view receives the saved state and reports readiness to onMapReady.
        MapViewBase mapViewBase = findViewById(R.id.norriRenMapView);
        if (mapViewBase != null) {
            mapViewBase.onCreate(savedInstanceState);
            mapViewBase.setOnMapReadyListener(this);
        }

        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
    }

    /**
     * Saves the satellite choice and clears calibrationStarted.
     */
    @Override
    protected void onDestroy() {

        saveLastSatellite();
        calibrationStarted = false;
        super.onDestroy();
    }

    /**
     * Opens calibration directly, bypassing delayedCalibrate and the calibrationStarted check.
     */
    public void onManualCalibrate(View view) {
        startActivity(new Intent(NorriRenMainActivity.this, CalibrateActivity.class));
    }

    /**
     * Stops sensor and location updates to the tracker while paused. Clearing calculatedAngle
     * makes the first heading after resume restart the running angle rather than step from a stale
     * value.
     */
    @Override
    protected void onPause() {

        sensorManager.unregisterListener(satelliteTracker);
        locationManager.removeUpdates(satelliteTracker);
        saveLastSatellite();
        calculatedAngle = null;
        super.onPause();
    }

    /**
     * When fine location is granted, starts location updates the same way requestLocation does,
     * including the position error on NoPositionException; other request codes only reach the
     * superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (requestCode == REQUEST_ACCESS_FINE_LOCATION) {
            int index = 0;
            for (String permission : permissions) {
                // grantResults is indexed in step with permissions.
                if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                    if (permission.compareToIgnoreCase(Manifest.permission.ACCESS_FINE_LOCATION) == 0) {
                        try {
                            satelliteTracker.requestLocation(locationManager);
                        } catch (NoPositionException no) {
                            showPositionError(R.string.error_msg_no_pos);
                        }
                    }
                }
                index++;
            }

        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Each return to the foreground resumes the map view, hides any earlier error, registers both
     * sensors, requests location or the permission, and adds this activity as a tracker listener.
     */
    @Override
    protected void onResume() {
        super.onResume();

        FinderMapView mapViewBase = findViewById(R.id.norriRenMapView);
        if (mapViewBase != null) {
            mapViewBase.onResume();
        }
        setErrorVisible(false);
        // The magnetometer and the accelerometer together give the heading.
        sensorManager.registerListener(satelliteTracker, magnetometer, SensorManager.SENSOR_DELAY_NORMAL);
        sensorManager.registerListener(satelliteTracker, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        requestLocation();
        satelliteTracker.addListener(this);
    }


}
