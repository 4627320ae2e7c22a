/*
 * Fills PreviewBackgroundBase from a four-slot view tree. The root RelativeLayout in slot 0
 * becomes previewContainer rather than a private field, and slots 1 to 3 come from the mapped ids.
 * It binds nothing and tracks only whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartpixelator.ui.customview.ActivityPreviewBackgroundView;
import com.obvira.smartpixelator.ui.customview.RadioButtonPlus;

public class PreviewBackgroundBinding extends PreviewBackgroundBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    // view id -> index in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297198, 1);
        sViewsWithIds.put(2131296706, 2);
        sViewsWithIds.put(2131296433, 3);
    }

    public PreviewBackgroundBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root plus three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PreviewBackgroundBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This is the reverse of slot order: optionButton takes slot 3, previewImage 2,
        // previewBackground 1, and previewContainer takes the root slot 0.
        super(bindingComponent, root, 0
            , (RadioButtonPlus) bindings[3]
            , (ImageView) bindings[2]
            , (ActivityPreviewBackgroundView) bindings[1]
            , (RelativeLayout) bindings[0]
            );
        // previewContainer is the root view, so this clears the root's mapping tag through the
        // base field.
        this.previewContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
