/*
 * Static UI helpers: a fixed drawable id, a fixed white line color, and a check for an Android
 * release below 7.
 */
package compat;

import android.graphics.Color;
import android.os.Build;

import com.norriren.satellitedirector.satellite.finder.gyrocompass.Satellitepointer.R;

public class CompatHelper {
    public static int getSatelliteDrawableId() {

        return R.drawable.satellite_azimuth;
    }

    public static boolean isOldAndroid() {
        try {
            // Compare the major version, so that "10" and later are not read as "1"
            String release = Build.VERSION.RELEASE;
            int dot = release.indexOf('.');
            // Only the part before the first dot is parsed: "7.1.2" gives 7.0, so false; "6.0"
            // gives 6.0, so true.
            return Double.valueOf(dot < 0 ? release : release.substring(0, dot)) < 7.0;
        } catch (java.lang.NumberFormatException e) {
            // A release whose leading part isn't a number counts as old.
            return true;
        }
    }

    public static int getLineColor() {

        return Color.WHITE;
    }
}
