/*
 * Concrete form binding. Seven view ids map to the slots 1 to 7, and mapBindings fills an
 * eight-slot array with the root ConstraintLayout in slot 0. The constructor casts the slots and
 * hands them to FormBinding. dirtyFlags, guarded by the instance lock, is set by invalidateAll,
 * read by hasPendingBindings and cleared by executeBindings. With no bound variables, a binding
 * pass changes no views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.obvira.smartpixelator.R;
import com.obvira.smartpixelator.ui.customview.ShadowButton;
import com.obvira.smartpixelator.ui.customview.TextInputView;
import com.obvira.smartpixelator.ui.customview.ToggleInputView;

public class FormScrollBinding extends FormBinding  {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdIndexMap;

    static {
        includedLayouts = null;
        viewIdIndexMap = new SparseIntArray();
        // Slot numbers here decide the casts below. For example, R.id.submitButton in slot 7
        // becomes the ShadowButton, the first view argument, and R.id.firstInput in slot 6 becomes
        // the first TextInputView. Any new slot must stay below the array size of 8.
        viewIdIndexMap.put(R.id.messageText, 1);
        viewIdIndexMap.put(R.id.containerLayout, 2);
        viewIdIndexMap.put(R.id.scrollView, 3);
        viewIdIndexMap.put(R.id.secondInput, 4);
        viewIdIndexMap.put(R.id.toggleInput, 5);
        viewIdIndexMap.put(R.id.firstInput, 6);
        viewIdIndexMap.put(R.id.submitButton, 7);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public FormScrollBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewIdIndexMap));
    }

    private FormScrollBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Each cast must match the view class the layout declares for that id, or construction
        // throws ClassCastException.
        super(bindingComponent, root, 0
            , (ShadowButton) bindings[7]
            , (TextInputView) bindings[6]
            , (TextInputView) bindings[4]
            , (FrameLayout) bindings[2]
            , (ScrollView) bindings[3]
            , (ToggleInputView) bindings[5]
            , (TextView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Removes the layout's tag from the root view, then registers this binding as the root's
        // tag so it can be looked up from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Sets dirtyFlags to 0x1, then calls requestRebind(). hasPendingBindings() stays true until executeBindings() zeroes it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        // The lock is released before requestRebind, so it guards only the flag write.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flags; no view receives a value.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    // dirty flag
    private long dirtyFlags = -1L;
}
