/*
 * Builds InterestGridBase from a 17-slot view tree rooted in a ConstraintLayout. mapBindings fills
 * slot 0 with the root and slots 1 to 16 from the id table, and the private constructor hands
 * those slots to the base in a different order. It binds no data; mDirtyFlags, guarded by the
 * instance lock, only tracks whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartpixelator.ui.customview.InterestView;
import com.obvira.smartpixelator.ui.customview.ShadowProgressButton;

public class InterestGridBinding extends InterestGridBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    // view id -> index in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        // As the casts below require, slots 1 to 3 are Guidelines, 4 is the title, 5 to 15 are
        // InterestViews and 16 is the progress button.
        sViewsWithIds.put(2131296592, 1);
        sViewsWithIds.put(2131296593, 2);
        sViewsWithIds.put(2131296366, 3);
        sViewsWithIds.put(2131297159, 4);
        sViewsWithIds.put(2131296662, 5);
        sViewsWithIds.put(2131296663, 6);
        sViewsWithIds.put(2131296664, 7);
        sViewsWithIds.put(2131296665, 8);
        sViewsWithIds.put(2131296656, 9);
        sViewsWithIds.put(2131296657, 10);
        sViewsWithIds.put(2131296655, 11);
        sViewsWithIds.put(2131296658, 12);
        sViewsWithIds.put(2131296659, 13);
        sViewsWithIds.put(2131296660, 14);
        sViewsWithIds.put(2131296661, 15);
        sViewsWithIds.put(2131296384, 16);
    }

    // views
    private final ConstraintLayout rootLayout;

    public InterestGridBinding(DataBindingComponent bindingComponent, View root) {
        // 17 covers the root slot plus sixteen mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private InterestGridBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // InterestViews are not taken in slot order: interestView1 to interestView3 take slots 11,
        // 9 and 10, interestView4 to interestView7 take 12 to 15, and interestView8 to
        // interestView11 take 5 to 8. The top, left and right guidelines come from slots 3, 1 and
        // 2.
        super(bindingComponent, root, 0
            , (Guideline) bindings[3]
            , (ShadowProgressButton) bindings[16]
            , (Guideline) bindings[1]
            , (Guideline) bindings[2]
            , (InterestView) bindings[11]
            , (InterestView) bindings[9]
            , (InterestView) bindings[10]
            , (InterestView) bindings[12]
            , (InterestView) bindings[13]
            , (InterestView) bindings[14]
            , (InterestView) bindings[15]
            , (InterestView) bindings[5]
            , (InterestView) bindings[6]
            , (InterestView) bindings[7]
            , (InterestView) bindings[8]
            , (TextView) bindings[4]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's mapping tag; setRootTag then associates the root with this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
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
