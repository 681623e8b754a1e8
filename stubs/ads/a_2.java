package ads;

/**
 * Stand-in for the ad SDK's rewarded interstitial ad, which the ad load callback carries.
 */
public class a_2 {
}
