/*
 * Gives typed access to the tour page's four views: a root LinearLayout, two text views and a
 * ShadowButton. The id map assigns slots 1 to 3, mapBindings fills a four-slot array, and the
 * private constructor casts each slot into its field. With no bound variables, the dirty flag only
 * tracks whether the first pass has run.
 */
package databinding;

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
import app.databinding.BaseBinding;

/**
 * Views of the layout picker's tour page (include_layout_selection_tour).
 */
public class IncludeLayoutSelectionTourBinding extends BaseBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * View id to slot; slot 0 is kept for the root, which has no entry here.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tv_pick_layout, 1);
        viewsWithIds.put(R.id.tv_pick_layout_message, 2);
        viewsWithIds.put(R.id.btn_layout_coach, 3);
    }

    public final LinearLayout rootLayout;
    /**
     * Slot 1, the tv_pick_layout view; pickInfo is tv_pick_layout_message in slot 2.
     */
    public final TextView pickTitle;
    public final TextView pickInfo;
    /**
     * Slot 3, the btn_layout_coach view.
     */
    public final ShadowButton pickButton;

    private long dirtyFlags = -1;

    public IncludeLayoutSelectionTourBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root plus the three id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
    }

    private IncludeLayoutSelectionTourBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (LinearLayout) bindings[0];
        this.pickTitle = (TextView) bindings[1];
        this.pickInfo = (TextView) bindings[2];
        this.pickButton = (ShadowButton) bindings[3];
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Schedules the first pass, which only clears the flag.
        invalidateAll();
    }

    public static IncludeLayoutSelectionTourBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static IncludeLayoutSelectionTourBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<IncludeLayoutSelectionTourBinding>inflateInternal(inflater, 2131492964, root, attachToRoot, component);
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
                // True from construction until the first executeBindings, and again after each
                // invalidateAll.
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
