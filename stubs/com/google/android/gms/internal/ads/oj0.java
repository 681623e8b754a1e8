package com.google.android.gms.internal.ads;

import android.content.Context;

import j1.d_2;
import j1.f_2;

/**
 * Stand-in for the ad SDK's rewarded interstitial loader: the load serves no ad, so the callback
 * is never given one.
 */
public class oj0 {
    public oj0(Context context, String adUnitId) {
    }

    public void d(f_2 request, d_2<?> callback) {
    }
}
