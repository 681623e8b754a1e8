/*
 * Sets the home layout and gives each of four item views, found by ID, a ScreenLauncher that holds
 * one target activity class. A tap on an item starts that activity with an explicit Intent. No
 * state is shared between items.
 */
package com.norriren.satellitedirector.satellite.finder.gyrocompass.Satellitepointer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.norriren.satellitedirector.satellite.finder.gyrocompass.Satellitepointer.activities.CompassActivity;
import com.norriren.satellitedirector.satellite.finder.gyrocompass.Satellitepointer.main.Main;
import com.norriren.satellitedirector.satellite.finder.gyrocompass.Satellitepointer.satChannel.SatchannelMain;

/**
 * Home screen: the arc menu's items open the finder, the compass, the channel lists and the AR
 * view.
 */
public class Home_Activity extends AppCompatActivity {

    /**
     * The four items share this one listener type, and each instance keeps only the class it
     * opens.
     */
    class ScreenLauncher implements View.OnClickListener {
        private final Class<?> screen;

        ScreenLauncher(Class<?> screen) {
            this.screen = screen;
        }

        @Override
        public void onClick(View v) {
            // The Intent is built with the outer activity as its context, and the tapped view v is
            // not used.
            startActivity(new Intent(Home_Activity.this, screen));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // Each ID must exist in activity_home, or findViewById returns null and setOnClickListener
        // throws a NullPointerException.
        findViewById(R.id.item_finder).setOnClickListener(new ScreenLauncher(NorriRenMainActivity.class));
        findViewById(R.id.item_compass).setOnClickListener(new ScreenLauncher(CompassActivity.class));
        findViewById(R.id.item_channels).setOnClickListener(new ScreenLauncher(SatchannelMain.class));
        findViewById(R.id.item_ar).setOnClickListener(new ScreenLauncher(Main.class));
    }
}
