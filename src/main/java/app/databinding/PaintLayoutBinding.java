/*
 * Concrete binding for a FrameLayout that holds a PaintView. The public constructor maps the
 * root's tree into a two-slot array. Slot 0 is the root, kept privately, and slot 1 is the
 * PaintView passed up to the superclass. The dirty-flag overrides only track whether a rebind has
 * been requested.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartpixelator.ui.customview.PaintView;

public class PaintLayoutBinding extends PaintBinding {

// Variable Includes
//--------------------------------------
    private static final ViewDataBinding.IncludedLayouts includes = null;

// Variable Resources
//--------------------------------------
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // This single entry sends the view with this id to slot 1, so the size 2 passed to
        // mapBindings must stay one above the highest slot.
        viewIds.put(2131297204, 1);
    }

// Variables
//--------------------------------------
    private long dirtyFlags = -1;
    private final FrameLayout rootLayout;

// Constructors
//--------------------------------------
    public PaintLayoutBinding(DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 2,
            includes, viewIds));
    }

    private PaintLayoutBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        super(_bindingComponent, _root,  0, (PaintView)bindings[1]);

        this.rootLayout = (FrameLayout)bindings[0];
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
        // requestRebind runs after the lock is released, so scheduling the rebind never happens
        // while this binding's monitor is held.
        requestRebind();
    }

}
