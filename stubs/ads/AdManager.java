package ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the ad service, which can't be had here: it serves no ad, so a banner's container
 * stays empty and its "ad" label is hidden.
 */
public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
    }

    public void loadBanner(Activity activity, LinearLayout container, TextView adText) {
        showBanner(activity, container, adText);
    }

    public void showBanner(Activity activity, LinearLayout container, TextView adText) {
        container.removeAllViews();
        adText.setVisibility(View.GONE);
    }
}
