/*
 * Side-view antenna diagram showing the satellite's elevation. It draws a scaled antenna
 * background, then dashed guide lines from the centre (horizontal and at 45 degrees), a satellite
 * icon on the diagonal, a wedge between them and the elevation as text. The geometry is fixed at
 * 45 degrees; only the text uses the real elevation. Satellite events store the holder and request
 * a redraw, and the overlay appears only when that holder has a satellite.
 */
package com.norriren.satellitedirector.satellite.finder.gyrocompass.Satellitepointer.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.norriren.satellitedirector.satellite.finder.gyrocompass.Satellitepointer.R;

import satellite.compass.LocationHolder;
import satellite.compass.SatelliteObserver;
import satellite.compass.TrackerEvent;

@SuppressLint("AppCompatCustomView")
public class SatElevationView extends ImageView implements SatelliteObserver {
    private RectF viewBounds =  new RectF(0,0,1,1);
    LocationHolder satellite;
    private Point center = new Point();

    public SatElevationView(Context context, AttributeSet a) {

        super(context, a);

    }
    /**
     * The rotated bitmap has larger bounds than the source, so callers centre it by its own width
     * and height.
     */
    private Bitmap rotateBitmap(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    private void drawElevationArc(Canvas canvas, Paint paint) {
        // Canvas angles run clockwise from three o'clock, so sweeping 45 from 315 covers the
        // upper-right diagonal down to the horizontal, closed to the rectangle's centre.
        canvas.drawArc(getArcRect(), 315, 45, true, paint);
    }

    private void drawElevationText(Canvas canvas) {
        Point point = new Point();
        RectF rectF = getArcRect();
        // Puts the text at the arc square's right edge, a fifth of its height above centre. For a
        // 200 by 200 view the square is 113 wide, giving (156, 81).
        point.x = getWidth()/2+((int)rectF.width()/2);
        point.y = getHeight()/2-((int)rectF.height()/5)+3;

        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        paint.setAntiAlias(true);
        paint.setTypeface(Typeface.DEFAULT);
        // Scaling by scaledDensity makes 16 act as 16 sp, following the user's font size setting.
        float scale = getResources().getDisplayMetrics().scaledDensity;
        paint.setTextSize(16*scale);
        canvas.drawText(satellite.getElevation().toString() + "°", point.x, point.y, paint);



    }

    private void drawGuideLines(Canvas canvas, Paint paint){
        Point center = new Point();
        // For a 200 by 200 view the radius is 100 and the 45 degree end point is (170, 29).
        Point destPoint = radiusToPoint((float) (getWidth() / 2), Math.PI / 4.0);

        Path path = new Path();
        center.x = getWidth() / 2;
        center.y = getHeight() / 2;
        path.moveTo(center.x, center.y);
        path.lineTo(destPoint.x, destPoint.y);
        canvas.drawPath(path, paint);
        Path pathH = new Path();
        center.x = getWidth() / 2;
        center.y = getHeight() / 2;
        destPoint.x = getWidth();
        destPoint.y = getHeight() / 2;
        pathH.moveTo(center.x, center.y);
        pathH.lineTo(destPoint.x, destPoint.y);
        canvas.drawPath(pathH, paint);
    }
    private void drawBackground(Canvas canvas){
        Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.antenna_256_256);
        canvas.drawBitmap(Bitmap.createScaledBitmap(bm, getWidth(), getHeight(), false), 0, 0, null);
    }

    private void drawSatelliteIcon(Canvas canvas, Paint paint){
        Point centerPoint = radiusToPoint((float) (getWidth() / 2), Math.PI / 4.0);
        Bitmap bmSatellite = rotateBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.satellite_elevation), 45);

        canvas.drawBitmap(bmSatellite, centerPoint.x-(bmSatellite.getWidth()/2), centerPoint.y-(bmSatellite.getHeight()/2), null);
    }

    /**
     * Theta is measured clockwise from straight up; y subtracts the cosine term because screen y
     * grows downward. The int casts truncate toward zero.
     */
    private Point polarToPoint(Double radius, Double theta) {
        Point temp = new Point();
        temp.x = (int)(this.center.x + radius * Math.sin(theta));
        temp.y = (int)(this.center.y - radius * Math.cos(theta));
        return temp;
    }

    private RectF getArcRect() {
        Point centerPoint = new Point();
        RectF arcRect = new RectF();
        centerPoint.x = getWidth() / 2;
        centerPoint.y = getHeight() / 2;
        // The radius is four fifths of the width, with integer division before the cast; width 200
        // gives 160 and the point (213, -13). Shifting the rectangle left and down by half its
        // size then gives the square 43.5 to 156.5, centred on the view.
        Point destPoint = radiusToPoint((float) (getWidth() / 5) * 4, Math.PI / 4.0);
        arcRect.top = destPoint.y;
        arcRect.left = centerPoint.x;
        arcRect.right = destPoint.x;
        arcRect.bottom = getHeight()/2;
        arcRect.offset(-1.0f * arcRect.width() / 2, arcRect.height()/2);
        return  arcRect;
    }

    private Point radiusToPoint(Float radius, Double angle){
        return polarToPoint(radius.doubleValue(), angle);
    }

    Paint getPaint(){
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setAntiAlias(true);
        paint.setTextSize(16);
        paint.setTypeface(Typeface.DEFAULT);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        paint.setAlpha(255);
        return paint;
    }

    @Override
    public void onUpdate(TrackerEvent sender, TrackerEvent.EventType event) {
        if(event == TrackerEvent.EventType.Satellite) {
            // Keeps the sender for later draws; unlike SatAzimuthView, visibility is not changed
            // here.
            satellite = (LocationHolder)sender;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Skips drawing at zero size, before layout has given the view dimensions.
        if(getWidth() > 0 && getHeight() > 0){
            Paint paint = getPaint();
            PathEffect path = new DashPathEffect(new float[]{10, 5}, 0);
            paint.setPathEffect(path);
            drawBackground(canvas);
            if(satellite != null && satellite.getSatellite() != null) {
                drawGuideLines(canvas, paint);
                drawSatelliteIcon(canvas, paint);
                drawElevationArc(canvas, paint);
                drawElevationText(canvas);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldWidth, int oldHeight) {
        super.onSizeChanged(w, h, oldWidth, oldHeight);
        // The centre of these bounds is the origin for polarToPoint; it stays (0, 0) until the
        // first size change.
        viewBounds.left = 0;
        viewBounds.top = 0;
        viewBounds.right = w;
        viewBounds.bottom = h;

        center.x =(int) viewBounds.centerX();
        center.y = (int) viewBounds.centerY();

    }
}
