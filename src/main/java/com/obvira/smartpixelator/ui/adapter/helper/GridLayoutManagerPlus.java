/*
 * A GridLayoutManager whose two standard constructors pass straight to the parent. Because it
 * reports no predictive item animation support, RecyclerView skips the predictive pre-layout pass
 * when items change.
 */
package com.obvira.smartpixelator.ui.adapter.helper;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Same as GridLayoutManager except that supportsPredictiveItemAnimations is overridden to always return false.
 */
public class GridLayoutManagerPlus extends GridLayoutManager {
    public GridLayoutManagerPlus(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }

    public GridLayoutManagerPlus(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
