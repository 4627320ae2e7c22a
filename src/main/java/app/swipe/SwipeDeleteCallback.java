package app.swipe;

import Z3.MainScheduler;
import app.ui.adapters.ItemsAdapter;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.TimeUnit;

/**
 * Callback that reports removals through deleteSubject, from B and from clearView when a drag ends
 * with the item past the threshold line.
 */
public class SwipeDeleteCallback extends ItemTouchHelper.Callback {

    public final v4.b_2<Integer> deleteSubject = v4.b_2.b0();
    private View backgroundView;
    /**
     * Compared with a y value from getLocationOnScreen, so it must be a screen coordinate, not one
     * local to a view.
     */
    private float swipeThreshold;
    /**
     * Set while an active drag holds the item's center past the threshold. It stays set after
     * release until restoreViews or F clears it.
     */
    private boolean highlighted;
    private RecyclerView.ViewHolder pendingViewHolder;
    private boolean swipeEnabled;

    public SwipeDeleteCallback(View backgroundView, float swipeThreshold) {
        this.backgroundView = backgroundView;
        this.swipeThreshold = swipeThreshold;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return swipeEnabled ? t(51, 0) : t(0, 0);
    }

    @Override
    public boolean r() {
        return swipeEnabled;
    }

    @Override
    public boolean q() {
        return false;
    }

    @Override
    public boolean y(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void B(RecyclerView.ViewHolder viewHolder, int direction) {
        deleteSubject.e(viewHolder.m());
    }

    @Override
    public void u(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {

        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {

            // Only updated while the finger is down, so the state at release is kept through the
            // settle animation.
            if (isViewAboveThreshold(viewHolder.itemView, swipeThreshold) && isCurrentlyActive) {
                backgroundView.setBackgroundResource(R.drawable.bg_swipe_remove_red);
                highlighted = true;

            } else if (isCurrentlyActive) {
                highlighted = false;
                backgroundView.setBackgroundResource(R.drawable.bg_swipe_remove);
            }
        }

        // After release, a highlighted item is hidden so it is not seen animating back into its
        // slot.
        if (!isCurrentlyActive) {
            if (highlighted && viewHolder.itemView.getVisibility() == View.VISIBLE) {
                viewHolder.itemView.setVisibility(View.INVISIBLE);
            }
        }

        super.u(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }


    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);

        // check if swipe ended on red bg
        if (highlighted) {
            // Kept so F can later make this holder's views visible again.
            pendingViewHolder = viewHolder;
            deleteSubject.e(viewHolder.m());
        } else {
            ((ItemsAdapter.ItemViewHolder) viewHolder).primaryView.setVisibility(View.VISIBLE);
            ((ItemsAdapter.ItemViewHolder) viewHolder).secondaryView.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void A(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.A(viewHolder, actionState);

        // hide item in view on drag
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            ((ItemsAdapter.ItemViewHolder) viewHolder).primaryView.setVisibility(View.INVISIBLE);
            ((ItemsAdapter.ItemViewHolder) viewHolder).secondaryView.setVisibility(View.INVISIBLE);
        }
    }

    private boolean isViewAboveThreshold(View view, float yThreshold) {

        int[] loc = new int[2];
        view.getLocationOnScreen(loc);

        // For example, a top at 800 px and a height of 200 give 900, which passes a threshold of
        // 850.
        float y = loc[1] + view.getMeasuredHeight() / 2f;

        // check if the view's center lies past the threshold line
        return y > yThreshold;
    }

    // restores the hidden item views after a short delay
    @SuppressLint("CheckResult")
    public void F() {
        // restoreViews reads pendingViewHolder 300 ms later on the main thread, so nothing may
        // clear it in between.
        if (pendingViewHolder != null) {
            W3.b_2.v(300, TimeUnit.MILLISECONDS)
                    .n(MainScheduler.a())
                    .r(this::restoreViews);
        } else {
            pendingViewHolder = null;
            highlighted = false;
        }
    }

    /**
     * Also shows itemView again, undoing the hide in u, then resets state so the next drag starts
     * unhighlighted.
     */
    private void restoreViews() throws Exception {
        pendingViewHolder.itemView.setVisibility(View.VISIBLE);
        ((ItemsAdapter.ItemViewHolder) pendingViewHolder).primaryView.setVisibility(View.VISIBLE);
        ((ItemsAdapter.ItemViewHolder) pendingViewHolder).secondaryView.setVisibility(View.VISIBLE);

        pendingViewHolder = null;
        highlighted = false;
    }

    public void G(boolean enable) {
        // r() returns this same flag.
        swipeEnabled = enable;
    }
}
