/*
 * Binds an item layout: a ConstraintLayout root holding an ImageView and two TextViews.
 * mapBindings fills four slots, the root at 0 and the three mapped IDs at 1–3. The private
 * constructor hands all four to ItemInfoBinding, so the root reference lives in that class's
 * rootLayout field. The dirty-flag methods hold no variable state and only track a pending rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class ItemDetailBinding extends ItemInfoBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(2131296680, 1);
        viewsWithIds.put(2131297175, 2);
        viewsWithIds.put(2131297176, 3);
    }

    private long dirtyFlags = -1L;

    public ItemDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
    }

    private ItemDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
        );
        // rootLayout is assigned by the parent constructor, so its tag can only be cleared after
        // super returns; clearing it frees the tag the mapping step used.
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
