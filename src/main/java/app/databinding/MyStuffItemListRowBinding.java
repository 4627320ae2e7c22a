/*
 * Concrete binding whose layout root is itself the MyStuffItemListView. With viewIds null,
 * mapBindings fills a one-slot array from tags alone, and slot 0 becomes itemList. The dirty-flag
 * overrides only record whether a rebind has been requested.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartpixelator.ui.customview.MyStuffItemListView;

public class MyStuffItemListRowBinding extends MyStuffItemListBinding {

// Variable Includes
//--------------------------------------
    private static final ViewDataBinding.IncludedLayouts includes = null;

// Variable Resources
//--------------------------------------
    private static final SparseIntArray viewIds = null;

// Variables
//--------------------------------------
    private long dirtyFlags = -1;

// Constructors
//--------------------------------------
    public MyStuffItemListRowBinding(DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 1,
            includes, viewIds));
    }

    private MyStuffItemListRowBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        super(_bindingComponent, _root,  0, (MyStuffItemListView)bindings[0]);

        // The root and itemList are the same view, so this one call clears the root's plain tag,
        // with no separate rootLayout field. setRootTag then stores this binding on the root under
        // the library's own key.
        this.itemList.setTag(null);

        setRootTag(_root);
        // Moves dirtyFlags from its initial -1 to 1 and requests a rebind, so hasPendingBindings
        // returns true until the first executeBindings pass sets it to 0.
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
