/*
 * A FrameLayout whose dispatchDraw can clip the children to the largest centred circle and then
 * stroke a border just inside it. Each setter stores its value and invalidates, so the next draw
 * uses it. Both flags start false, so by default it draws like a plain FrameLayout.
 */
package common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Round container of the finder's dial: with the circle shape on, its children are clipped to the
 * largest circle that fits, and the border is drawn around that circle.
 */
public class CompassBaseView extends FrameLayout {
    private boolean shapeCircle = false;
    private boolean borderEnabled = false;
    /**
     * Black stroke. Until setBorderWidth is called the width is 0, which Paint draws as a
     * hairline.
     */
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path circle = new Path();

    public CompassBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.BLACK);
    }

    public void setShapeCircle(boolean shapeCircle) {
        this.shapeCircle = shapeCircle;
        invalidate();
    }

    public void setBorderEnabled(boolean borderEnabled) {
        this.borderEnabled = borderEnabled;
        invalidate();
    }

    public void setBorderWidth(int width) {
        borderPaint.setStrokeWidth(width);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (!shapeCircle) {
            super.dispatchDraw(canvas);
            return;
        }
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        // The path is rebuilt on every draw because the view's size can change between draws.
        circle.reset();
        circle.addCircle(getWidth() / 2f, getHeight() / 2f, radius, Path.Direction.CW);
        // save and restore keep the clip from cutting the border that is drawn afterwards.
        canvas.save();
        canvas.clipPath(circle);
        super.dispatchDraw(canvas);
        canvas.restore();
        if (borderEnabled) {
            // The radius is reduced by half the stroke width so the whole stroke stays inside the
            // circle. Example: radius 100 with width 8 strokes at 96, covering 92 to 100.
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius - borderPaint.getStrokeWidth() / 2f, borderPaint);
        }
    }
}
