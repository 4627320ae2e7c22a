/*
 * Concrete binding whose ConstraintLayout root holds the twenty-four zoom editor views. The public
 * constructor has mapBindings walk the root's tree and place each view whose id is in viewIds at
 * its slot in a 25-element array, with slot 0 as the root. The private constructor then casts each
 * slot to the type its superclass parameter expects. No variables are bound, so invalidateAll,
 * hasPendingBindings and executeBindings only manage one dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obvira.smartpixelator.ui.customview.PixelGridView;
import com.otaliastudios.zoom.ZoomLayout;

public class ZoomEditorFullBinding extends ZoomEditorBinding {

// Variable Includes
//--------------------------------------
    private static final ViewDataBinding.IncludedLayouts includes = null;

// Variable Resources
//--------------------------------------
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(2131297252, 1);
        viewIds.put(2131297216, 2);
        viewIds.put(2131296624, 3);
        viewIds.put(2131296629, 4);
        viewIds.put(2131296635, 5);
        viewIds.put(2131296634, 6);
        viewIds.put(2131296626, 7);
        viewIds.put(2131296643, 8);
        viewIds.put(2131297223, 9);
        viewIds.put(2131296732, 10);
        viewIds.put(2131296731, 11);
        viewIds.put(2131297207, 12);
        viewIds.put(2131297205, 13);
        viewIds.put(2131297222, 14);
        viewIds.put(2131296933, 15);
        viewIds.put(2131297224, 16);
        viewIds.put(2131297203, 17);
        viewIds.put(2131296589, 18);
        viewIds.put(2131296356, 19);
        viewIds.put(2131296355, 20);
        viewIds.put(2131296357, 21);
        viewIds.put(2131297213, 22);
        viewIds.put(2131296354, 23);
        // Slots 1 to 24 are each used exactly once, so the count of 25 passed to mapBindings is
        // the highest slot plus one for the root.
        viewIds.put(2131297039, 24);
    }

// Variables
//--------------------------------------
    private long dirtyFlags = -1;
    private final ConstraintLayout rootLayout;

// Constructors
//--------------------------------------
    public ZoomEditorFullBinding(DataBindingComponent _bindingComponent, View _root) {
        // A view that is absent from the inflated tree leaves its slot null, and the field it
        // feeds is then null.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 25,
            includes, viewIds));
    }

    private ZoomEditorFullBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        // Sample of the slot-to-argument mapping: slot 23 is bottomBarrier, 18 guideline, 3
        // backButton, 2 pixelGrid and 1 zoomContainer. Adding a view takes a new viewIds entry,
        // a larger array size and a cast here, all kept in step.
        super(_bindingComponent, _root,  0, (Barrier)bindings[23], (Barrier)bindings[20],
            (Barrier)bindings[19], (Barrier)bindings[21], (Guideline)bindings[18],
            (ImageButton)bindings[3], (ImageButton)bindings[7], (ImageButton)bindings[4],
            (ImageButton)bindings[6], (ImageButton)bindings[5], (ImageButton)bindings[8],
            (ToggleButton)bindings[11], (ImageButton)bindings[10], (RecyclerView)bindings[15],
            (ToggleButton)bindings[24], (View)bindings[17], (View)bindings[13], (View)bindings[12],
            (View)bindings[22], (PixelGridView)bindings[2], (View)bindings[14], (View)bindings[9],
            (View)bindings[16], (ZoomLayout)bindings[1]);

        // Slot 0 comes from the root's own tag, not from viewIds, which is why no entry maps to 0.
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(_root);
        // Turns the initial -1 in dirtyFlags into 1 and schedules a rebind, so hasPendingBindings
        // reports true until executeBindings runs.
        invalidateAll();
    }

// Updating UI
//--------------------------------------
    @Override
    protected void executeBindings() {
        // Clearing to 0 under the same lock that invalidateAll and hasPendingBindings use keeps
        // their reads and writes of the flag ordered across threads.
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
