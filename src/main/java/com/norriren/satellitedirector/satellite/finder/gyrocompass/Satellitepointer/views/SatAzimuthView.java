/*
 * Points toward the satellite's azimuth by rotating the whole view. It draws a satellite icon at
 * top centre and a dashed line beneath it; setAzimut turns the view so that top edge faces the
 * look-angle azimuth. A Satellite event shows the view when the holder has a satellite and hides
 * it otherwise; other event types are ignored. The line length comes from the enclosing
 * CompassView, found on attach.
 */
package com.norriren.satellitedirector.satellite.finder.gyrocompass.Satellitepointer.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import compat.CompatHelper;

import satellite.compass.LocationHolder;
import satellite.compass.SatelliteObserver;
import satellite.compass.TrackerEvent;

@SuppressLint("AppCompatCustomView")
public class SatAzimuthView extends ImageView implements SatelliteObserver {

    CompassView compassView = null;
    public SatAzimuthView(Context context, AttributeSet a) {
        super(context, a);
    }

    private void drawDial(Canvas canvas){
        Bitmap ico = BitmapFactory.decodeResource(getResources(), CompatHelper.getSatelliteDrawableId());
        // Drawn 5 pixels below the top and centred horizontally, so rotating about the view centre
        // sweeps it round the dial.
        canvas.drawBitmap(ico, (getWidth()/2)-(ico.getWidth()/2), 5, null);
    }
    private void drawDashedLine(Canvas canvas){
        // Skipped until onAttachedToWindow has found a CompassView parent.
        if(compassView != null) {
            Paint paint = getPaint();
            PathEffect path = new DashPathEffect(new float[] {10, 5}, 0);
            paint.setPathEffect(path);
            Point centralPoint = new Point();
            Point destPoint = new Point();
            centralPoint.x = getWidth() / 2;
            // The line runs straight up from 60 pixels above centre to the compass radius above
            // centre. For a 300 by 300 view with radius 120, it goes from (150, 90) to (150, 30).
            // Without a scale view the radius is 0, so the line ends at the centre.
            centralPoint.y = (getHeight() / 2) - 60;
            destPoint.x = centralPoint.x;
            destPoint.y = (getHeight() / 2) - compassView.getRadius().intValue();
            Path ptpath = new Path();
            ptpath.moveTo(centralPoint.x, centralPoint.y);
            ptpath.lineTo(destPoint.x, destPoint.y);
            canvas.drawPath(ptpath, paint);
        }
    }

    Paint getPaint(){
        Paint paint = new Paint();
        paint.setColor(CompatHelper.getLineColor());
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        paint.setAlpha(255);
        return paint;
    }

    @Override
    public void onUpdate(TrackerEvent sender, TrackerEvent.EventType event) {
        if(event == TrackerEvent.EventType.Satellite && sender instanceof LocationHolder ) {
            LocationHolder satelliteReq = (LocationHolder)sender;
            if(satelliteReq.getSatellite() != null) {
                    this.setVisibility(View.VISIBLE);
                    setAzimut(satelliteReq.getLookAngleAzimuth());
            }
            else
            {
                    this.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if(getParent() instanceof  CompassView){
            compassView = (CompassView) getParent();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawDial(canvas);
        drawDashedLine(canvas);
    }

    public void setAzimut(Integer azimut) {
        // Rotates in degrees clockwise about the pivot, which by default is the view centre.
        setRotation(azimut);
    }

}
