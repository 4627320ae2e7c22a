/*
 * Pads each item of a RecyclerView with half the gap on both its left and right.
 */
package app.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps a fixed gap between neighbouring items of a horizontal list: half of it on each side of
 * every item. The gap is given in pixels.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Integer half of the requested gap. Odd values lose a pixel: 9 gives 4 on each side, so two
     * neighbours end up 8 apart.
     */
    private final int halfSpacing;

    public SpacingItemDecoration(int spacingPx, Context context) {
        this.halfSpacing = spacingPx / 2;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Edge items also get the half gap on their outer side, so the list's first and last items
        // are inset by halfSpacing.
        outRect.left = halfSpacing;
        outRect.right = halfSpacing;
    }
}
