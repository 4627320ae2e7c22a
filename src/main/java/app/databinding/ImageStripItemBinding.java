/*
 * Concrete strip binding. Five image ids map to the slots 1 to 5, and mapBindings fills a six-slot
 * array with the root FrameLayout in slot 0. The constructor passes the images to
 * ImageStripBinding in first-to-fifth order. dirtyFlags, under the instance lock, records a
 * pending rebind for invalidateAll, hasPendingBindings and executeBindings. No variables are
 * bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartpixelator.R;

public class ImageStripItemBinding extends ImageStripBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdIndexMap;

    static {
        includedLayouts = null;
        viewIdIndexMap = new SparseIntArray();
        // Slots are not in field order: secondImage takes 1, firstImage 2, fifthImage 3,
        // fourthImage 4 and thirdImage 5. That is why the casts below read 2, 1, 5, 4, 3.
        viewIdIndexMap.put(R.id.secondImage, 1);
        viewIdIndexMap.put(R.id.firstImage, 2);
        viewIdIndexMap.put(R.id.fifthImage, 3);
        viewIdIndexMap.put(R.id.fourthImage, 4);
        viewIdIndexMap.put(R.id.thirdImage, 5);
    }
    // views
    @NonNull
    private final FrameLayout rootLayout;

    public ImageStripItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 6 is one above the highest slot, 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewIdIndexMap));
    }

    private ImageStripItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (ImageView) bindings[1]
            , (ImageView) bindings[5]
            , (ImageView) bindings[4]
            , (ImageView) bindings[3]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        // Drops the layout's tag from the root, then stores this binding as the root's tag so it
        // can be found from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Marks the binding dirty with 0x1, then calls requestRebind(). hasPendingBindings() stays true until executeBindings() zeroes the flags.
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
        // Only the flags are reset; no view values are set.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    // dirty flag
    private long dirtyFlags = -1L;
}
