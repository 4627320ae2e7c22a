/*
 * Gives typed access to the password dialog's views: a LinearLayout root holding the title, the
 * TextInputView and the confirm ShadowButton. mapBindings fills a four-slot array, with the root
 * in slot 0 and the three mapped ids in slots 1 to 3, which the private constructor casts into
 * fields. invalidateAll, hasPendingBindings and executeBindings share one dirty bit under the
 * instance lock. No values are bound, so a pass changes no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.obvira.smartpixelator.R;
import com.obvira.smartpixelator.ui.customview.ShadowButton;
import com.obvira.smartpixelator.ui.customview.TextInputView;

/**
 * Views of the password dialog (dialog_password): title, password input and the confirm button.
 */
public class TextInputBinding extends BaseBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;

    static {
        // No included layouts, so every field besides the root comes from viewsWithIds.
        includedLayouts = null;
        // Slot 1 is the title, slot 2 the password input and slot 3 the confirm button. A changed
        // number here must be matched in the constructor's casts.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tv_pass_change_title, 1);
        viewsWithIds.put(R.id.et_password, 2);
        viewsWithIds.put(R.id.btn_next, 3);
    }

    public final LinearLayout container;
    public final TextView labelText;
    public final TextInputView textInput;
    public final ShadowButton shadowButton;

    /**
     * Begins with all bits set. The constructor's invalidateAll narrows it to 0x1.
     */
    private long dirtyFlags = -1;

    public TextInputBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root plus the three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
    }

    private TextInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.container = (LinearLayout) bindings[0];
        this.labelText = (TextView) bindings[1];
        this.textInput = (TextInputView) bindings[2];
        this.shadowButton = (ShadowButton) bindings[3];
        ((LinearLayout) bindings[0]).setTag(null);
        // Records this binding on the root view so a later lookup finds it instead of rebinding.
        setRootTag(root);
        // Placed after the field assignments, because it requests a binding pass.
        invalidateAll();
    }

    public static TextInputBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component set for the app.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static TextInputBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<TextInputBinding>inflateInternal(inflater, 2131492938, root, attachToRoot, component);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Written under the lock that the read and the clear also take.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings clears the bit.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting the flag is all the pass does, since the layout binds no values.
            dirtyFlags = 0;
        }
    }
}
