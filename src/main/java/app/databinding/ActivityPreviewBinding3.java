/*
 * Binds a LinearLayout screen holding one ActivityPreviewView, three ImageViews and three
 * TextViews. The public constructor has mapBindings walk the inflated view tree into an eight-slot
 * array. The private constructor hands slots 1–7 to ActivityPreviewBinding2 and keeps slot 0 as
 * its own root. No variables are bound, so the dirty-flag methods only track whether a rebind has
 * been requested, and executeBindings just clears that flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.obvira.smartpixelator.ui.customview.ActivityPreviewView;

public class ActivityPreviewBinding3 extends ActivityPreviewBinding2  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Maps each view ID to its slot in the bindings array. The seven entries fill slots 1–7, and
     * slot 0 is the root, which is why mapBindings is asked for 8 slots.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(2131297192, 1);
        viewsWithIds.put(2131296683, 2);
        viewsWithIds.put(2131297137, 3);
        viewsWithIds.put(2131296733, 4);
        viewsWithIds.put(2131297138, 5);
        viewsWithIds.put(2131296685, 6);
        viewsWithIds.put(2131297136, 7);
    }

    /**
     * Starts with every bit set, so the binding counts as pending until the first executeBindings.
     * The invalidateAll call in the constructor narrows it to 0x1.
     */
    private long dirtyFlags = -1L;

    private final LinearLayout rootLayout;

    public ActivityPreviewBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewsWithIds));
    }

    private ActivityPreviewBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (ActivityPreviewView) bindings[1]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the mapping step read from the root, once the root has been found and
        // stored.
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
