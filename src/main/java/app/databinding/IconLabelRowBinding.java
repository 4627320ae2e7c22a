/*
 * Concrete binding for a LinearLayout row holding an icon and a label. The public constructor has
 * the library map the root's view tree into a three-slot array, and the private constructor casts
 * each slot to the field it fills. With no bound variables, the dirty-flag methods only track
 * whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class IconLabelRowBinding extends IconLabelBinding {

// Variable Includes
//--------------------------------------
    private static final ViewDataBinding.IncludedLayouts includes = null;

// Variable Resources
//--------------------------------------
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Each put maps a view id to a slot in the array that mapBindings fills, so the view keyed
        // to 1 becomes labelText and the one keyed to 2 becomes iconImage.
        viewIds.put(2131297141, 1);
        viewIds.put(2131296699, 2);
    }

// Variables
//--------------------------------------
    private long dirtyFlags = -1;
    private final LinearLayout rootLayout;

// Constructors
//--------------------------------------
    public IconLabelRowBinding(DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 3,
            includes, viewIds));
    }

    private IconLabelRowBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        super(_bindingComponent, _root,  0, (ImageView)bindings[2], (TextView)bindings[1]);

        this.rootLayout = (LinearLayout)bindings[0];
        // Clearing the plain tag, which the mapping step has already read, leaves it free for
        // other use.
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
