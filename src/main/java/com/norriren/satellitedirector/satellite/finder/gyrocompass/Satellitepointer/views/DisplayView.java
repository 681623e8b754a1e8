/*
 * Plain ConstraintLayout subclass with only the XML-inflation constructor, usable as a named
 * layout container.
 */
package com.norriren.satellitedirector.satellite.finder.gyrocompass.Satellitepointer.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class DisplayView extends ConstraintLayout {
    public DisplayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
