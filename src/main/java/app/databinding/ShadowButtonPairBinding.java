/*
 * Builds ShadowButtonPairBase from a five-slot view tree whose root FrameLayout is both slot 0 and
 * the base's container field. It holds no bound values; mDirtyFlags records only whether a rebind
 * is pending, and every access to it is under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartpixelator.ui.customview.ShadowButton;

public class ShadowButtonPairBinding extends ShadowButtonPairBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    // view id -> index in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297115, 1);
        sViewsWithIds.put(2131296371, 2);
        sViewsWithIds.put(2131296372, 3);
        sViewsWithIds.put(2131296630, 4);
    }

    public ShadowButtonPairBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root plus four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ShadowButtonPairBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // firstButton and secondButton take slots 2 and 3, iconButton takes 4, captionText takes
        // 1, and container takes the root slot 0.
        super(bindingComponent, root, 0
            , (ShadowButton) bindings[2]
            , (ShadowButton) bindings[3]
            , (AppCompatImageButton) bindings[4]
            , (FrameLayout) bindings[0]
            , (AppCompatTextView) bindings[1]
            );
        // container is the root view, so its mapping tag is cleared here before setRootTag links
        // it to this binding.
        this.container.setTag(null);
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
