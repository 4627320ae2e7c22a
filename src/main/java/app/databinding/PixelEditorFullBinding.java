/*
 * Concrete binding whose root is a ConstraintLayout holding the ten editor views. The public
 * constructor has mapBindings fill an eleven-slot array from viewIds. The private constructor
 * casts slots 1 to 10 into the superclass constructor and keeps slot 0 as rootLayout. No variables
 * are bound, so the dirty flag only records that a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartpixelator.ui.customview.PeriscopeView;
import com.obvira.smartpixelator.ui.customview.PixelGridView;
import com.obvira.smartpixelator.ui.customview.VolumeSliderView;

public class PixelEditorFullBinding extends PixelEditorBinding {

// Variable Includes
//--------------------------------------
    private static final ViewDataBinding.IncludedLayouts includes = null;

// Variable Resources
//--------------------------------------
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(2131296624, 1);
        viewIds.put(2131296636, 2);
        viewIds.put(2131296631, 3);
        viewIds.put(2131297211, 4);
        viewIds.put(2131296688, 5);
        viewIds.put(2131296687, 6);
        viewIds.put(2131296627, 7);
        viewIds.put(2131297227, 8);
        viewIds.put(2131296639, 9);
        // Each of slots 1 to 10 is used once. A new view needs a new key here, a larger count in
        // mapBindings and a matching cast below.
        viewIds.put(2131296895, 10);
    }

// Variables
//--------------------------------------
    private long dirtyFlags = -1;
    private final ConstraintLayout rootLayout;

// Constructors
//--------------------------------------
    public PixelEditorFullBinding(DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 11,
            includes, viewIds));
    }

    private PixelEditorFullBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        // Slot order differs from argument order: undoButton is slot 1, colorButton 2, eraseButton
        // 3, divider 4, pixelGrid 5, previewImage 6, redoButton 7, volumeSlider 8, fillButton 9
        // and periscope 10.
        super(_bindingComponent, _root,  0, (ImageButton)bindings[1], (ImageButton)bindings[7],
            (ImageButton)bindings[3], (ImageButton)bindings[2], (ImageButton)bindings[9],
            (ImageView)bindings[6], (PixelGridView)bindings[5], (PeriscopeView)bindings[10],
            (View)bindings[4], (VolumeSliderView)bindings[8]);

        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(_root);
        // Runs last, once every field is set, so the rebind it schedules sees a fully built
        // binding.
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
