/*
 * Gives every item the same inset on all four sides, whatever its position. Two neighbours
 * therefore end up a full spacing apart, while the outer edges get only half.
 */
package decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.common.ImageUtils;

/**
 * Keeps every item of a list or grid apart by the same spacing on each side (half of it on each
 * item, so neighbours are a full spacing apart).
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;

    public GridSpacingDecoration() {
        // Default spacing is ImageUtils.dpToPx(8), truncated to int.
        this((int) ImageUtils.dpToPx(8));
    }

    public GridSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Integer halving drops an odd pixel: spacing 9 gives 4 per side and 8 between items.
        int half = spacing / 2;
        outRect.set(half, half, half, half);
    }
}
