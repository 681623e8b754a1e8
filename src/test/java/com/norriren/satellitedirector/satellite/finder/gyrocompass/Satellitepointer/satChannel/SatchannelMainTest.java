/*
 * Robolectric tests for the satellite channel lists. The main screen lists five satellites, and
 * tapping one opens a channel list screen for that satellite. The up button must finish the main
 * screen, and SatelliteReader must trim lines and drop blank ones while parsing a stream.
 */
package com.norriren.satellitedirector.satellite.finder.gyrocompass.Satellitepointer.satChannel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;

import com.norriren.satellitedirector.satellite.finder.gyrocompass.Satellitepointer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import listing.SatelliteReader;

@RunWith(RobolectricTestRunner.class)
public class SatchannelMainTest {

    String row(ListView list, int position) {
        return list.getItemAtPosition(position).toString();
    }

    /**
     * Taps the row through performItemClick with its own view, takes the intent that the tap
     * started, builds that activity from it and returns its list, which uses the same id as the
     * main list. The unchecked cast only gives buildActivity a typed class.
     */
    ListView tapAndOpen(SatchannelMain main, int position) {
        ListView list = main.findViewById(R.id.SatteliteLS);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        Intent opened = shadowOf(main).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<ChannelListActivity> screen = (Class<ChannelListActivity>) shadowOf(opened).getIntentClass();
        return Robolectric.buildActivity(screen, opened).setup().get().findViewById(R.id.SatteliteLS);
    }

    @Test
    public void listsSatellitesAndTheirChannels() {
        SatchannelMain main = Robolectric.buildActivity(SatchannelMain.class).setup().get();
        ListView list = main.findViewById(R.id.SatteliteLS);
        assertEquals(5, list.getCount());
        String[] satellites = {"Astra 1G", "Badr", "Hotbird", "Atlantic Bird 2", "Nilesat"};
        for (int i = 0; i < satellites.length; i++) {
            assertEquals(satellites[i], row(list, i));
        }

        // Row 0 opens five channels, each shown as the name followed by a second line of
        // frequency, polarisation and symbol rate; row 4 shows that another satellite gets its own
        // list.
        ListView astra = tapAndOpen(main, 0);
        assertEquals("Das Erste HD\n11494 MHz H, SR 22000", row(astra, 0));
        assertEquals(5, astra.getCount());
        ListView nilesat = tapAndOpen(main, 4);
        assertEquals("MBC 1\n11470 MHz V, SR 27500", row(nilesat, 1));
    }

    @Test
    public void upReturns() {
        SatchannelMain main = Robolectric.buildActivity(SatchannelMain.class).setup().get();
        // The action bar must show the up option, and a click on the android.R.id.home menu item
        // must finish the activity.
        assertTrue((main.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        shadowOf(main).clickMenuItem(android.R.id.home);
        assertTrue(main.isFinishing());
    }

    @Test
    public void readerTrimsLinesAndSkipsEmptyOnes() {
        SatelliteReader reader = new SatelliteReader();
        // The input mixes surrounding spaces, an empty line, a tab-only line and a CRLF ending;
        // encoding it as UTF-8 keeps the non-ASCII letter, and the result must be the three names
        // in order.
        reader.parse(new ByteArrayInputStream("  Astra 1G \n\n\t\nTürksat 3A\r\nBadr".getBytes(StandardCharsets.UTF_8)));
        assertEquals(Arrays.asList("Astra 1G", "Türksat 3A", "Badr"), reader.getSatellites());
    }
}
