/*
 * Wires a layout whose root is a ScrollView into ShadowButtonsBinding. mapBindings fills a
 * four-slot array: the root at 0 and three views that have ids at 1 to 3. The private constructor
 * casts them into the inherited fields and keeps the ScrollView itself in mboundView0. The dirty
 * flag only records whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartpixelator.ui.customview.ShadowButton;

public class ShadowScrollBinding extends ShadowButtonsBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final ScrollView mboundView0;
    private long mDirtyFlags;

    // View ids mapped to their binding indices
    static {
        sViewsWithIds.put(2131297168, 1);
        sViewsWithIds.put(2131296403, 2);
        sViewsWithIds.put(2131296404, 3);
    }

    public ShadowScrollBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ShadowScrollBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 2 fills primaryButton, 3 fills secondaryButton and 1 fills label.
        super(bindingComponent, root, 0, (ShadowButton) bindings[2], (ShadowButton) bindings[3], (TextView) bindings[1]);
        this.mDirtyFlags = -1;
        // The root here is a ScrollView, so changing the layout's root type needs this cast
        // changed too.
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 1 and schedules a rebind, so a new binding starts with
        // pending bindings.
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
