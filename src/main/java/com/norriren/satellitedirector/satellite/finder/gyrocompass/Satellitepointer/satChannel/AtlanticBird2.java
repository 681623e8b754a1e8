/*
 * A channel list screen that hands ChannelListActivity its fixed title and raw channel data file.
 */
package com.norriren.satellitedirector.satellite.finder.gyrocompass.Satellitepointer.satChannel;

import com.norriren.satellitedirector.satellite.finder.gyrocompass.Satellitepointer.R;

public class AtlanticBird2 extends ChannelListActivity {
    public AtlanticBird2() {
        super("Atlantic Bird 2", R.raw.atlanticbird2);
    }
}
