/*
 * Robolectric tests for the home screen's expandable control. A tap on the control layout shows
 * four items, a second tap hides them, and after a third tap clicking each item must start its
 * matching activity. The helpers build taps and check that the control's own label stays on screen
 * in both states. A screenshot of the expanded state is saved midway, which needs the native
 * graphics mode set on the class.
 */
package com.norriren.satellitedirector.satellite.finder.gyrocompass.Satellitepointer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.norriren.satellitedirector.satellite.finder.gyrocompass.Satellitepointer.activities.CompassActivity;
import com.norriren.satellitedirector.satellite.finder.gyrocompass.Satellitepointer.main.Main;
import com.norriren.satellitedirector.satellite.finder.gyrocompass.Satellitepointer.satChannel.SatchannelMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeActivityTest {

    /**
     * Sends a down and then an up event at (5, 5) in view coordinates, with one shared timestamp,
     * so the view sees a whole tap through its own dispatchTouchEvent handling.
     */
    void touch(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    /**
     * Passes only when exactly one view inside the control carries the menu_control string and
     * that view is shown, meaning it and every ancestor are visible.
     */
    void assertControlShowsItsWord(View control) {
        ArrayList<View> found = new ArrayList<>();
        control.findViewsWithText(found, control.getContext().getString(R.string.menu_control), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        assertTrue(found.get(0).isShown());
    }

    @Test
    public void controlShowsAndHidesItemsWhichOpenTheirScreens() throws Exception {
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class).setup().get();
        View control = home.findViewById(R.id.control_layout);
        int[] items = {R.id.item_finder, R.id.item_compass, R.id.item_channels, R.id.item_ar};
        Class<?>[] screens = {NorriRenMainActivity.class, CompassActivity.class, SatchannelMain.class, Main.class};

        assertControlShowsItsWord(control);
        touch(control);
        assertControlShowsItsWord(control);
        for (int item : items) {
            assertEquals(View.VISIBLE, home.findViewById(item).getVisibility());
        }
        // Runs 300 ms of main-looper time so that work posted on the main thread within that time
        // has run before the screenshot is drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Screens.save(home, "home-expanded");
        touch(control);
        for (int item : items) {
            assertEquals(View.GONE, home.findViewById(item).getVisibility());
        }

        // Reopens the items. The loop pairs items[i] with screens[i], so both arrays must keep the
        // same order and length, and getNextStartedActivity consumes each intent, so each click is
        // checked against only its own start.
        touch(control);
        for (int i = 0; i < items.length; i++) {
            home.findViewById(items[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
