/*
 * Robolectric tests for the compass screen and the angle formatter. A heading given through
 * FinderInput must label the heading and leave an animation on the needle, while the formatter
 * must round, name the compass sector and wrap angles outside 0 to 360.
 */
package com.norriren.satellitedirector.satellite.finder.gyrocompass.Satellitepointer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import com.norriren.satellitedirector.satellite.finder.gyrocompass.Satellitepointer.FinderInput;
import com.norriren.satellitedirector.satellite.finder.gyrocompass.Satellitepointer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import formatting.AngleFormatter;

@RunWith(RobolectricTestRunner.class)
public class CompassActivityTest {

    @Test
    public void sensorEventsTurnTheNeedleAndLabelTheHeading() {
        FinderInput phone = new FinderInput();
        CompassActivity compass = Robolectric.buildActivity(CompassActivity.class).setup().get();
        // 93.2 must appear as the whole degree 93 with the sector "O".
        phone.face(93.2);

        assertEquals("93° O", ((TextView) compass.findViewById(R.id.sotw_label)).getText().toString());
        assertNotNull(compass.findViewById(R.id.main_image_hands).getAnimation());
    }

    @Test
    public void formatterNamesSectorsAndWrapsPast360() {
        AngleFormatter formatter = new AngleFormatter(RuntimeEnvironment.getApplication());
        // Sector edges: 11 is still N and 12 NNO, 348 NNW and 349 N again; 359.6 rounds to 360 and
        // is shown as 0, 365 wraps to 5 and -10 to 350.
        assertEquals("11° N", formatter.format(11f));
        assertEquals("12° NNO", formatter.format(12f));
        assertEquals("348° NNW", formatter.format(348f));
        assertEquals("349° N", formatter.format(349f));
        assertEquals("0° N", formatter.format(359.6f));
        assertEquals("5° N", formatter.format(365f));
        assertEquals("350° N", formatter.format(-10f));
    }
}
