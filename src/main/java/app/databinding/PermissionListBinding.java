/*
 * Holds direct references to the album screen's views and to the binding of its included
 * permission panel, resolved once when the binding is built. The public constructor has
 * mapBindings walk the inflated tree into a six-slot array, and the private constructor casts each
 * slot into a field. One dirty bit, guarded by the instance lock, marks that a binding pass is
 * due. invalidateAll, hasPendingBindings and executeBindings each also forward to the panel's
 * binding, so the panel is refreshed together with this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.obvira.smartpixelator.R;

/**
 * Views of the album screen (activity_album): image list, titles and the included permission panel.
 */
public class PermissionListBinding extends BaseBinding {

    /**
     * Places the view_permission_info include, which sits under the root in slot 0, into slot 1 of
     * the bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps view ids to slots 2 to 5. Views without an entry here get no slot and no field.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        // Sized to the same six slots that mapBindings fills.
        includedLayouts = new ViewDataBinding.IncludedLayouts(6);
        includedLayouts.setIncludes(0
                , new String[] {"view_permission_info"}
                , new int[] {1}
                , new int[] {R.layout.view_permission_info});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.ib_back, 2);
        viewsWithIds.put(R.id.rv_image_gallery, 3);
        viewsWithIds.put(R.id.tv_no_images_in_gallery, 4);
        viewsWithIds.put(R.id.tv_album_title, 5);
    }

    public final ConstraintLayout rootLayout;
    public final ImageButton backButton;
    public final RecyclerView recyclerView;
    public final TextView subtitleText;
    public final TextView titleText;
    public final ShadowButtonTextBase permissionInfo;

    /**
     * Starts with every bit set. The constructor's invalidateAll then narrows it to the single bit
     * 0x1.
     */
    private long dirtyFlags = -1;

    public PermissionListBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root, the included panel, and the four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewsWithIds));
    }

    private PermissionListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.backButton = (ImageButton) bindings[2];
        this.recyclerView = (RecyclerView) bindings[3];
        this.subtitleText = (TextView) bindings[4];
        this.titleText = (TextView) bindings[5];
        this.permissionInfo = (ShadowButtonTextBase) bindings[1];
        // Registers the panel as a child binding so the base class carries its lifecycle and
        // rebind work down to it.
        setContainedBinding(this.permissionInfo);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view, so later lookups on that root return this instance
        // instead of binding it again.
        setRootTag(root);
        // Runs last so that every field is set before the first binding pass is scheduled.
        invalidateAll();
    }

    public static PermissionListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PermissionListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<PermissionListBinding>inflateInternal(inflater, 2131492893, root, attachToRoot, component);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Written under the same lock that hasPendingBindings reads it with and
            // executeBindings clears it with.
            dirtyFlags = 0x1L;
        }
        // The panel is invalidated as well, so the next pass refreshes both.
        permissionInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside this object's lock, because the panel guards its own flags.
        if (permissionInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before the child runs, so an invalidation made during the pass marks the
            // binding dirty again.
            dirtyFlags = 0;
        }
        // This binding has no expressions of its own, so the pass only runs the panel's pending
        // bindings.
        executeBindingsOn(permissionInfo);
    }
}
