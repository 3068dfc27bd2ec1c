package com.ralvalin.vjnews.utils;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Scroller that always scrolls with its own configured duration.
 */
public class CustomScroller extends Scroller {
    /**
     * Bounds, in ms, applied only by setCustomDuration().
     */
    private static final int MIN = 0;
    private static final int MAX = 3000;
    private int mDuration = 0;

    public CustomScroller(Context context, Interpolator interpolator, int duration) {
        super(context, interpolator);
        // Stored as given; the constructor does not clamp it.
        mDuration = duration;

    }


    /**
     * Start scrolling by providing a starting point and the distance to travel.
     *
     * @param startX   Starting point of the scroll (X)
     * @param startY   Starting point of the scroll (Y)
     * @param dx       Distance to travel along the X axis.
     * @param dy       Distance to travel along the Y axis.
     * @param duration Ignored; the custom duration is used instead
     */
    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // Ignore received duration, use the custom one
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

    public int getCustomDuration() {
        return mDuration;
    }

    /**
     * Set custom duration, clamped between MIN and MAX
     *
     * @param duration Duration in milliseconds from the start of the scroll
     */
    public void setCustomDuration(int duration) {
        // Zero or negative gives 0; 3000 or more gives 3000, e.g. 5000 becomes 3000.
        if (duration <= 0) {
            mDuration = MIN;
        } else if (duration >= MAX) {
            mDuration = MAX;
        } else {
            mDuration = duration;
        }

    }
}
