/*
 * Concrete slot grid binding that maps twenty child views by id into a twenty-one-slot array,
 * keeps the root FrameLayout privately and passes the rest to SlotGridBinding. Indices come in
 * runs of four, a ConstraintLayout followed by three ImageViews. The constructor reorders them so
 * icons in the same position within a run sit in consecutive fields. After that it clears the
 * root's tag, registers the binding and requests a rebind; executeBindings has no variables to
 * bind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SlotGridImplBinding extends SlotGridBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // view ids mapped to their binding indices
    static {
        sViewsWithIds = new SparseIntArray();
        // Runs of four: 1, 5, 9, 13 and 17 are the layouts, and the three indices after each are
        // icons.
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
    @NonNull
    private final FrameLayout rootFrame;

    /**
     * -1 keeps the binding pending until the constructor's invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1;

    public SlotGridImplBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // 21 slots: the root at 0 and the twenty mapped views at 1 to 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private SlotGridImplBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // For run g from 0 to 4, slotIcon(g+1) is index 4g+2, slotIcon(g+6) is 4g+3,
        // slotIcon(g+11) is 4g+4 and slotLayout(g+1) is 4g+1. For example, slotIcon7 has g=1 and
        // index 7, and slotIcon14 has g=3 and index 16.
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
        // Index 0 is the root; the parent constructor does not receive it.
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        setRootTag(root);
        // Last, after every field is assigned, so the rebind request sees a complete binding.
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
            // There is nothing to bind; clearing the flag ends the pending state that
            // hasPendingBindings reports.
            mDirtyFlags = 0;
        }
    }
}
