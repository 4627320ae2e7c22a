/*
 * Gives typed access to the size page's views: a root ConstraintLayout, an image button and four
 * GridSelectionItem views. mapBindings fills a six-slot array from the id map, with the untagged
 * root in slot 0. The private constructor casts the slots into fields by index, so the id map and
 * the casts must agree. With no variables bound, invalidateAll and executeBindings only set and
 * clear one dirty bit, which hasPendingBindings reports.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.obvira.smartpixelator.R;
import com.obvira.smartpixelator.ui.customview.GridSelectionItem;
import app.databinding.BaseBinding;

/**
 * Views of the layout picker's size page (include_layout_selection): the four art sizes and the back button.
 */
public class IncludeLayoutSelectionBinding extends BaseBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * View id to slot index; each index here must match the cast the constructor applies to that
     * slot.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.btn_layout_close, 1);
        viewsWithIds.put(R.id.v_huge, 2);
        viewsWithIds.put(R.id.v_vertical, 3);
        viewsWithIds.put(R.id.v_horizontal, 4);
        viewsWithIds.put(R.id.v_small, 5);
    }

    public final ConstraintLayout rootLayout;
    /**
     * Slot 1, the btn_layout_close view.
     */
    public final ImageButton backButton;
    /**
     * Slot 2, the v_huge view; slots 3 to 5 follow the id map the same way.
     */
    public final GridSelectionItem largeArt;
    public final GridSelectionItem verticalArt;
    public final GridSelectionItem horizontalArt;
    public final GridSelectionItem smallArt;

    /**
     * -1 keeps the binding dirty until the constructor's invalidateAll sets it to 1.
     */
    private long dirtyFlags = -1;

    public IncludeLayoutSelectionBinding(DataBindingComponent bindingComponent, View root) {
        // Six must equal the largest slot in viewsWithIds plus one, or mapBindings has no room for
        // a view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewsWithIds));
    }

    private IncludeLayoutSelectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.backButton = (ImageButton) bindings[1];
        this.largeArt = (GridSelectionItem) bindings[2];
        this.verticalArt = (GridSelectionItem) bindings[3];
        this.horizontalArt = (GridSelectionItem) bindings[4];
        this.smallArt = (GridSelectionItem) bindings[5];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Attaches this binding to the root view after the root's own tag is cleared.
        setRootTag(root);
        invalidateAll();
    }

    public static IncludeLayoutSelectionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static IncludeLayoutSelectionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<IncludeLayoutSelectionBinding>inflateInternal(inflater, 2131492963, root, attachToRoot, component);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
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
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole pass; nothing is written to the views.
            dirtyFlags = 0;
        }
    }
}
