/*
 * Concrete dialog buttons binding that finds its views by id, passes them to DialogButtonsBinding
 * and keeps the root LinearLayout in a private field. The public constructor runs mapBindings. The
 * private one casts each slot, clears the root's tag, registers the binding on the root and marks
 * it dirty. The layout binds no variables, so executeBindings only clears the flag that
 * invalidateAll set and hasPendingBindings reads.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartpixelator.ui.customview.ShadowButton;

public class DialogButtonsLinearBinding extends DialogButtonsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // view ids mapped to their binding indices
    static {
        sViewsWithIds = new SparseIntArray();
        // Index 1 feeds messageText, 2 cancelButton and 3 confirmButton; index 0 is left for the
        // root.
        sViewsWithIds.put(2131297148, 1);
        sViewsWithIds.put(2131296396, 2);
        sViewsWithIds.put(2131296400, 3);
    }
    @NonNull
    private final LinearLayout contentLayout;

    /**
     * Starts with every bit set, so hasPendingBindings reports true from construction until the
     * first executeBindings.
     */
    private long mDirtyFlags = -1;

    public DialogButtonsLinearBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 4 covers the root at index 0 plus the three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DialogButtonsLinearBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ShadowButton) bindings[2]
                , (ShadowButton) bindings[3]
                , (TextView) bindings[1]
        );
        contentLayout = (LinearLayout) bindings[0];
        // Clears the root's plain tag once mapBindings has used it; setRootTag then attaches this
        // binding to the root.
        contentLayout.setTag(null);
        setRootTag(root);
        // Called last so every field is set before a rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting under the same lock as invalidateAll keeps hasPendingBindings consistent
            // with the last write.
            mDirtyFlags = 0;
        }
    }
}
