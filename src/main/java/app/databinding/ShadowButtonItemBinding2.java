/*
 * Concrete binding for a ConstraintLayout that holds a ShadowButton, an icon, a RippleBubbleView
 * and two texts. The public constructor maps the root's tree into a six-slot array. The private
 * constructor hands slots 1 to 5 to the superclass and keeps slot 0 as the root. No variables are
 * bound, so the dirty flag only records whether a rebind is pending, and executeBindings clears
 * it.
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
import com.obvira.smartpixelator.ui.customview.ShadowButton;

public class ShadowButtonItemBinding2 extends ShadowButtonBinding {

// Variable Includes
//--------------------------------------
    private static final ViewDataBinding.IncludedLayouts includes = null;

// Variable Resources
//--------------------------------------
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(2131296710, 1);
        viewIds.put(2131297165, 2);
        viewIds.put(2131297164, 3);
        viewIds.put(2131296913, 4);
        // The keys for slots 1 and 4 also map to slots 1 and 4 in ItemRippleBubbleBinding, an
        // ImageView and a RippleBubbleView there as here, and slot 5 holds the ShadowButton.
        viewIds.put(2131296413, 5);
    }

// Variables
//--------------------------------------
    private long dirtyFlags = -1;
    private final ConstraintLayout rootLayout;

// Constructors
//--------------------------------------
    public ShadowButtonItemBinding2(DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 6,
            includes, viewIds));
    }

    private ShadowButtonItemBinding2(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        // Slots are passed as 5, 1, 4, 3, 2, filling shadowButton, iconImage, rippleBubble,
        // titleText and subtitleText in turn.
        super(_bindingComponent, _root,  0, (ShadowButton)bindings[5], (ImageView)bindings[1],
            (RippleBubbleView)bindings[4], (TextView)bindings[3], (TextView)bindings[2]);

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
