/*
 * Robolectric tests that draw GraphView with three values into a 340×240 bitmap and read single
 * pixels. In bar mode each bar's colour follows whether its value rose or fell, and in line mode
 * segments join the values with nothing drawn at the first bar's place.
 */
package com.norriren.satellitedirector.satellite.finder.gyrocompass.Satellitepointer.widgets;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GraphViewTest {

    /**
     * The flag passes bar or line mode to setData, and layout sets the size that the pixel
     * coordinates in the tests assume.
     */
    Bitmap draw(boolean bars) {
        GraphView graph = new GraphView(RuntimeEnvironment.getApplication(), null);
        graph.setData(new float[]{50f, 70f, 30f}, "Signal", null, null, bars, false);
        graph.layout(0, 0, 340, 240);
        Bitmap bitmap = Bitmap.createBitmap(340, 240, Bitmap.Config.ARGB_8888);
        graph.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void barsAreColouredByRiseAndFall() {
        Bitmap bitmap = draw(GraphView.defaultMode);
        // bars about 100 px wide from x = 40, reaching down to y = 221
        assertEquals(Color.BLUE, bitmap.getPixel(90, 215));
        assertEquals(Color.GREEN, bitmap.getPixel(190, 215));
        assertEquals(Color.RED, bitmap.getPixel(290, 215));
    }

    @Test
    public void lineFormJoinsTheValues() {
        Bitmap bitmap = draw(!GraphView.defaultMode);
        // 0 is a fully transparent pixel, so line mode draws nothing where the first bar would be.
        assertEquals(0, bitmap.getPixel(90, 215));
        // the rising segment from (91, 120) to (190, 80)
        assertEquals(Color.GREEN, bitmap.getPixel(140, 100));
    }
}
