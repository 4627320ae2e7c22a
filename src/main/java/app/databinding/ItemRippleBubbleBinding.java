/*
 * Concrete binding for a ConstraintLayout item with an image, two text views and a
 * RippleBubbleView. The public constructor has the library fill a five-slot array from the root's
 * view tree using viewIds. The private constructor passes slots 1 to 4 to the superclass
 * constructor and keeps slot 0 as the root. No variables are bound, so executeBindings only clears
 * the pending flag that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartpixelator.ui.customview.RippleBubbleView;

public class ItemRippleBubbleBinding extends RippleBubbleBinding {

// Variable Includes
//--------------------------------------
    private static final ViewDataBinding.IncludedLayouts includes = null;

// Variable Resources
//--------------------------------------
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(2131296710, 1);
        viewIds.put(2131297163, 2);
        viewIds.put(2131297162, 3);
        // Slot 4 must hold a RippleBubbleView, and the same id key maps to a RippleBubbleView slot
        // in the other ripple-bubble bindings too.
        viewIds.put(2131296913, 4);
    }

// Variables
//--------------------------------------
    private long dirtyFlags = -1;
    private final ConstraintLayout rootLayout;

// Constructors
//--------------------------------------
    public ItemRippleBubbleBinding(DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 5,
            includes, viewIds));
    }

    private ItemRippleBubbleBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        // Slots are passed in the order 1, 4, 3, 2, so the view keyed to slot 3 is given before
        // the one keyed to slot 2.
        super(_bindingComponent, _root,  0, (ImageView)bindings[1], (RippleBubbleView)bindings[4],
            (TextView)bindings[3], (TextView)bindings[2]);

        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(_root);
        invalidateAll();
    }

// Updating UI
//--------------------------------------
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
