/*
 * Binds a LinearLayout form holding three TextInputViews, a TextView and a ShadowButton.
 * mapBindings fills six slots, the root at 0 and five mapped IDs at 1–5. All six go to
 * MultiInputBinding, where the root becomes its container field. Nothing is bound, so the flag
 * methods just record and clear a pending rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.obvira.smartpixelator.ui.customview.ShadowButton;
import com.obvira.smartpixelator.ui.customview.TextInputView;

public class ShadowButtonFormBinding extends MultiInputBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(2131297154, 1);
        viewsWithIds.put(2131296536, 2);
        viewsWithIds.put(2131296533, 3);
        viewsWithIds.put(2131296534, 4);
        viewsWithIds.put(2131296407, 5);
    }

    private long dirtyFlags = -1L;

    public ShadowButtonFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewsWithIds));
    }

    private ShadowButtonFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order is MultiInputBinding's, not slot order: the ShadowButton at slot 5 comes
        // first, and the three TextInputView slots follow as 3, 4, 2.
        super(bindingComponent, root, 0
                , (ShadowButton) bindings[5]
                , (TextInputView) bindings[3]
                , (TextInputView) bindings[4]
                , (TextInputView) bindings[2]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.TextView) bindings[1]
        );
        // container is stored by the parent constructor, so its tag can only be cleared after
        // super has run.
        this.container.setTag(null);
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
