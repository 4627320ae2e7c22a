/*
 * Concrete progress guide binding. mapBindings collects the root ConstraintLayout and six
 * id-mapped views into a seven-slot array, and the private constructor casts them into
 * ProgressGuideBinding's fields, keeping the root in a private field. It then clears the root's
 * tag, registers the binding and requests a rebind. executeBindings has no variables to bind and
 * only resets the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ProgressGuideLayoutBinding extends ProgressGuideBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // view ids mapped to their binding indices
    static {
        sViewsWithIds = new SparseIntArray();
        // Index order runs opposite to field order for icons and texts: 1 bottomIcon, 2
        // middleIcon, 3 topIcon, 4 subtitleText, 5 titleText, 6 guideline.
        sViewsWithIds.put(2131296696, 1);
        sViewsWithIds.put(2131296690, 2);
        sViewsWithIds.put(2131296689, 3);
        sViewsWithIds.put(2131297112, 4);
        sViewsWithIds.put(2131297111, 5);
        sViewsWithIds.put(2131296591, 6);
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    private long mDirtyFlags = -1;

    public ProgressGuideLayoutBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Seven slots: the root at 0 plus six mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ProgressGuideLayoutBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The three ImageView slots share a type, so passing 3, 2, 1 in that order is what puts
        // index 3 in topIcon and index 1 in bottomIcon.
        super(bindingComponent, root, 0
                , (Guideline) bindings[6]
                , (ImageView) bindings[3]
                , (ImageView) bindings[2]
                , (ImageView) bindings[1]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
        );
        // Index 0 is the root, which the parent constructor does not receive.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Last, after all fields are set; leaves mDirtyFlags at 1 with a rebind requested.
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
        // Resetting to 0 makes hasPendingBindings return false until the next invalidateAll.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
