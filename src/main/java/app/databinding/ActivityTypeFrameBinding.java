/*
 * Binds a FrameLayout whose only mapped child is an ActivityTypePreviewView. mapBindings fills a
 * two-slot array: slot 1 goes to ActivityTypeBaseBinding and slot 0 becomes the root. With no
 * bound variables, invalidateAll, hasPendingBindings and executeBindings only set, test and clear
 * dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.obvira.smartpixelator.ui.customview.ActivityTypePreviewView;

public class ActivityTypeFrameBinding extends ActivityTypeBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(2131297193, 1);
    }

    /**
     * A non-zero value means a rebind is pending. It is -1 until the constructor runs
     * invalidateAll, 0x1 after any invalidateAll, and 0 after executeBindings.
     */
    private long dirtyFlags = -1L;

    private final android.widget.FrameLayout rootLayout;

    public ActivityTypeFrameBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, viewsWithIds));
    }

    private ActivityTypeFrameBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ActivityTypePreviewView) bindings[1]
        );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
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
        // Clearing under the instance lock pairs with the locked read in hasPendingBindings, so a
        // check never sees a torn 64-bit write.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

}
