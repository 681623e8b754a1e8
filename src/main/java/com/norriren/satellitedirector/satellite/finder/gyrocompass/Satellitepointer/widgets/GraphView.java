/*
 * Draws a chart of values on a fixed 0–100 scale, either as bars or as a polyline, with grid lines
 * for each axis label. setData replaces the values, title, labels and mode flags, and onDraw
 * renders them inside a 40 px left margin and 20 px top and bottom margins. One shared Paint
 * serves all drawing, so each step sets the color, alignment or stroke it needs before use.
 * Segments are colored by comparing each value with the one before it.
 */
package com.norriren.satellitedirector.satellite.finder.gyrocompass.Satellitepointer.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

public class GraphView extends View {
    /**
     * Static and shared by all instances. onDraw draws bars only when an instance's coloredBars
     * equals this value, so changing it flips the mode of every graph.
     */
    public static boolean defaultMode = true;
    private boolean coloredBars;
    private Paint paint;
    private String title;
    private boolean titleOverlay;
    private float[] values;
    private String[] xLabels;
    private String[] yLabels;

    public GraphView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.values = new float[0];
        this.xLabels = new String[0];
        this.yLabels = new String[0];
        this.title = "";
        this.coloredBars = defaultMode;
        this.titleOverlay = true;
        this.paint = new Paint();
    }

    // Draws large bold text with a light shadow and a darkened foreground.
    private void drawOutlinedText(String text, Paint textPaint, float left, float graphWidth, float graphHeight, Canvas canvas) {
        Typeface typeface = textPaint.getTypeface();
        float textSize = textPaint.getTextSize();
        int color = textPaint.getColor();
        // 48 dp converted to pixels, with +0.5 rounding before truncation.
        int sizePx = (int) (getContext().getResources().getDisplayMetrics().density * 48.0f + 0.5f);
        float halfWidth = graphWidth / 2.0f;
        float x = left + halfWidth;
        float y = sizePx + (graphHeight / 2.0f);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextSize(sizePx);
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        // A white copy offset by +1,+1 sits under a darkened copy at −1,−1, so the text shows a
        // light edge on one side.
        canvas.drawText(text, x + 1.0f, y + 1.0f, textPaint);
        textPaint.setColor(darkenColor(color));
        canvas.drawText(text, x - 1.0f, y - 1.0f, textPaint);
        // Only the typeface and size are put back. The color and alignment stay changed, and
        // onDraw sets them again before its next use.
        textPaint.setTypeface(typeface);
        textPaint.setTextSize(textSize);
    }

    /**
     * Blue for the first value and for an unchanged value, green for a rise and red for a fall
     * relative to the previous element.
     */
    @SuppressLint({"RestrictedApi"})
    private int barColor(float[] data, int index) {
        int color = Color.BLUE;
        if (index == 0) {
            return Color.BLUE;
        }
        if (data[index] > data[index - 1]) {
            color = Color.GREEN;
        }
        if (data[index] < data[index - 1]) {
            return Color.RED;
        }
        return color;
    }

    /**
     * Scales hue, saturation and value each by 0.7. Scaling the hue also shifts the color, for
     * example pure blue at hue 240 becomes hue 168.
     */
    private int darkenColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[0] = hsv[0] * 0.7f;
        hsv[1] = hsv[1] * 0.7f;
        hsv[2] = hsv[2] * 0.7f;
        return Color.HSVToColor(hsv);
    }

    /**
     * Both bounds are fixed, so the range is always 100 and values are read as percentages.
     */
    private float getMax() {
        return 100.0f;
    }

    private float getMin() {
        return 0.0f;
    }

    /**
     * A null values array or title keeps the previous one, while null label arrays become empty,
     * which removes their grid lines.
     */
    public void setData(float[] values, String title, String[] xLabels, String[] yLabels, boolean coloredBars, boolean titleOverlay) {
        if (values != null) {
            this.values = values;
        }
        if (title != null) {
            this.title = title;
        }
        if (xLabels == null) {
            this.xLabels = new String[0];
        } else {
            this.xLabels = xLabels;
        }
        if (yLabels == null) {
            this.yLabels = new String[0];
        } else {
            this.yLabels = yLabels;
        }
        this.coloredBars = coloredBars;
        this.titleOverlay = titleOverlay;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        this.paint.setTypeface(Typeface.SANS_SERIF);
        float height = getHeight();
        float width = getWidth() - 1;
        float max = getMax();
        float min = getMin();
        float range = max - min;
        // Plot area after the margins: 20 px top and bottom, and 40 px on the left for the y
        // labels.
        float graphHeight = height - 40.0f;
        float graphWidth = width - 40.0f;
        this.paint.setTextAlign(Paint.Align.LEFT);
        int yDivisions = this.yLabels.length - 1;
        for (int i = 0; i < this.yLabels.length; i++) {
            this.paint.setColor(Color.DKGRAY);
            // Grid lines are spaced evenly from y = 20 downward, so yLabels[0] is at the top.
            float y = graphHeight / yDivisions * i + 20.0f;
            canvas.drawLine(40.0f, y, width, y, this.paint);
            this.paint.setColor(Color.WHITE);
            canvas.drawText(this.yLabels[i], 0.0f, y, this.paint);
        }
        int xDivisions = this.xLabels.length - 1;
        for (int i2 = 0; i2 < this.xLabels.length; i2++) {
            this.paint.setColor(Color.DKGRAY);
            float x = graphWidth / xDivisions * i2 + 40.0f;
            canvas.drawLine(x, height - 20.0f, x, 20.0f, this.paint);
            this.paint.setTextAlign(Paint.Align.CENTER);
            // The first x label is left-aligned and the last right-aligned so they stay inside the
            // view. The others are centered on their grid line.
            if (i2 == this.xLabels.length - 1) {
                this.paint.setTextAlign(Paint.Align.RIGHT);
            }
            if (i2 == 0) {
                this.paint.setTextAlign(Paint.Align.LEFT);
            }
            this.paint.setColor(Color.WHITE);
            canvas.drawText(this.xLabels[i2], x, height - 4.0f, this.paint);
        }
        if (!this.titleOverlay) {
            this.paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(this.title, graphWidth / 2.0f + 40.0f, 20 - 4, this.paint);
        }
        if (max != min) {
            this.paint.setColor(Color.LTGRAY);
            // Bars are drawn when coloredBars equals defaultMode. Otherwise a line joins
            // consecutive values.
            if (this.coloredBars == defaultMode) {
                float barWidth = graphWidth / this.values.length;
                for (int i3 = 0; i3 < this.values.length; i3++) {
                    this.paint.setColor(barColor(this.values, i3));
                    float barLeft = (barWidth * i3) + 40.0f;
                    // The bar top is 20 + graphHeight − (value/100)·graphHeight. With height 240,
                    // graphHeight is 200, so a value of 75 gives a bar from 70 down to 221. The −1
                    // in the width leaves a 1 px gap between bars.
                    canvas.drawRect(barLeft, 20.0f - (this.values[i3] - min) / range * graphHeight + graphHeight, barLeft + (barWidth - 1.0f), height - 19.0f, this.paint);
                }
            } else {
                this.paint.setStrokeWidth(3.0f);
                float step = graphWidth / this.values.length;
                float halfStep = step / 2.0f;
                float previousValue = 0.0f;
                for (int i4 = 0; i4 < this.values.length; i4++) {
                    this.paint.setColor(barColor(this.values, i4));
                    float scaledValue = graphHeight * ((this.values[i4] - min) / range);
                    if (i4 > 0) {
                        // Each segment joins the centers of two adjacent slots and takes its color
                        // from the later value.
                        canvas.drawLine(((i4 - 1) * step) + 41.0f + halfStep, (20.0f - previousValue) + graphHeight, (step * i4) + 41.0f + halfStep, (20.0f - scaledValue) + graphHeight, this.paint);
                    }
                    previousValue = scaledValue;
                }
                // The stroke is reset because the same Paint draws the next frame's grid lines.
                this.paint.setStrokeWidth(1.0f);
            }
        }
        // The overlay title is drawn last so it covers the data.
        if (this.titleOverlay) {
            drawOutlinedText(this.title, this.paint, 40.0f, graphWidth, graphHeight, canvas);
        }
    }
}
