package formatting;

import android.content.Context;

import com.norriren.satellitedirector.satellite.finder.gyrocompass.Satellitepointer.R;

/**
 * Writes a heading as whole degrees and the name of its compass direction, e.g. "93° O".
 */
public class AngleFormatter {
    // Sixteen directions, 22.5 degrees apart, starting at north and turning clockwise.
    private static final int[] DIRECTIONS = {R.string.N, R.string.NNO, R.string.NO, R.string.ONO,
            R.string.O, R.string.OSO, R.string.SO, R.string.SSO, R.string.S, R.string.SSW,
            R.string.SW, R.string.WSW, R.string.W, R.string.WNW, R.string.NW, R.string.NNW};

    private final Context context;

    public AngleFormatter(Context context) {
        this.context = context;
    }

    public String format(float degrees) {
        // Folds any input into 0..359, negative input too: -10 gives 350, 725 gives 5.
        int whole = (Math.round(degrees) % 360 + 360) % 360;
        // Each direction covers 11.25 degrees either side of its own, so 11 is N and 12 is NNO.
        int sector = Math.round(whole / 22.5f) % DIRECTIONS.length;
        // From 349 up the sector rounds to 16, and the modulo folds it back to N.
        return whole + "° " + context.getString(DIRECTIONS[sector]);
    }
}
