/*
 * Drawing contract that takes a target rectangle through setBounds and draws onto a Canvas with a
 * Paint and an overlay bitmap.
 */
package overlay;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public interface OverlayRenderer {
    void setBounds(Rect bounds);
    void draw(Canvas canvas, Paint paint, Bitmap compassOverlay);
}
