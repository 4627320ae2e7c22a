package app.swipe;

import app.ui.adapters.ProfileAdapter;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.obvira.smartpixelator.R;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.TimeUnit;

/**
 * Callback that reports removals through deleteSubject, from onSwiped and from clearView when a drag ends
 * with the item past the threshold line.
 */
public class SwipeDeleteCallback extends ItemTouchHelper.Callback {

    public final PublishSubject<Integer> deleteSubject = PublishSubject.create();
    private View backgroundView;
    /**
     * Compared with a y value from getLocationOnScreen, so it must be a screen coordinate, not one
     * local to a view.
     */
    private float swipeThreshold;
    /**
     * Set while an active drag holds the item's center past the threshold. It stays set after
     * release until restoreViews or reset clears it.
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
        return swipeEnabled ? makeMovementFlags(51, 0) : makeMovementFlags(0, 0);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return swipeEnabled;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        deleteSubject.onNext(viewHolder.getAdapterPosition());
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {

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

        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }


    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);

        // check if swipe ended on red bg
        if (highlighted) {
            // Kept so reset can later make this holder's views visible again.
            pendingViewHolder = viewHolder;
            deleteSubject.onNext(viewHolder.getAdapterPosition());
        } else {
            ((ProfileAdapter.ItemViewHolder) viewHolder).primaryView.setVisibility(View.VISIBLE);
            ((ProfileAdapter.ItemViewHolder) viewHolder).secondaryView.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);

        // hide item in view on drag
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            ((ProfileAdapter.ItemViewHolder) viewHolder).primaryView.setVisibility(View.INVISIBLE);
            ((ProfileAdapter.ItemViewHolder) viewHolder).secondaryView.setVisibility(View.INVISIBLE);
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
    public void reset() {
        // restoreViews reads pendingViewHolder 300 ms later on the main thread, so nothing may
        // clear it in between.
        if (pendingViewHolder != null) {
            Completable.timer(300, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::restoreViews);
        } else {
            pendingViewHolder = null;
            highlighted = false;
        }
    }

    /**
     * Also shows itemView again, undoing the hide in onChildDraw, then resets state so the next drag starts
     * unhighlighted.
     */
    private void restoreViews() throws Exception {
        pendingViewHolder.itemView.setVisibility(View.VISIBLE);
        ((ProfileAdapter.ItemViewHolder) pendingViewHolder).primaryView.setVisibility(View.VISIBLE);
        ((ProfileAdapter.ItemViewHolder) pendingViewHolder).secondaryView.setVisibility(View.VISIBLE);

        pendingViewHolder = null;
        highlighted = false;
    }

    public void setSwipeEnabled(boolean enable) {
        // isLongPressDragEnabled() returns this same flag.
        swipeEnabled = enable;
    }
}
