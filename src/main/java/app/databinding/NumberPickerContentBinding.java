/*
 * Wires the number picker layout into NumberPickerBinding. mapBindings gathers the root and three
 * views that have ids into a four-slot array. The private constructor casts them into the
 * inherited fields and keeps the root ConstraintLayout separately. A dirty flag, set during
 * construction and cleared when bindings execute, answers hasPendingBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartpixelator.ui.customview.ShadowButton;
import com.obvira.smartpixelator.ui.customview.StyleableNumberPicker;

public class NumberPickerContentBinding extends NumberPickerBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Three ids sit at indices 1 to 3. With the root at 0, the array passed to mapBindings needs
     * four slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final ConstraintLayout rootLayout;
    /**
     * It starts at -1, becomes 1 through invalidateAll and returns to 0 after executeBindings.
     */
    private long mDirtyFlags;

    // View ids mapped to their binding indices
    static {
        sViewsWithIds.put(2131297186, 1);
        sViewsWithIds.put(2131296869, 2);
        sViewsWithIds.put(2131296415, 3);
    }

    public NumberPickerContentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private NumberPickerContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 3 fills okButton, 2 fills numberPicker and 1 fills labelText. The root
        // ConstraintLayout at index 0 is kept apart below.
        super(bindingComponent, root, 0, (ShadowButton) bindings[3], (StyleableNumberPicker) bindings[2], (TextView) bindings[1]);
        this.mDirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The layout tag is cleared first, then setRootTag stores this binding on the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            // No bound expressions exist, so execution only clears the flag. hasPendingBindings
            // then reports false until invalidateAll runs again.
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
