/*
 * Swaps the pager's internal Scroller, found by reflection, for one whose startScroll calls always
 * use a stored duration instead of the one the caller computes. A page change therefore animates
 * for the same time however far it travels. setScrollDuration changes that stored time, and only
 * when the swap worked.
 */
package com.obvira.smartpixelator.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class CustomViewPager extends ViewPager {

    private DurationScroller scroller = null;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller();
    }

    // Replaces the pager's internal scroller so the scroll duration can be controlled
    private void initScroller() {
        try {
            // The field is looked up by the exact name "v"; if ViewPager has no such field, the
            // exception leaves scroller null and the pager keeps its own scroller.
            Field scrollerField = ViewPager.class.getDeclaredField("v");
            scrollerField.setAccessible(true);
            scroller = new DurationScroller(getContext(), new DecelerateInterpolator());
            scrollerField.set(this, scroller);
        } catch (Exception e) {
            // Keep the default scroller
        }
    }

    /**
     * Does nothing when the reflective swap failed and scroller is null; otherwise it affects
     * scrolls started after the call.
     */
    public void setScrollDuration(int durationMillis) {
        if (scroller != null)
            scroller.setDuration(durationMillis);
    }

    private class DurationScroller extends Scroller {
        private int duration = 500;

        public DurationScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        @Override
        public void startScroll(int x, int y, int dx, int dy, int duration) {
            // The caller's duration is ignored, so every page animation lasts the stored value,
            // 500 ms unless setScrollDuration changed it.
            super.startScroll(x, y, dx, dy, this.duration);
        }

        @Override
        public void startScroll(int x, int y, int dx, int dy) {
            super.startScroll(x, y, dx, dy, duration);
        }
    }
}
