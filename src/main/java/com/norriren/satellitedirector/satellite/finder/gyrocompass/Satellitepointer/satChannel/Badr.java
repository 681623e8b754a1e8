/*
 * A channel list screen that hands ChannelListActivity its title and raw channel file.
 */
package com.norriren.satellitedirector.satellite.finder.gyrocompass.Satellitepointer.satChannel;

import com.norriren.satellitedirector.satellite.finder.gyrocompass.Satellitepointer.R;

public class Badr extends ChannelListActivity {
    public Badr() {
        super("Badr", R.raw.badr);
    }
}
