/*
 * Base class for one channel list screen per satellite. A subclass's no-argument constructor
 * supplies the title and the raw resource. onCreate reads that resource, turns each line into a
 * two-line entry, and shows the entries in a ListView next to an ad banner.
 */
package com.norriren.satellitedirector.satellite.finder.gyrocompass.Satellitepointer.satChannel;

import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.norriren.satellitedirector.satellite.finder.gyrocompass.Satellitepointer.R;

import java.util.ArrayList;
import java.util.List;

import ads.AdManager;
import listing.SatelliteListAdapter;
import listing.SatelliteReader;

/**
 * Lists one satellite's channels from a raw data file with one channel a line:
 * name;frequency in MHz;polarisation;symbol rate in kS/s.
 */
public abstract class ChannelListActivity extends AppCompatActivity {
    private final String satelliteName;
    private final int channelsResource;

    /**
     * Android creates activities through a no-argument constructor, so every subclass must call
     * this with fixed values.
     */
    protected ChannelListActivity(String satelliteName, int channelsResource) {
        this.satelliteName = satelliteName;
        this.channelsResource = channelsResource;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listview);
        setTitle(satelliteName);
        AdManager.getInstance().showBanner(this, findViewById(R.id.banner_container), findViewById(R.id.adtextview));

        SatelliteReader reader = new SatelliteReader();
        // SatelliteReader trims lines, skips blank ones and closes the stream.
        reader.parse(getResources().openRawResource(channelsResource));
        List<String> channels = new ArrayList<>();
        for (String line : reader.getSatellites()) {
            String[] field = line.split(";");
            // Example: "Sat;11034;H;27500" becomes "Sat", a newline, then "11034 MHz H, SR 27500".
            // A line with fewer than four fields throws ArrayIndexOutOfBoundsException out of
            // onCreate.
            channels.add(field[0] + "\n" + field[1] + " MHz " + field[2] + ", SR " + field[3]);
        }
        ListView listView = findViewById(R.id.SatteliteLS);
        listView.setAdapter(new SatelliteListAdapter(this, R.layout.channelslist_items, channels));
    }
}
