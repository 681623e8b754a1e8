package maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the map renderer's view (Google Play services' maps can't run here): a plain view
 * that draws no tiles. Once created and given a listener, it hands that listener a MapController
 * on the main thread, as the real map does when it is ready.
 */
public class MapViewBase extends View {
    private boolean created = false;

    public MapViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onCreate(Bundle savedInstanceState) {
        created = true;
    }

    public void onResume() {
    }

    public void setOnMapReadyListener(final LocationReadyListener listener) {
        if (created) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onMapReady(new MapController());
                }
            });
        }
    }
}
