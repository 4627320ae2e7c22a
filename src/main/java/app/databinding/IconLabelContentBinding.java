/*
 * Builds the concrete binding for the icon-and-label layout. The public constructor maps a
 * three-slot view array, and the private one casts its entries into IconLabelBinding2's fields.
 * The overrides keep a dirty flag that reports whether a rebind is pending. Executing bindings
 * writes nothing to the views and only resets that flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class IconLabelContentBinding extends IconLabelBinding2 {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Two ids map to indices 1 and 2. The root occupies index 0, which is why the array size below
     * is 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags;

    // View ids mapped to their binding indices
    static {
        sViewsWithIds.put(2131296910, 1);
        sViewsWithIds.put(2131296909, 2);
    }

    public IconLabelContentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private IconLabelContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root at index 0 becomes the inherited rootLayout, index 2 becomes the icon and index
        // 1 the label. For that reason this class keeps no root field of its own.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (ImageView) bindings[2], (TextView) bindings[1]);
        this.mDirtyFlags = -1;
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 1 and requests a rebind, so hasPendingBindings reports true
        // until executeBindings runs.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }
}
