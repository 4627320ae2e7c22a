/*
 * Binds the views declared by RecyclerScreenBinding. mapBindings walks the inflated tree into
 * fourteen slots, the root at 0 and thirteen mapped IDs at 1–13. The private constructor casts
 * slots 1–13 into the parent's fields and keeps slot 0 as its own root. No variables are bound, so
 * invalidateAll, hasPendingBindings and executeBindings only set, test and clear dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.obvira.smartpixelator.ui.customview.CircularProgressView;

public class ScreenListBinding extends RecyclerScreenBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * There are thirteen ID-to-slot entries; with the root at slot 0, this gives the 14 passed to
     * mapBindings, so a new entry must raise both.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(2131296458, 1);
        viewsWithIds.put(2131296764, 2);
        viewsWithIds.put(2131296679, 3);
        viewsWithIds.put(2131297126, 4);
        viewsWithIds.put(2131297212, 5);
        viewsWithIds.put(2131296461, 6);
        viewsWithIds.put(2131297171, 7);
        viewsWithIds.put(2131296684, 8);
        viewsWithIds.put(2131296712, 9);
        viewsWithIds.put(2131296564, 10);
        viewsWithIds.put(2131296937, 11);
        viewsWithIds.put(2131297202, 12);
        viewsWithIds.put(2131296811, 13);
    }

    /**
     * Starts at -1, with all bits set, and reaches 0 only in executeBindings.
     */
    private long dirtyFlags = -1L;

    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ScreenListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, includedLayouts, viewsWithIds));
    }

    private ScreenListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to RecyclerScreenBinding's parameters in its field order; for example, slot 10
        // is emptyFrame and slot 11 is the RecyclerView. A slot mix-up fails the cast only when
        // the two views' types differ.
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
                , (android.widget.FrameLayout) bindings[10]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.LinearLayout) bindings[2]
                , (androidx.constraintlayout.widget.Guideline) bindings[13]
                , (androidx.recyclerview.widget.RecyclerView) bindings[11]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[7]
                , (android.view.View) bindings[12]
                , (CircularProgressView) bindings[5]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

}
