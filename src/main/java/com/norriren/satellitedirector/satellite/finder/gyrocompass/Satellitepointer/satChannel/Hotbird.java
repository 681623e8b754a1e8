/*
 * A channel list screen that hands ChannelListActivity its fixed title and raw channel file.
 */
package com.norriren.satellitedirector.satellite.finder.gyrocompass.Satellitepointer.satChannel;

import com.norriren.satellitedirector.satellite.finder.gyrocompass.Satellitepointer.R;

public class Hotbird extends ChannelListActivity {
    public Hotbird() {
        super("Hotbird", R.raw.hotbird);
    }
}
