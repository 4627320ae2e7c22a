/*
 * Maps a text input form's view tree onto TextInputFormBinding. mapBindings fills a six-slot
 * array: the root FrameLayout at 0 and five views that have ids at 1 to 5. The root itself becomes
 * the inherited inputContainer, so no separate root field exists. A dirty flag reports pending
 * rebinds.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartpixelator.ui.customview.ShadowButton;
import com.obvira.smartpixelator.ui.customview.TextInputView;

public class TextInputFormContentBinding extends TextInputFormBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags;

    // View ids mapped to their binding indices
    static {
        sViewsWithIds.put(2131297184, 1);
        sViewsWithIds.put(2131296539, 2);
        sViewsWithIds.put(2131296532, 3);
        sViewsWithIds.put(2131296409, 4);
        sViewsWithIds.put(2131296383, 5);
    }

    public TextInputFormContentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private TextInputFormContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, becomes inputContainer, so the layout's root must stay a FrameLayout.
        // Slot 5 fills backButton, 4 submitButton, 3 firstInput, 2 secondInput and 1 errorText.
        super(bindingComponent, root, 0, (ImageButton) bindings[5], (ShadowButton) bindings[4], (TextInputView) bindings[3], (TextInputView) bindings[2], (FrameLayout) bindings[0], (TextView) bindings[1]);
        this.mDirtyFlags = -1;
        // With no separate root field, the root's layout tag is cleared through inputContainer
        // before setRootTag stores this binding on it.
        this.inputContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }
}
