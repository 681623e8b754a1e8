package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the ad SDK's error reporter: logs the error under its tag.
 */
public class mg0 {
    public static mg0 c(Context context) {
        return new mg0();
    }

    public void a(Throwable error, String tag) {
        Log.w(tag, error);
    }
}
