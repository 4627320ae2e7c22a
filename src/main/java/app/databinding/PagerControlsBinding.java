/*
 * Supplies CustomPagerBase from a seven-slot view tree whose ConstraintLayout root sits in slot 0
 * and is kept privately. The constructor passes slots 1 to 6 to the base in a reordered sequence,
 * clears the root tag, links the root and schedules a first pass. No values are bound, so
 * executeBindings only clears mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartpixelator.ui.customview.CustomViewPager;

public class PagerControlsBinding extends CustomPagerBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    // view id -> index in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296676, 1);
        sViewsWithIds.put(2131297184, 2);
        sViewsWithIds.put(2131297085, 3);
        sViewsWithIds.put(2131297082, 4);
        sViewsWithIds.put(2131297084, 5);
        sViewsWithIds.put(2131297083, 6);
    }

    // views
    private final ConstraintLayout rootLayout;

    public PagerControlsBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root plus six mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PagerControlsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the base parameters, not the slots: backImage takes 1, previousButton
        // 4, nextButton 6, closeButton 5, pager 3 and pageTitle 2.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageButton) bindings[4]
            , (ImageButton) bindings[6]
            , (ImageButton) bindings[5]
            , (CustomViewPager) bindings[3]
            , (TextView) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                // Clearing the flag makes hasPendingBindings report false until the next
                // invalidateAll.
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
        // Called outside the synchronized block after mDirtyFlags is already 1, so the pass it
        // schedules finds work pending.
        requestRebind();
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
