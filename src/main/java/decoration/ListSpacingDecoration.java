package decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves an even gap around each item of a list, so rows or cards do not touch.
 */
public class ListSpacingDecoration extends RecyclerView.ItemDecoration {
    private static final int SPACING_DP = 8;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spacing = Math.round(SPACING_DP * view.getResources().getDisplayMetrics().density);
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
