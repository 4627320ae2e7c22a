/*
 * Concrete binding over a four-slot tree. The ConstraintLayout root sits in slot 0 and is kept
 * privately, and three mapped views are passed to ShadowButtonRecyclerBase. It binds no values, so
 * its work is clearing the mapping tag, linking the root and managing the pending-rebind flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obvira.smartpixelator.ui.customview.ShadowButton;

public class ShadowButtonRecyclerBinding extends ShadowButtonRecyclerBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    // view id -> index in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297159, 1);
        sViewsWithIds.put(2131296937, 2);
        sViewsWithIds.put(2131296395, 3);
    }

    // views
    private final ConstraintLayout rootLayout;

    public ShadowButtonRecyclerBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root plus three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ShadowButtonRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are handed over in reverse: actionButton takes 3, itemList 2 and emptyText 1.
        super(bindingComponent, root, 0
            , (ShadowButton) bindings[3]
            , (RecyclerView) bindings[2]
            , (TextView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                // With no bound expressions, a pass only marks the binding clean.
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
            // 1 is the only dirty bit used; any non-zero value makes hasPendingBindings return
            // true.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
