/*
 * A channel list screen that hands ChannelListActivity its fixed title and raw channel file.
 */
package com.norriren.satellitedirector.satellite.finder.gyrocompass.Satellitepointer.satChannel;

import com.norriren.satellitedirector.satellite.finder.gyrocompass.Satellitepointer.R;

public class Astra1G extends ChannelListActivity {
    public Astra1G() {
        super("Astra 1G", R.raw.astra1g);
    }
}
