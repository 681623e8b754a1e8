/*
 * Draws a wide arc across the screen at a height set by the item's elevation and top, plus a short
 * vertical tick at the center. The drawing is rotated by CompassView2's static pitch, and the
 * color comes from the horizoncolor preference, defaulting to half-transparent white.
 */
package app.overlay;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import app.arview.CompassView2;
import app.arview.OverlayItem;

public class HorizonView extends OverlayItem {
    SharedPreferences prefs;

    public HorizonView(Context context) {
        super(context);
        prefs = context.getSharedPreferences(
                "com.example.android.location.SHARED_PREFERENCES",
                Context.MODE_PRIVATE);
        linePaint.setColor(prefs.getInt("horizoncolor", 0x80FFFFFF));
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // The screen diagonal sets the arc's reach, so the curve still spans the width after
        // rotation.
        float r = (float) Math.sqrt(displayWidth * displayWidth + displayHeight * displayHeight);
        float center = displayWidth / 2;
        // Works out to elevation - 0.1; for example, elevation 10 gives 9.9.
        float eleva = elevation + elevationSpan / 2.f - elevationSpan + 9.4f;
        float yC = (getTop() - (eleva) * -1 / elevationSpan * displayHeight);
        float x = (displayWidth - r);
        float y = yC + 40f;
        final float scale = getResources().getDisplayMetrics().density;
        // Converts 3 density-independent pixels to pixels with rounding; at density 2 that gives
        // 6.
        int pixels = (int) (3 * scale + 0.5f);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(pixels);
        canvas.rotate(CompassView2.pitch, getBottom() + r / 2, getTop());
        Path line = new Path();
        line.moveTo(x, y);
        line.quadTo(center, yC, r, y);
        line.moveTo(center, yC - 2);
        line.lineTo(center, yC + 35);
        canvas.drawPath(line, linePaint);
        canvas.save();
        canvas.restore();
    }
}
