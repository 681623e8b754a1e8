/*
 * A channel list screen that hands ChannelListActivity its fixed title and raw channel file.
 */
package com.norriren.satellitedirector.satellite.finder.gyrocompass.Satellitepointer.satChannel;

import com.norriren.satellitedirector.satellite.finder.gyrocompass.Satellitepointer.R;

public class Nilesat extends ChannelListActivity {
    public Nilesat() {
        super("Nilesat", R.raw.nilesat);
    }
}
