/*
 * A custom ViewGroup that shows or hides all its children together and spreads them by angle over
 * the upper half of a circle. switchState flips the expanded flag and applies it to every child,
 * with an optional fade-in. onViewAdded gives late-added children the same visibility. onMeasure
 * sizes the children freely, and onLayout places them around the layout's own centre.
 */
package com.norriren.satellitedirector.satellite.finder.gyrocompass.Satellitepointer.capricorn;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * Holds the menu items: expanded, it lays them out on the upper half circle around its centre,
 * where the control sits, from left to right; collapsed, they are hidden.
 */
public class ArcItemLayout extends ViewGroup {
    /**
     * Starts collapsed, so children stay GONE until the first switchState call.
     */
    private boolean expanded = false;

    public ArcItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void switchState(boolean animate) {
        expanded = !expanded;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(expanded ? VISIBLE : GONE);
            // Only expanding animates; collapsing hides the children at once, with no fade-out.
            if (animate && expanded) {
                Animation fadeIn = new AlphaAnimation(0f, 1f);
                fadeIn.setDuration(200);
                child.startAnimation(fadeIn);
            }
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setVisibility(expanded ? VISIBLE : GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // UNSPECIFIED specs let each child take the size it wants. The layout's own size comes
        // from its parent's specs and its minimum size, not from the children.
        measureChildren(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int count = getChildCount();
        // largest becomes the biggest width or height among the children, so the radius leaves
        // half an item of room at the edges.
        int largest = 0;
        for (int i = 0; i < count; i++) {
            largest = Math.max(largest, Math.max(getChildAt(i).getMeasuredWidth(), getChildAt(i).getMeasuredHeight()));
        }
        float centerX = (right - left) / 2f;
        float centerY = (bottom - top) / 2f;
        // Example: a 400 by 300 layout with 60-pixel items gives a radius of (300 - 60) / 2 = 120
        // about the centre (200, 150).
        float radius = (Math.min(right - left, bottom - top) - largest) / 2f;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // 180 degrees is left of the centre and 360 right of it, through straight up.
            double angle = Math.toRadians(180 + (count > 1 ? 180.0 * i / (count - 1) : 90));
            // With three items the angles are 180, 270 and 360 degrees. Screen y grows downward,
            // so sin(270°) = -1 puts the middle item's centre at y = 150 - 120 = 30, above the
            // centre. A single item gets 270, straight up.
            int x = Math.round(centerX + radius * (float) Math.cos(angle)) - child.getMeasuredWidth() / 2;
            int y = Math.round(centerY + radius * (float) Math.sin(angle)) - child.getMeasuredHeight() / 2;
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
        }
    }
}
