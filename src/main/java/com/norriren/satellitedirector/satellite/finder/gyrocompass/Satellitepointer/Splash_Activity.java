/*
 * Shows a full-screen splash, initializes AdManager, waits three seconds on a CountDownTimer, then
 * opens Home_Activity and finishes itself.
 */
package com.norriren.satellitedirector.satellite.finder.gyrocompass.Satellitepointer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Window;
import android.view.WindowManager;

import ads.AdManager;

public class Splash_Activity extends Activity {

    long remaining = 0;
    private CountDownTimer countDownTimer;

    /**
     * Ticks every second for seconds * 1000 ms; onFinish runs on expiry unless cancel is called
     * first.
     */
    private void startCountdown(long seconds) {
        countDownTimer = new CountDownTimer(seconds * 1000, 1000) {

            public void onTick(long millisUntilFinished) {
                // Whole seconds left plus one, e.g. 2400 ms gives 3.
                remaining = millisUntilFinished / 1000 + 1;
            }

            public void onFinish() {
                remaining = 0;
                // Show Main Activity
                Intent intent = new Intent(Splash_Activity.this, Home_Activity.class);
                startActivity(intent);
                finish();
            }
        }.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must be called before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.splash);

        AdManager adManager = AdManager.getInstance();
        adManager.initialize(this);

        startCountdown(3);

    }

    /**
     * countDownTimer is set in onCreate, so it is not null by the time onDestroy runs.
     */
    @Override
    protected void onDestroy() {
        // Back during the countdown finishes the splash, and the home screen is then not opened.
        countDownTimer.cancel();
        super.onDestroy();
    }
}
