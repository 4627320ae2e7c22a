/*
 * Connects an inflated avatar header view tree to the view fields of AvatarItemBinding. The public
 * constructor has ViewDataBinding.mapBindings collect five views into an array. The private
 * constructor casts the array entries into place. A dirty flag then records whether a rebind is
 * pending. No data values are bound, so a rebind only clears that flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartpixelator.ui.customview.AvatarView;

public class AvatarHeaderBinding2 extends AvatarItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The static block fills this map once. mapBindings reads it to place each view that has an id
     * at its index, and the root takes index 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final ConstraintLayout rootLayout;
    /**
     * A nonzero value means a rebind is pending. The constructor and the three overrides below are
     * what set it.
     */
    private long mDirtyFlags;

    // View ids mapped to their binding indices
    static {
        sViewsWithIds.put(2131296708, 1);
        sViewsWithIds.put(2131296709, 2);
        sViewsWithIds.put(2131296707, 3);
        sViewsWithIds.put(2131297179, 4);
    }

    public AvatarHeaderBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private AvatarHeaderBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Array order and parameter order differ: index 3 becomes badgeImage, 1 becomes
        // avatarView, 2 becomes ringImage and 4 becomes nameText. Reordering either the id map or
        // these casts wires the wrong views.
        super(bindingComponent, root, 0, (ImageView) bindings[3], (AvatarView) bindings[1], (ImageView) bindings[2], (TextView) bindings[4]);
        this.mDirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root's layout tag is cleared before setRootTag stores this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Overwrites the -1 set above with 1 and schedules a rebind through requestRebind.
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
