/*
 * Runnable that, when run, builds an oj0 from the stored context and ad unit id and calls its d
 * with requestSource.a() and the listener.
 */
package ads;

import android.content.Context;

import com.google.android.gms.internal.ads.mg0;
import com.google.android.gms.internal.ads.oj0;

import j1.f_2;

public final class AdLoadTask implements Runnable {
    public final Context context;
    public final String adUnitId;
    public final f_2 requestSource;
    public final AdRequestBase listener;

    public AdLoadTask(Context context, String adUnitId, f_2 requestSource, AdRequestBase listener) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.requestSource = requestSource;
        this.listener = listener;
    }

    @Override
    public final void run() {
        try {
            new oj0(context, adUnitId).d(requestSource.a(), listener);
        } catch (IllegalStateException e) {
            // Only IllegalStateException is caught, and it goes to mg0.c(context).a with the label
            // string; any other exception leaves run().
            mg0.c(context).a(e, "RewardedInterstitialAd.load");
        }
    }
}
