/*
 * Concrete image grid binding. Twenty view ids map to the slots 1 to 20, and mapBindings fills a
 * 21-slot array with the root FrameLayout in slot 0. The constructor regroups the slots into
 * ImageGridBinding's parameter order. dirtyFlags, under the instance lock, is set by
 * invalidateAll, tested by hasPendingBindings and cleared by executeBindings. No variables are
 * bound, so a pass sets nothing on the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartpixelator.R;

public class ImageGridItemBinding extends ImageGridBinding  {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdIndexMap;

    static {
        includedLayouts = null;
        viewIdIndexMap = new SparseIntArray();
        // Slots run row by row. Each row takes slot 4k+1 (1, 5, 9, 13, 17) and is followed by its
        // three images, with row N holding gridImageN, gridImage(N+5) and gridImage(N+10). For row
        // 2 that gives slots 5, 6, 7 and 8 for gridRow2, gridImage2, gridImage7 and gridImage12.
        viewIdIndexMap.put(R.id.gridRow1, 1);
        viewIdIndexMap.put(R.id.gridImage1, 2);
        viewIdIndexMap.put(R.id.gridImage6, 3);
        viewIdIndexMap.put(R.id.gridImage11, 4);
        viewIdIndexMap.put(R.id.gridRow2, 5);
        viewIdIndexMap.put(R.id.gridImage2, 6);
        viewIdIndexMap.put(R.id.gridImage7, 7);
        viewIdIndexMap.put(R.id.gridImage12, 8);
        viewIdIndexMap.put(R.id.gridRow3, 9);
        viewIdIndexMap.put(R.id.gridImage3, 10);
        viewIdIndexMap.put(R.id.gridImage8, 11);
        viewIdIndexMap.put(R.id.gridImage13, 12);
        viewIdIndexMap.put(R.id.gridRow4, 13);
        viewIdIndexMap.put(R.id.gridImage4, 14);
        viewIdIndexMap.put(R.id.gridImage9, 15);
        viewIdIndexMap.put(R.id.gridImage14, 16);
        viewIdIndexMap.put(R.id.gridRow5, 17);
        viewIdIndexMap.put(R.id.gridImage5, 18);
        viewIdIndexMap.put(R.id.gridImage10, 19);
        viewIdIndexMap.put(R.id.gridImage15, 20);
    }
    // views
    @NonNull
    private final FrameLayout rootLayout;

    public ImageGridItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is one more than the highest slot, 20, because slot 0 holds the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, includedLayouts, viewIdIndexMap));
    }

    private ImageGridItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Reorders the slots into image-number order: image n sits in row ((n-1) mod 5)+1 at
        // position (n-1)/5. So gridImage7 is the second image of row 2, in slot 7, and goes in as
        // seventhImage. The row layouts come from slots 1, 5, 9, 13 and 17.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (ImageView) bindings[6]
            , (ImageView) bindings[10]
            , (ImageView) bindings[14]
            , (ImageView) bindings[18]
            , (ImageView) bindings[3]
            , (ImageView) bindings[7]
            , (ImageView) bindings[11]
            , (ImageView) bindings[15]
            , (ImageView) bindings[19]
            , (ImageView) bindings[4]
            , (ImageView) bindings[8]
            , (ImageView) bindings[12]
            , (ImageView) bindings[16]
            , (ImageView) bindings[20]
            , (ConstraintLayout) bindings[1]
            , (ConstraintLayout) bindings[5]
            , (ConstraintLayout) bindings[9]
            , (ConstraintLayout) bindings[13]
            , (ConstraintLayout) bindings[17]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the layout's tag on the root, then setRootTag stores this binding there for later
        // lookup from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Sets dirtyFlags to 0x1, then calls requestRebind(). hasPendingBindings() stays true until executeBindings() clears it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only zeroes the flags; no view values are applied.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    // dirty flag
    private long dirtyFlags = -1L;
}
