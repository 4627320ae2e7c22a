/*
 * Concrete binding whose whole layout is one ExerciseItemListView that is also the root. With no
 * ids to map, mapBindings fills only index 0, and that slot goes to the ExerciseListBinding
 * constructor. The dirty-flag cycle then runs with no variables to bind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartpixelator.ui.customview.ExerciseItemListView;

public class ExerciseItemListBinding extends ExerciseListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1;

    public ExerciseItemListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot, for the root alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ExerciseItemListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ExerciseItemListView) bindings[0]
        );
        // exerciseList came from bindings[0], the root, so the tag is cleared on the same view
        // that setRootTag then registers.
        exerciseList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks one pending pass; requestRebind schedules executeBindings, which resets the
            // flag to 0.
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
            mDirtyFlags = 0;
        }
    }
}
