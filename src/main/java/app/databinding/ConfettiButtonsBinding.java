/*
 * Binds a ten-slot view tree whose root is a ConstraintLayout. The public constructor has
 * mapBindings collect the views, and the private one passes nine of them by position to
 * ConfettiListBinding and keeps the root for itself. No values are bound, so the only state is
 * mDirtyFlags: invalidateAll sets it and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obvira.smartpixelator.ui.customview.ShadowButton;

import nl.dionsegijn.konfetti.KonfettiView;

public class ConfettiButtonsBinding extends ConfettiListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Keys are view ids and values are slots 1 to 9; slot 0 is kept for the root view, which is
     * found without an entry here.
     */
    private static final SparseIntArray sViewsWithIds;

    // view id -> index in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296676, 1);
        sViewsWithIds.put(2131296383, 2);
        sViewsWithIds.put(2131296388, 3);
        sViewsWithIds.put(2131297109, 4);
        sViewsWithIds.put(2131296649, 5);
        sViewsWithIds.put(2131296908, 6);
        sViewsWithIds.put(2131296411, 7);
        sViewsWithIds.put(2131297231, 8);
        sViewsWithIds.put(2131297232, 9);
    }

    // views
    private final ConstraintLayout rootLayout;

    public ConfettiButtonsBinding(DataBindingComponent bindingComponent, View root) {
        // The size 10 is one root slot plus the nine mapped ids, so any index above 9 in the
        // private constructor would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ConfettiButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go to ConfettiListBinding by position, not in slot order: slot 2 first, then
        // 3, 7, 5, 1, 6, 4, 8 and 9. The zero means no observable local fields are tracked.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[2]
            , (Button) bindings[3]
            , (ShadowButton) bindings[7]
            , (ImageView) bindings[5]
            , (ImageView) bindings[1]
            , (RecyclerView) bindings[6]
            , (TextView) bindings[4]
            , (KonfettiView) bindings[8]
            , (KonfettiView) bindings[9]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clearing the root's tag removes the marker used while mapping views; setRootTag then
        // ties the root view to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets mDirtyFlags to 1 after the field initializer has run, so a first executeBindings
        // pass is scheduled.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
