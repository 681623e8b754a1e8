package interstitial;

/**
 * Stand-in for the ad service's callback: told when the interstitial is over, shown or not.
 */
public interface InterstitialCallback {
    void onAdFinished();
}
