/*
 * Robolectric tests for the satellite selection screen opened by the finder's select button. The
 * first test checks the request intent, and that every listed satellite is at least 1° above the
 * horizon and in name order. It also checks the row texts for a known satellite, the east or west
 * label, and that tapping a row finishes with RESULT_OK so the finder shows the name once the
 * result comes back. The second test checks that repeated openings still start the selection
 * screen.
 */
package com.norriren.satellitedirector.satellite.finder.gyrocompass.Satellitepointer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import satellite.SatelliteLookAngles;

@RunWith(RobolectricTestRunner.class)
public class SatSelectActivityTest {
    final FinderInput input = new FinderInput();

    /**
     * Clicks the select button and returns the intent of the activity started for a result; the
     * shadow removes it from its queue.
     */
    Intent openSelection(NorriRenMainActivity finder) {
        finder.findViewById(R.id.btnSatSelect).performClick();
        return shadowOf(finder).getNextStartedActivityForResult().intent;
    }

    String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsSatellitesAboveHorizonAndReturnsTheTappedOne() {
        NorriRenMainActivity finder = input.startFinder();
        input.locate(50.0, 7.0);
        Intent request = openSelection(finder);
        assertEquals(SatSelectActivity.class.getName(), request.getComponent().getClassName());

        SatSelectActivity selection = Robolectric.buildActivity(SatSelectActivity.class, request).setup().get();
        ListView list = selection.findViewById(R.id.satList);
        String previous = "";
        // Stays -1 if Astra is not listed, and getView(-1) further down then fails.
        int astra = -1;
        for (int i = 0; i < list.getCount(); i++) {
            SatelliteLookAngles angles = (SatelliteLookAngles) list.getItemAtPosition(i);
            String name = angles.getSatellite().toString();
            assertTrue(name + " above the horizon", angles.getElevation() >= 1);
            assertTrue(name + " in name order", previous.compareTo(name) <= 0);
            previous = name;
            if (name.equals("Astra 19.2E")) astra = i;
        }
        // the Americas' satellites are below the horizon at 7 E
        assertTrue(list.getCount() > 20 && list.getCount() < 150);

        // At 50 N, 7 E the row shows azimuth and elevation to two decimals and the orbit position
        // as "(Ost 19.2°)"; a west position such as Eutelsat 8 West C's is shown as "(West 8.0°)".
        View row = list.getAdapter().getView(astra, null, list);
        assertEquals("Astra 19.2E", text(row, R.id.txtSatName));
        assertEquals("164.24°", text(row, R.id.txtAzimut));
        assertEquals("31.51°", text(row, R.id.txtElevation));
        assertEquals("(Ost 19.2°)", text(row, R.id.txtangle));
        int west = -1;
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i).toString().startsWith("Eutelsat 8 West C")) west = i;
        }
        assertEquals("(West 8.0°)", text(list.getAdapter().getView(west, null, list), R.id.txtangle));

        // Tapping Astra must finish the selection with RESULT_OK. The result is passed back by
        // hand through receiveResult, together with the original request, so the finder can match
        // it to its own call.
        list.performItemClick(row, astra, 0);
        ShadowActivity shadow = shadowOf(selection);
        assertTrue(selection.isFinishing());
        assertEquals(SatSelectActivity.RESULT_OK, shadow.getResultCode());
        shadowOf(finder).receiveResult(request, shadow.getResultCode(), shadow.getResultIntent());
        assertEquals("Astra 19.2E", ((TextView) finder.findViewById(R.id.btnSatSelect)).getText().toString());
    }

    @Test
    public void everyThirdOpeningStillReachesTheScreen() {
        NorriRenMainActivity finder = input.startFinder();
        // Opens the screen four times in a row, past the third opening and one beyond it, and each
        // time the started intent must name SatSelectActivity.
        for (int i = 1; i <= 4; i++) {
            assertEquals("opening " + i, SatSelectActivity.class.getName(), openSelection(finder).getComponent().getClassName());
        }
    }
}
