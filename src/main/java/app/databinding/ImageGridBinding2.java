/*
 * Maps a 21-slot view tree with a FrameLayout root into ImageGridBase. Slot 0 holds the root, and
 * the twenty ids fill slots 1 to 20 in groups of four: one ConstraintLayout followed by three
 * ImageViews. The private constructor then spreads those slots across the base's numbered fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ImageGridBinding2 extends ImageGridBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    // view id -> index in the bindings array
    static {
        // Slots 1, 5, 9, 13 and 17 are the layouts, and each is followed by three image slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296903, 1);
        sViewsWithIds.put(2131296713, 2);
        sViewsWithIds.put(2131296718, 3);
        sViewsWithIds.put(2131296723, 4);
        sViewsWithIds.put(2131296904, 5);
        sViewsWithIds.put(2131296714, 6);
        sViewsWithIds.put(2131296719, 7);
        sViewsWithIds.put(2131296724, 8);
        sViewsWithIds.put(2131296905, 9);
        sViewsWithIds.put(2131296715, 10);
        sViewsWithIds.put(2131296720, 11);
        sViewsWithIds.put(2131296725, 12);
        sViewsWithIds.put(2131296906, 13);
        sViewsWithIds.put(2131296716, 14);
        sViewsWithIds.put(2131296721, 15);
        sViewsWithIds.put(2131296726, 16);
        sViewsWithIds.put(2131296907, 17);
        sViewsWithIds.put(2131296717, 18);
        sViewsWithIds.put(2131296722, 19);
        sViewsWithIds.put(2131296727, 20);
    }

    // views
    private final FrameLayout rootFrame;

    public ImageGridBinding2(DataBindingComponent bindingComponent, View root) {
        // 21 is one root slot plus twenty mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ImageGridBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Image fields take one column of slots at a time. imageView k (k from 1 to 5) takes slot
        // 4(k-1)+2, imageView 5+k takes 4(k-1)+3, and imageView 10+k takes 4(k-1)+4. For example,
        // imageView3 gets slot 10, imageView6 gets slot 3 and imageView11 gets slot 4.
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
        this.rootFrame = (FrameLayout) bindings[0];
        // Clears the root's mapping tag before setRootTag links the root to this binding.
        this.rootFrame.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial mDirtyFlags with 1 and requests a rebind.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
