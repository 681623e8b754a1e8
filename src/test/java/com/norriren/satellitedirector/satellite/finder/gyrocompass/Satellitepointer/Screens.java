package com.norriren.satellitedirector.satellite.finder.gyrocompass.Satellitepointer;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves what an activity shows as a PNG under target/ (needs @GraphicsMode(NATIVE)).
 */
public final class Screens {
    /**
     * Writes target/<name>.png relative to the working directory, overwriting any earlier file of
     * that name. The target directory must exist, or FileOutputStream throws.
     */
    public static File save(Activity activity, String name) throws IOException {
        View screen = activity.getWindow().getDecorView();
        // lays out what changed since the last frame, as the next frame would
        screen.measure(View.MeasureSpec.makeMeasureSpec(screen.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screen.getHeight(), View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, screen.getWidth(), screen.getHeight());
        // The decor view must already have a nonzero size, since createBitmap rejects a width or
        // height of 0.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File file = new File("target", name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
