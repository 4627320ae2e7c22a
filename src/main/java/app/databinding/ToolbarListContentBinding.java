/*
 * Connects the toolbar-and-list view tree to ToolbarListBinding. mapBindings gathers the root and
 * six views that have ids into a seven-slot array. The private constructor casts each into the
 * inherited fields and keeps the root ConstraintLayout in its own field. The overrides maintain a
 * flag that is 1 after invalidateAll and 0 after executeBindings, which hasPendingBindings
 * reports.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class ToolbarListContentBinding extends ToolbarListBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags;

    // View ids mapped to their binding indices
    static {
        // Six ids at indices 1 to 6, plus the root at 0, give the seven-slot array requested
        // below.
        sViewsWithIds.put(2131297184, 1);
        sViewsWithIds.put(2131296627, 2);
        sViewsWithIds.put(2131296632, 3);
        sViewsWithIds.put(2131296638, 4);
        sViewsWithIds.put(2131296628, 5);
        sViewsWithIds.put(2131296929, 6);
    }

    public ToolbarListContentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ToolbarListContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 fills backButton, 5 addButton, 3 menuButton, 4 settingsButton, 6 list and 1
        // titleText. The four ImageButton slots would accept each other's views without a compile
        // error.
        super(bindingComponent, root, 0, (ImageButton) bindings[2], (ImageButton) bindings[5], (ImageButton) bindings[3], (ImageButton) bindings[4], (RecyclerView) bindings[6], (TextView) bindings[1]);
        this.mDirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and schedules a rebind, so a new binding reports pending bindings
        // until it executes.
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
