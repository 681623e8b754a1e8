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

    private RectF bounds = new RectF(0.0f, 0.0f, 1.0f, 1.0f);


    private Point center = new Point();


    private Float innerRadius = Float.valueOf(0.0f);


    private Float radius = Float.valueOf(0.0f);


    private Float scale = Float.valueOf(1.0f);


    Double angle;

    public ScaleView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Draws text centered above the view center at the given distance, then rotates it about the
     * center by rotation degrees.
     */
    private void drawRotatedLabel(Canvas canvas, String text, Float distance, Double rotation, Integer textSize, boolean below) {
        Paint paint = getPaint();
        paint.setTypeface(Typeface.create("Helvetica", Typeface.NORMAL));
        paint.setTextSize(textSize.intValue());
        paint.setStyle(Paint.Style.FILL);
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        Float halfWidth = Float.valueOf(((float) rect.width()) / 2.0f);
        Float textHeight = Float.valueOf((float) rect.height());
        Float x = Float.valueOf(((float) this.center.x) - halfWidth.floatValue());
        Float y = Float.valueOf(((float) this.center.y) - distance.floatValue());
        // Shifts the baseline down by one text height, which pulls the label toward the center so
        // it sits inside the given distance.
        if (below) {
            y = Float.valueOf(y.floatValue() + textHeight.floatValue());
        }
        // save/restore keeps the rotation local to this label, so later drawing is not rotated.
        canvas.save();
        Float degrees = Float.valueOf(rotation.floatValue());
        canvas.rotate(degrees.floatValue(), (float) this.center.x, (float) this.center.y);
        canvas.drawText(text, x.floatValue(), y.floatValue(), paint);
        canvas.restore();
    }

    /**
     * Every tenth degree gets the long tick. At scale 1 that is 20 px, against 13 px for other
     * ticks.
     */
    private int getTickLength(Integer degree) {
        if (degree % 10 == 0) {
            return getC_45_DegreeLen();
        }
        return getC_DegreeLen();
    }

    // Converts a distance from the center and an angle (radians, clockwise from north) to a point.
    private Point polarToPoint(Double distance, Double angleRad) {
        double centerX = (double) this.center.x;
        double sin = Math.sin(angleRad.doubleValue());
        Point point = new Point();
        point.x = (int) (centerX + (distance.doubleValue() * sin));
        double centerY = (double) this.center.y;
        double cos = Math.cos(angleRad.doubleValue());
        point.y = (int) (centerY - (distance.doubleValue() * cos));
        return point;
    }

    private Point radialPoint(Float distance, Double angleRad) {
        return polarToPoint(new Double((double) distance.floatValue()), angleRad);
    }

    /**
     * Negative distances put the segment on the opposite side of the center, so each pair covers
     * north/south and east/west through the center.
     */
    void drawCardinalTicks(Canvas canvas) {
        Paint paint = getPaint();
        Point point = new Point();
        Point point2 = new Point();
        Float northStart = Float.valueOf((new Float(this.radius.floatValue()).floatValue() * -1.0f) + (new Float((float) getC_45_DegreeLen()).floatValue() * 3.0f));
        Double northAngle = Double.valueOf(0.0d);
        Point radialPoint = radialPoint(northStart, northAngle);
        Point radialPoint2 = radialPoint(Float.valueOf(getC_45_DegreeLen() * -1 * 2.5f), northAngle);
        canvas.drawLine((float) radialPoint.x, (float) radialPoint.y, (float) radialPoint2.x, (float) radialPoint2.y, paint);
        Point radialPoint3 = radialPoint(Float.valueOf(this.radius.floatValue() - (new Float((float) getC_45_DegreeLen()).floatValue() * 3.0f)), northAngle);
        Point radialPoint4 = radialPoint(Float.valueOf(getC_45_DegreeLen() * 2.5f), northAngle);
        canvas.drawLine((float) radialPoint3.x, (float) radialPoint3.y, (float) radialPoint4.x, (float) radialPoint4.y, paint);
        Float eastStart = Float.valueOf((new Float(this.radius.floatValue()).floatValue() * -1.0f) + (new Float((float) getC_45_DegreeLen()).floatValue() * 3.0f));
        Double eastAngle = Double.valueOf(Math.PI / 2);
        Point radialPoint5 = radialPoint(eastStart, eastAngle);
        Point radialPoint6 = radialPoint(Float.valueOf(getC_45_DegreeLen() * -1 * 2.0f), eastAngle);
        canvas.drawLine((float) radialPoint5.x, (float) radialPoint5.y, (float) radialPoint6.x, (float) radialPoint6.y, paint);
        Point radialPoint7 = radialPoint(Float.valueOf(getC_45_DegreeLen() * 3.0f), eastAngle);
        Point radialPoint8 = radialPoint(Float.valueOf(this.radius.floatValue() - (new Float((float) getC_45_DegreeLen()).floatValue() * 2.0f)), eastAngle);
        canvas.drawLine((float) radialPoint7.x, (float) radialPoint7.y, (float) radialPoint8.x, (float) radialPoint8.y, paint);
    }

    void drawDegreeTicks(Canvas canvas) {
        Paint paint = getPaint();
        // Steps by 2 degrees over 0..360 inclusive, so 360 redraws the 0 tick.
        for (int i = 0; i < 361; i++) {
            if (i % 2 == 0) {
                this.angle = Double.valueOf((((double) i) * Math.PI) / 180.0d);
                Integer tickLength = Integer.valueOf(getTickLength(Integer.valueOf(i)));
                Point radialPoint = radialPoint(this.radius, this.angle);
                Point radialPoint2 = radialPoint(Float.valueOf(this.radius.floatValue() - ((float) tickLength.intValue())), this.angle);
                canvas.drawLine((float) radialPoint2.x, (float) radialPoint2.y, (float) radialPoint.x, (float) radialPoint.y, paint);
            }
        }
        canvas.drawCircle((float) this.center.x, (float) this.center.y, this.radius.floatValue(), paint);
    }

    void drawCompassLabels(Canvas canvas) {
        Double degrees;
        int i = 0;
        Pair[] pairArr = {new Pair(getContext().getResources().getText(R.string.N), Integer.valueOf(getC_FontSize())), new Pair(getContext().getResources().getText(R.string.NNO), Integer.valueOf(getC_FontSizeSmall())), new Pair(getContext().getResources().getText(R.string.NO), Integer.valueOf(getC_FontSizeMedium())), new Pair(getContext().getResources().getText(R.string.ONO), Integer.valueOf(getC_FontSizeSmall())), new Pair(getContext().getResources().getText(R.string.O), Integer.valueOf(getC_FontSize())), new Pair(getContext().getResources().getText(R.string.OSO), Integer.valueOf(getC_FontSizeSmall())), new Pair(getContext().getResources().getText(R.string.SO), Integer.valueOf(getC_FontSizeMedium())), new Pair(getContext().getResources().getText(R.string.SSO), Integer.valueOf(getC_FontSizeSmall())), new Pair(getContext().getResources().getText(R.string.S), Integer.valueOf(getC_FontSize())), new Pair(getContext().getResources().getText(R.string.SSW), Integer.valueOf(getC_FontSizeSmall())), new Pair(getContext().getResources().getText(R.string.SW), Integer.valueOf(getC_FontSizeMedium())), new Pair(getContext().getResources().getText(R.string.WSW), Integer.valueOf(getC_FontSizeSmall())), new Pair(getContext().getResources().getText(R.string.W), Integer.valueOf(getC_FontSize())), new Pair(getContext().getResources().getText(R.string.WNW), Integer.valueOf(getC_FontSizeSmall())), new Pair(getContext().getResources().getText(R.string.NW), Integer.valueOf(getC_FontSizeMedium())), new Pair(getContext().getResources().getText(R.string.NNW), Integer.valueOf(getC_FontSizeSmall()))};
        int i2 = 0;
        // Sixteen labels spaced 22.5 degrees apart, starting at north. Main, intercardinal and
        // secondary points use large, medium and small fonts.
        while (i2 < 16) {
            drawRotatedLabel(canvas, (String) pairArr[i2].first, Float.valueOf(this.radius.floatValue() + 4.0f), Double.valueOf(((double) i2) * 22.5d), (Integer) pairArr[i2].second, false);
            i2++;
        }
        while (true) {
            double index = (double) i;
            if (index < 18.0d) {
                degrees = Double.valueOf(index * 20.0d);
                // Each numeric label is rotated to its own degrees.
                drawRotatedLabel(canvas, String.format("%.0f", new Object[]{degrees}), Float.valueOf(this.innerRadius.floatValue() - 4.0f), degrees, Integer.valueOf(getC_FontSizeMedium()), true);
                i++;
            } else {
                return;
            }
        }
    }

    /**
     * All sizes scale with the screen-width factor. At scale 2.0: ticks 26/40, fonts 48, 27 and 23
     * (18*2/1.3 = 27.7 and 15*2/1.3 = 23.1, truncated).
     */
    public int getC_DegreeLen() {
        return Float.valueOf(new Float(13.0f).floatValue() * this.scale.floatValue()).intValue();
    }

    public int getC_45_DegreeLen() {
        return Float.valueOf(new Float(20.0f).floatValue() * this.scale.floatValue()).intValue();
    }

    public int getC_FontSize() {
        return Float.valueOf(new Float(24.0f).floatValue() * this.scale.floatValue()).intValue();
    }

    public int getC_FontSizeMedium() {
        return Float.valueOf((new Float(18.0f).floatValue() * this.scale.floatValue()) / 1.3f).intValue();
    }

    public int getC_FontSizeSmall() {
        return Float.valueOf((new Float(15.0f).floatValue() * this.scale.floatValue()) / 1.3f).intValue();
    }

    public Float getInnerRadius() {
        return this.innerRadius;
    }

    Paint getPaint() {
        Paint paint = new Paint();
        paint.setColor(CompatHelper.getNoneId());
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
        return Float.valueOf((new Float(45.0f).floatValue() * this.scale.floatValue()) / 1.5f).intValue();
    }

    /**
     * Size of the whole default display rather than this view, so scale follows screen width.
     */
    Point getScreenSize() {
        Display defaultDisplay = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        return point;
    }

    protected void updateScale() {
        int screenWidth = getScreenSize().x;
        // Screens narrower than 720 px leave scale unchanged, which is 1.0 unless an earlier call
        // set it.
        if (screenWidth >= 1440) {
            this.scale = Float.valueOf(2.5f);
        } else if (screenWidth >= 1020) {
            this.scale = Float.valueOf(2.0f);
        } else if (screenWidth >= 720) {
            this.scale = Float.valueOf(1.5f);
        }
    }


    boolean ready = false;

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
        // Runs before the radius math because getRadiusOffset and getC_45_DegreeLen both read
        // scale.
        updateScale();
        this.bounds.left = 0.0f;
        this.bounds.top = 0.0f;
        this.bounds.right = (float) width;
        this.bounds.bottom = (float) height;
        this.center.x = (int) this.bounds.centerX();
        this.center.y = (int) this.bounds.centerY();
        // Radius is half the shorter side minus a scale-based margin that leaves room for the
        // outer labels. Example: scale 2.0 gives an offset of 45*2/1.5 = 60, so a 1080x1500 view
        // gets radius 540-60 = 480 and inner radius 480-40 = 440.
        this.radius = Float.valueOf((Math.min(this.bounds.height(), this.bounds.width()) / 2.0f) - ((float) getRadiusOffset()));
        this.innerRadius = Float.valueOf(this.radius.floatValue() - ((float) getC_45_DegreeLen()));
    }
}
