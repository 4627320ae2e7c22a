/*
 * Concrete binding that maps eight child views by id, keeps the root ConstraintLayout as
 * mboundView0 and passes the children to the RippleActionBinding constructor. mapBindings fills a
 * nine-slot array. The private constructor casts each slot, clears the root's tag, registers the
 * binding on the root and requests a rebind. The layout binds no variables, so executeBindings
 * only resets the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartpixelator.ui.customview.RippleBubbleView;
import com.obvira.smartpixelator.ui.customview.ShadowButton;

public class TaskResultBinding extends RippleActionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // view ids mapped to their binding indices
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot types by index: 1 ImageView, 2 RippleBubbleView, 3 and 4 TextView, 5 ImageButton, 6
        // Button, 7 ShadowButton, 8 TextView.
        sViewsWithIds.put(2131296728, 1);
        sViewsWithIds.put(2131296913, 2);
        sViewsWithIds.put(2131297109, 3);
        sViewsWithIds.put(2131297106, 4);
        sViewsWithIds.put(2131296624, 5);
        sViewsWithIds.put(2131296388, 6);
        sViewsWithIds.put(2131296408, 7);
        sViewsWithIds.put(2131296385, 8);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    private long mDirtyFlags = -1;

    public TaskResultBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Nine slots: the root at 0 plus the eight mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private TaskResultBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Arguments follow the parent's parameter order, not index order: 8, 6, 7, 5, 1, 2, 4, 3.
        // The three TextView slots (8, 4, 3) share a type, so a swap would compile but bind the
        // wrong view.
        super(bindingComponent, root, 0
                , (TextView) bindings[8]
                , (Button) bindings[6]
                , (ShadowButton) bindings[7]
                , (ImageButton) bindings[5]
                , (ImageView) bindings[1]
                , (RippleBubbleView) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's plain tag once mapping is done; setRootTag then stores this binding on
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after all fields are set, leaving the flag at 1 with a rebind requested.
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
        // Reached only after executeBindings has reset the flag to 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
