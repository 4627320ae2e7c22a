/*
 * Wires the language dialog's inflated views into the fields of ProgressRecyclerBinding, which
 * receives them through its constructor. mapBindings fills an eight-slot array: the root
 * FrameLayout in slot 0, and the seven id-mapped views in slots 1 to 7. A single dirty bit,
 * guarded by the instance lock, is set by invalidateAll and cleared by executeBindings. No
 * expressions are bound, so a pass only clears the bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obvira.smartpixelator.R;
import com.obvira.smartpixelator.ui.customview.CircularProgressView;
import com.obvira.smartpixelator.ui.customview.ShadowProgressButton;

/**
 * Binds dialog_languages: the language list with its title and select button, and the loading
 * panel shown while the languages load.
 */
public class ProgressLayoutBindingImpl extends ProgressRecyclerBinding {

    /**
     * No included layouts, so every non-root slot comes from viewsWithIds.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.container_select_language_dialog, 1);
        viewsWithIds.put(R.id.tv_select_lang_title, 2);
        viewsWithIds.put(R.id.rv_languages, 3);
        viewsWithIds.put(R.id.btn_language_selected, 4);
        viewsWithIds.put(R.id.container_loading_language, 5);
        viewsWithIds.put(R.id.p_progress, 6);
        viewsWithIds.put(R.id.tv_loading_language, 7);
    }

    private final FrameLayout rootLayout;

    private long dirtyFlags = -1;

    public ProgressLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root plus the seven ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewsWithIds));
    }

    private ProgressLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order the base constructor's parameters expect, not in slot
        // order. For example, slot 4 (the select button) comes first and slot 2 (the title) comes
        // last.
        super(bindingComponent, root, 0
                , (ShadowProgressButton) bindings[4]
                , (ConstraintLayout) bindings[5]
                , (LinearLayout) bindings[1]
                , (CircularProgressView) bindings[6]
                , (RecyclerView) bindings[3]
                , (TextView) bindings[7]
                , (TextView) bindings[2]
        );
        this.rootLayout = (FrameLayout) bindings[0];
        // Setting the tag to null leaves no stale tag on the root once mapping is done.
        this.rootLayout.setTag(null);
        // Lets later lookups on this root return this binding.
        setRootTag(root);
        // Runs last so the first pass is requested only after every view has been handed to the
        // base class.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Written under the same lock that hasPendingBindings and executeBindings use.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // With no child bindings, pending work means only that this bit is set.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only the flag is reset, because there are no expressions to evaluate.
            dirtyFlags = 0;
        }
    }
}
