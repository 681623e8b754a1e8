/*
 * Gets the launch Intent from the package manager and builds the activity it names. The main
 * looper's simulated clock then checks the timing of the handoff: nothing has started after two
 * seconds, Home_Activity has been started by three, and the splash is finishing. Finally it builds
 * Home_Activity from that started Intent and saves its screen.
 */
package com.norriren.satellitedirector.satellite.finder.gyrocompass.Satellitepointer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/**
 * Starts the app as the launcher does: the manifest's launcher activity shows the splash, and
 * three seconds later the home screen, saved as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void launcherShowsSplashThenHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class is loaded by name from the Intent's component, so the test follows whatever
        // launcher the manifest declares.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        assertEquals(Splash_Activity.class, launcher);

        // idleFor advances the paused clock and runs every task due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // peek leaves the queue untouched, while getNextStartedActivity below removes the Intent.
        assertNull(shadowOf(splash).peekNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Home_Activity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The home screen is built from the Intent the splash actually started.
        Activity home = Robolectric.buildActivity(Home_Activity.class, next).setup().get();
        Screens.save(home, "start");
    }
}
