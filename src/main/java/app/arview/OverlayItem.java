/*
 * Serves as the base view for overlays, carrying an angular position, a visibility flag and three
 * paints for subclasses to set up. It also holds the display size in pixels and the 29 by 19
 * degree spans used for the layout window.
 */
package app.arview;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;

public class OverlayItem extends View {
    public volatile float azimuth;
    public volatile float elevation = -1;
    protected Paint fillPaint = new Paint();
    protected Paint linePaint = new Paint();
    protected Paint strokePaint = new Paint();
    public volatile boolean visible = false;
    protected int displayWidth = getContext().getResources().getDisplayMetrics().widthPixels;
    protected int displayHeight = getContext().getResources().getDisplayMetrics().heightPixels;
    protected float azimuthSpan = 29.0f;
    protected float elevationSpan = 19.0f;

    public OverlayItem(Context context) {
        super(context);
    }
}
