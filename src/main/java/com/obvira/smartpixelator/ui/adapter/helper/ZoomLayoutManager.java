package com.obvira.smartpixelator.ui.adapter.helper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvira.smartpixelator.ui.customview.ActivityTypePreviewView;

public class ZoomLayoutManager extends LinearLayoutManager {
    public ZoomLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        // Calling scrollHorizontallyBy with a zero delta after every layout applies the child scaling below without
        // waiting for a scroll.
        scrollHorizontallyBy(0, recycler, state);

    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Scale falls linearly from 1 at the center to 0.8 at d1 = 0.75 * midpoint, and stays 0.8
        // beyond. For example, getWidth() = 1000 gives midpoint 500 and d1 375, so a child 187.5 away
        // gets 0.9.
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        float midpoint = getWidth() / 2.f;
        float d0 = 0.f;
        float d1 = midpoint * 0.75f;
        float s0 = 1.f;
        float s1 = 1.f - 0.2f;

        // Children shrink linearly with their distance from the center, down to s1 at distance d1
        for (int i = 0; i < getChildCount(); ++i) {
            View child = getChildAt(i);
            float childMidpoint = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2.f;
            float d = Math.min(d1, Math.abs(midpoint - childMidpoint));
            float scale = s0 + (s1 - s0) * (d - d0) / (d1 - d0);
            // Every child must be a ViewGroup whose first child is an ActivityTypePreviewView, or
            // these casts throw.
            ActivityTypePreviewView typeView = (ActivityTypePreviewView) ((ViewGroup) child).getChildAt(0);
            typeView.setScale(scale);
        }
        return scrolled;
    }

}
