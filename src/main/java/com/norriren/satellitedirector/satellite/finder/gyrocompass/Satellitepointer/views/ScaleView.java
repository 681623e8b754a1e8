/*
 * Draws a compass dial scaled to the screen. onSizeChanged must run before drawing: it picks a
 * scale factor from the screen width, then derives the center, outer radius and inner radius from
 * the view size. onDraw then draws, in order, the degree tick ring, the north–south and east–west
 * axis lines, and the text labels, all through polarToPoint. Every drawing step builds a fresh
 * Paint from getPaint, so no paint state carries between steps.
 */
package com.norriren.satellitedirector.satellite.finder.gyrocompass.Satellitepointer.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ImageView;

import compat.CompatHelper;

import com.norriren.satellitedirector.satellite.finder.gyrocompass.Satellitepointer.R;

@SuppressLint("AppCompatCustomView")
public class ScaleView extends ImageView {

    /**
     * The view's rectangle in pixels, rewritten in onSizeChanged; center and radius are derived
     * from it.
     */
    private RectF bounds = new RectF(0.0f, 0.0f, 1.0f, 1.0f);


    private Point center = new Point();


    /**
     * Radius at which the numeric degree labels hang: one long tick length inside radius.
     */
    private Float innerRadius = 0.0f;


    /**
     * Outer rim of the dial, where ticks start and the cardinal labels sit just outside.
     */
    private Float radius = 0.0f;


    /**
     * Multiplier for every tick length, font size and the rim offset. Stays 1.0 unless updateScale
     * has seen a screen at least 720 px wide.
     */
    private Float scale = 1.0f;


    /**
     * Scratch value that drawDegreeTicks overwrites with each tick's angle in radians.
     */
    Double angle;

    public ScaleView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Lays the text out upright above the center at the given distance, horizontally centered on
     * center.x, then rotates the canvas about the center by rotation degrees clockwise, so 90 puts
     * the label on the east side.
     */
    private void drawRotatedLabel(Canvas canvas, String text, Float distance, Double rotation, Integer textSize, boolean below) {
        Paint paint = getPaint();
        paint.setTypeface(Typeface.create("Helvetica", Typeface.NORMAL));
        paint.setTextSize(textSize);
        paint.setStyle(Paint.Style.FILL);
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        float halfWidth = rect.width() / 2.0f;
        float textHeight = rect.height();
        float x = this.center.x - halfWidth;
        float y = this.center.y - distance;
        // Moving the baseline down by the text height makes the text hang below the distance
        // point, that is inside the ring, instead of sitting on it.
        if (below) {
            y = y + textHeight;
        }
        // Saving before the rotation and restoring after it keeps the rotation from leaking into
        // later draws on the same canvas.
        canvas.save();
        canvas.rotate(rotation.floatValue(), this.center.x, this.center.y);
        canvas.drawText(text, x, y, paint);
        canvas.restore();
    }

    /**
     * Every 10th degree gets the long tick. At scale 2.0, degrees 0, 10 and 20 get 40 px and 2, 4
     * and 12 get 26 px.
     */
    private int getTickLength(Integer degree) {
        if (degree % 10 == 0) {
            return getC_45_DegreeLen();
        }
        return getC_DegreeLen();
    }

    // Converts a distance from the center and an angle (radians, clockwise from north) to a point.
    private Point polarToPoint(Double distance, Double angleRad) {
        Point point = new Point();
        // Sine gives x and cosine gives y, with y subtracted, so angle 0 points up and angles grow
        // clockwise. A negative distance lands on the opposite side: angle 0 with distance -100
        // gives (cx, cy+100).
        point.x = (int) (this.center.x + (distance * Math.sin(angleRad)));
        point.y = (int) (this.center.y - (distance * Math.cos(angleRad)));
        return point;
    }

    private Point radialPoint(Float distance, Double angleRad) {
        return polarToPoint(distance.doubleValue(), angleRad);
    }

    /**
     * Draws two line segments on the vertical axis and two on the horizontal axis, each running
     * from near the rim toward the center and stopping short of it. Negative distances draw the
     * south and west halves. With L = 20 and radius 200, the south segment spans distances 140 to
     * 50 below the center.
     */
    void drawCardinalTicks(Canvas canvas) {
        Paint paint = getPaint();
        Float northStart = (this.radius * -1.0f) + (getC_45_DegreeLen() * 3.0f);
        Double northAngle = 0.0d;
        Point radialPoint = radialPoint(northStart, northAngle);
        Point radialPoint2 = radialPoint(getC_45_DegreeLen() * -1 * 2.5f, northAngle);
        canvas.drawLine(radialPoint.x, radialPoint.y, radialPoint2.x, radialPoint2.y, paint);
        Point radialPoint3 = radialPoint(this.radius - (getC_45_DegreeLen() * 3.0f), northAngle);
        Point radialPoint4 = radialPoint(getC_45_DegreeLen() * 2.5f, northAngle);
        canvas.drawLine(radialPoint3.x, radialPoint3.y, radialPoint4.x, radialPoint4.y, paint);
        Float eastStart = (this.radius * -1.0f) + (getC_45_DegreeLen() * 3.0f);
        Double eastAngle = Math.PI / 2;
        Point radialPoint5 = radialPoint(eastStart, eastAngle);
        Point radialPoint6 = radialPoint(getC_45_DegreeLen() * -1 * 2.0f, eastAngle);
        canvas.drawLine(radialPoint5.x, radialPoint5.y, radialPoint6.x, radialPoint6.y, paint);
        Point radialPoint7 = radialPoint(getC_45_DegreeLen() * 3.0f, eastAngle);
        Point radialPoint8 = radialPoint(this.radius - (getC_45_DegreeLen() * 2.0f), eastAngle);
        canvas.drawLine(radialPoint7.x, radialPoint7.y, radialPoint8.x, radialPoint8.y, paint);
    }

    void drawDegreeTicks(Canvas canvas) {
        Paint paint = getPaint();
        // Steps by 2 degrees over 0..360 inclusive, so 360 redraws the 0 tick.
        for (int i = 0; i < 361; i++) {
            if (i % 2 == 0) {
                this.angle = (i * Math.PI) / 180.0d;
                int tickLength = getTickLength(i);
                Point radialPoint = radialPoint(this.radius, this.angle);
                // The tick runs inward from the rim by its length, so long ticks reach closer to
                // the center.
                Point radialPoint2 = radialPoint(this.radius - tickLength, this.angle);
                canvas.drawLine(radialPoint2.x, radialPoint2.y, radialPoint.x, radialPoint.y, paint);
            }
        }
        // The rim circle is drawn after the ticks, at the same radius where they start.
        canvas.drawCircle(this.center.x, this.center.y, this.radius, paint);
    }

    /**
     * Draws sixteen compass-point labels every 22.5° just outside the rim, then eighteen numeric
     * labels every 20° (0 to 340) inside the inner radius.
     */
    void drawCompassLabels(Canvas canvas) {
        Double degrees;
        int i = 0;
        // Each pair holds a label resource and its font size: large for the four main points
        // (indices 0, 4, 8, 12), medium for the diagonals and small for the rest.
        Pair[] pairArr = {new Pair(getContext().getResources().getText(R.string.N), getC_FontSize()), new Pair(getContext().getResources().getText(R.string.NNO), getC_FontSizeSmall()), new Pair(getContext().getResources().getText(R.string.NO), getC_FontSizeMedium()), new Pair(getContext().getResources().getText(R.string.ONO), getC_FontSizeSmall()), new Pair(getContext().getResources().getText(R.string.O), getC_FontSize()), new Pair(getContext().getResources().getText(R.string.OSO), getC_FontSizeSmall()), new Pair(getContext().getResources().getText(R.string.SO), getC_FontSizeMedium()), new Pair(getContext().getResources().getText(R.string.SSO), getC_FontSizeSmall()), new Pair(getContext().getResources().getText(R.string.S), getC_FontSize()), new Pair(getContext().getResources().getText(R.string.SSW), getC_FontSizeSmall()), new Pair(getContext().getResources().getText(R.string.SW), getC_FontSizeMedium()), new Pair(getContext().getResources().getText(R.string.WSW), getC_FontSizeSmall()), new Pair(getContext().getResources().getText(R.string.W), getC_FontSize()), new Pair(getContext().getResources().getText(R.string.WNW), getC_FontSizeSmall()), new Pair(getContext().getResources().getText(R.string.NW), getC_FontSizeMedium()), new Pair(getContext().getResources().getText(R.string.NNW), getC_FontSizeSmall())};
        int i2 = 0;
        while (i2 < 16) {
            // Index times 22.5 gives the rotation, so index 4 is drawn at 90°, on the east side.
            drawRotatedLabel(canvas, (String) pairArr[i2].first, this.radius + 4.0f, i2 * 22.5d, (Integer) pairArr[i2].second, false);
            i2++;
        }
        while (true) {
            double index = i;
            if (index < 18.0d) {
                degrees = index * 20.0d;
                // Each numeric label is rotated to its own degrees.
                drawRotatedLabel(canvas, String.format("%.0f", degrees), this.innerRadius - 4.0f, degrees, getC_FontSizeMedium(), true);
                i++;
            } else {
                return;
            }
        }
    }

    public int getC_DegreeLen() {
        return (int) (13.0f * this.scale);
    }

    public int getC_45_DegreeLen() {
        return (int) (20.0f * this.scale);
    }

    public int getC_FontSize() {
        return (int) (24.0f * this.scale);
    }

    public int getC_FontSizeMedium() {
        // Sizes are truncated to int. At scale 2.0, the large font is 48, medium is (int)(36/1.3)
        // = 27 and small is (int)(30/1.3) = 23.
        return (int) ((18.0f * this.scale) / 1.3f);
    }

    public int getC_FontSizeSmall() {
        return (int) ((15.0f * this.scale) / 1.3f);
    }

    public Float getInnerRadius() {
        return this.innerRadius;
    }

    Paint getPaint() {
        Paint paint = new Paint();
        paint.setColor(CompatHelper.getLineColor());
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2.0f);
        paint.setAlpha(255);
        return paint;
    }

    public Float getRadius() {
        return this.radius;
    }

    public int getRadiusOffset() {
        // Gap between the view's edge and the rim, which leaves room for the outer labels. At
        // scale 2.0 it is (int)(90/1.5) = 60.
        return (int) ((45.0f * this.scale) / 1.5f);
    }

    /**
     * Measures the whole display, not this view, so the scale follows the screen width even when
     * the view is smaller.
     */
    Point getScreenSize() {
        Display defaultDisplay = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        return point;
    }

    /**
     * Thresholds are checked from widest down. Widths below 720 leave scale untouched.
     */
    protected void updateScale() {
        int screenWidth = getScreenSize().x;
        if (screenWidth >= 1440) {
            this.scale = 2.5f;
        } else if (screenWidth >= 1020) {
            this.scale = 2.0f;
        } else if (screenWidth >= 720) {
            this.scale = 1.5f;
        }
    }


    boolean ready = false;

    /**
     * The order matters: ticks and the rim first, then axis lines, then labels on top.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawDegreeTicks(canvas);
        drawCardinalTicks(canvas);
        drawCompassLabels(canvas);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // Scale must be updated before the radii below, because getRadiusOffset and
        // getC_45_DegreeLen read it.
        updateScale();
        this.bounds.left = 0.0f;
        this.bounds.top = 0.0f;
        this.bounds.right = width;
        this.bounds.bottom = height;
        this.center.x = (int) this.bounds.centerX();
        this.center.y = (int) this.bounds.centerY();
        // Uses the shorter side so the dial fits. Example: a 1080×1080 view on a 1080-wide screen
        // gives scale 2.0, radius 540 − 60 = 480 and innerRadius 480 − 40 = 440.
        this.radius = (Math.min(this.bounds.height(), this.bounds.width()) / 2.0f) - getRadiusOffset();
        this.innerRadius = this.radius - getC_45_DegreeLen();
    }
}
