/*
 * Holds the layout picker dialog's root and the bindings of its two included pages, which are
 * resolved from a three-slot array that mapBindings fills. Slot 0 is the root FrameLayout; slots 1
 * and 2 hold the tour page and size page bindings, which are registered as children.
 * invalidateAll, hasPendingBindings and executeBindings each act on this binding's single dirty
 * bit and then on both children, always tour page first. That keeps the three bindings refreshed
 * together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.obvira.smartpixelator.R;
import databinding.IncludeLayoutSelectionBinding;
import databinding.IncludeLayoutSelectionTourBinding;

/**
 * Views of the layout picker dialog (dialog_layout_selection): its tour page and its size page, both included.
 */
public class TourSelectionBinding extends BaseBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;

    static {
        // Three slots: the root plus the two includes.
        includedLayouts = new ViewDataBinding.IncludedLayouts(3);
        // Both includes sit under the root (slot 0). The tour page goes to slot 1 and the size
        // page to slot 2, matching the casts in the constructor.
        includedLayouts.setIncludes(0
                , new String[] {"include_layout_selection_tour", "include_layout_selection"}
                , new int[] {1, 2}
                , new int[] {R.layout.include_layout_selection_tour, R.layout.include_layout_selection});
        // Left empty: every view reached through a field lives inside an included page.
        viewsWithIds = new SparseIntArray();
    }

    public final FrameLayout rootLayout;
    public final IncludeLayoutSelectionTourBinding pickLayout;
    public final IncludeLayoutSelectionBinding artLayout;

    /**
     * All bits set until the constructor's invalidateAll narrows it to 0x1.
     */
    private long dirtyFlags = -1;

    public TourSelectionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
    }

    private TourSelectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (FrameLayout) bindings[0];
        this.pickLayout = (IncludeLayoutSelectionTourBinding) bindings[1];
        // Registering each child lets the base class pass lifecycle and rebind work down to it.
        setContainedBinding(this.pickLayout);
        this.artLayout = (IncludeLayoutSelectionBinding) bindings[2];
        setContainedBinding(this.artLayout);
        ((FrameLayout) bindings[0]).setTag(null);
        // Associates this binding with the root view so later lookups return it.
        setRootTag(root);
        // Runs after both children are assigned, because it also invalidates them.
        invalidateAll();
    }

    public static TourSelectionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static TourSelectionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<TourSelectionBinding>inflateInternal(inflater, 2131492937, root, attachToRoot, component);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This object's bit is set under its own lock; the children then handle their own
            // flags.
            dirtyFlags = 0x1L;
        }
        // Both pages are invalidated so the next pass refreshes the whole dialog.
        pickLayout.invalidateAll();
        artLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Child checks run outside this object's lock. They stop at the first page that reports
        // pending work.
        if (pickLayout.hasPendingBindings()) {
            return true;
        }
        if (artLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before the children run, so an invalidation raised during their pass is kept
            // for the next one.
            dirtyFlags = 0;
        }
        // Runs the pending bindings of the tour page and then of the size page; this binding has
        // none of its own.
        executeBindingsOn(pickLayout);
        executeBindingsOn(artLayout);
    }
}
