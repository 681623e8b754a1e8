/*
 * Draws a satellite marker at the view's top-left corner, with a text label beside it. The marker
 * is the icon bitmap centered on that point when the mode_pro preference is true, and a red circle
 * of radius 15 otherwise. The label uses a text size of 12 density-independent pixels and a
 * preference color.
 */
package app.overlay;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.norriren.satellitedirector.satellite.finder.gyrocompass.Satellitepointer.R;

import app.arview.OverlayItem;

public class SatelliteView extends OverlayItem {
    public Bitmap icon;
    public String name;
    public int textSize;
    Canvas canvas;
    SharedPreferences prefs;
    /**
     * Label angle in degrees, shared by all instances, applied around the marker point.
     */
    public static int labelRotation = -60;

    public SatelliteView(Context context) {
        super(context);
        prefs = context.getSharedPreferences(
                "com.example.android.location.SHARED_PREFERENCES",
                Context.MODE_PRIVATE);
        final float scale = context.getResources().getDisplayMetrics().density;
        textSize = (int) (12 * scale + 0.5f);
        linePaint.setColor(0xFFFF0000);
        linePaint.setFlags(0);
        strokePaint.setColor(prefs.getInt("satnamecolor", 0xFF0000FF));
        strokePaint.setTextSize(textSize);

        prefs.getInt("display_type", R.id.SkEyeView);

    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        this.canvas = canvas;
        // In pro mode, icon must be set before drawing, because its width and height are read to
        // center it.
        if (prefs.getBoolean("mode_pro", false)) {
            this.canvas.drawBitmap(icon, getLeft() - icon.getWidth() / 2, getTop() - icon.getHeight() / 2, linePaint);
        } else {
            this.canvas.drawCircle(getLeft(), getTop(), 15, linePaint);
        }
        // Save and restore keep the label rotation from affecting anything drawn afterwards on
        // this canvas.
        this.canvas.save();
        this.canvas.rotate(labelRotation, getLeft(), getTop());
        this.canvas.drawText(name, getLeft() + 50, getTop() - 15, strokePaint);
        this.canvas.restore();
    }

}
