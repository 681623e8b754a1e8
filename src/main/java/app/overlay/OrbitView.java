/*
 * Draws a straight red, or preference-colored, segment from the start azimuth and elevation to the
 * end ones. Both points are mapped to pixels through CompassView2's static conversion methods and
 * its current window, so the item's own layout position is not used.
 */
package app.overlay;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;

import app.arview.CompassView2;
import app.arview.OverlayItem;

public class OrbitView extends OverlayItem {
    public float startAzimuth;
    public float endAzimuth;
    public float startElevation;
    public float endElevation;
    SharedPreferences prefs;

    public OrbitView(Context context) {
        super(context);
        prefs = context.getSharedPreferences(
                "com.example.android.location.SHARED_PREFERENCES",
                Context.MODE_PRIVATE);
        strokePaint.setColor(prefs.getInt("orbitcolor", 0xFFFF0000));
        strokePaint.setFlags(0);
        strokePaint.setStrokeWidth(3.0f);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        // An end that falls outside the window maps to a coordinate off screen, and the canvas
        // clips that part of the line.
        canvas.drawLine(CompassView2.azimuthToX(CompassView2.azimuthLow, CompassView2.azimuthHigh, startAzimuth),
                CompassView2.elevationToY(CompassView2.elevationLow, CompassView2.elevationHigh, startElevation),
                CompassView2.azimuthToX(CompassView2.azimuthLow, CompassView2.azimuthHigh, endAzimuth),
                CompassView2.elevationToY(CompassView2.elevationLow, CompassView2.elevationHigh, endElevation),
                strokePaint);

        canvas.save();
        canvas.restore();
    }
}
