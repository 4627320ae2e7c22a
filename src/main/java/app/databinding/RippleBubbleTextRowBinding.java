/*
 * Concrete binding for a ConstraintLayout row with a RippleBubbleView and two text views. The
 * public constructor maps the root's view tree into a four-slot array, with slot 0 for the root
 * and slots 1 to 3 from viewIds. The private constructor hands slots 1 to 3 to the superclass.
 * executeBindings has nothing to bind and only resets the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartpixelator.ui.customview.RippleBubbleView;

public class RippleBubbleTextRowBinding extends RippleBubbleTextBinding {

// Variable Includes
//--------------------------------------
    private static final ViewDataBinding.IncludedLayouts includes = null;

// Variable Resources
//--------------------------------------
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(2131296913, 1);
        viewIds.put(2131297166, 2);
        // The key mapped to slot 3 here also maps to slot 3 in ShadowButtonItemBinding2, where it
        // likewise becomes titleText.
        viewIds.put(2131297164, 3);
    }

// Variables
//--------------------------------------
    private long dirtyFlags = -1;
    private final ConstraintLayout rootLayout;

// Constructors
//--------------------------------------
    public RippleBubbleTextRowBinding(DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 4,
            includes, viewIds));
    }

    private RippleBubbleTextRowBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        // Slot 3 goes to titleText and slot 2 to subtitleText, the reverse of the order in which
        // viewIds lists them.
        super(_bindingComponent, _root,  0, (RippleBubbleView)bindings[1], (TextView)bindings[3],
            (TextView)bindings[2]);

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
