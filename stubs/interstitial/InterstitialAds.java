package interstitial;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the ad service's interstitials: serves no ad and calls onAdFinished at once.
 */
public class InterstitialAds {
    public static void show(Activity activity, Context context, String adUnitId, InterstitialCallback callback) {
        callback.onAdFinished();
    }
}
