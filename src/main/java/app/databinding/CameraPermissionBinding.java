/*
 * Builds the camera layout's binding, including one nested binding for an included layout. The
 * static block tells mapBindings that the root at slot 0 includes that layout at slot 1 and that
 * 17 view IDs go to slots 2–18, giving 19 slots. The constructor casts each slot into
 * CameraBaseBinding's fields. Because permissionInfo is its own binding, invalidateAll,
 * hasPendingBindings and executeBindings each also act on it after handling this binding's own
 * flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.obvira.smartpixelator.ui.customview.CameraFrameView;
import com.obvira.smartpixelator.ui.customview.RadioButtonPlus;

public class CameraPermissionBinding extends CameraBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    private static final SparseIntArray viewsWithIds;

    static {
        // 19 is the full slot count: the root at 0, the include at 1, and the 17 ID entries at
        // 2–18. It must match the count given to mapBindings in the public constructor.
        includedLayouts =
                new ViewDataBinding.IncludedLayouts(
                        19);
        // Declares that the view at slot 0 contains the included layout, whose binding object is
        // stored at slot 1. That slot is later cast to ShadowButtonTextBase rather than to a plain
        // view.
        includedLayouts.setIncludes(
                0
                , new String[] {"view_permission_info"}
                , new int[] {1}
                , new int[] {2131493056});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(2131297110, 2);
        viewsWithIds.put(2131296880, 3);
        viewsWithIds.put(2131297201, 4);
        viewsWithIds.put(2131296637, 5);
        viewsWithIds.put(2131296640, 6);
        viewsWithIds.put(2131296641, 7);
        viewsWithIds.put(2131296642, 8);
        viewsWithIds.put(2131296627, 9);
        viewsWithIds.put(2131296621, 10);
        viewsWithIds.put(2131296633, 11);
        viewsWithIds.put(2131296590, 12);
        viewsWithIds.put(2131296578, 13);
        viewsWithIds.put(2131296681, 14);
        viewsWithIds.put(2131296921, 15);
        viewsWithIds.put(2131296893, 16);
        viewsWithIds.put(2131296360, 17);
        viewsWithIds.put(2131296964, 18);
    }

    private long dirtyFlags = -1;

    public CameraPermissionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, includedLayouts, viewsWithIds));
    }

    private CameraPermissionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one local field. invalidateAll therefore uses bit 0x2 for this binding's
        // own flag, one position above that field's bit.
        super(bindingComponent, root, 1
                , (RadioButtonPlus) bindings[17]
                , (androidx.constraintlayout.widget.Group) bindings[13]
                , (androidx.constraintlayout.widget.Guideline) bindings[12]
                , (android.widget.ImageButton) bindings[10]
                , (android.widget.ImageButton) bindings[9]
                , (android.widget.ImageButton) bindings[11]
                , (android.widget.ImageButton) bindings[5]
                , (android.widget.ImageButton) bindings[6]
                , (android.widget.ImageButton) bindings[7]
                , (android.widget.ImageButton) bindings[8]
                , (com.makeramen.roundedimageview.RoundedImageView) bindings[14]
                , (com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView) bindings[3]
                , (RadioButtonPlus) bindings[16]
                , (android.widget.RadioGroup) bindings[15]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (RadioButtonPlus) bindings[18]
                , (com.otaliastudios.cameraview.CameraView) bindings[2]
                , (CameraFrameView) bindings[4]
                , (ShadowButtonTextBase) bindings[1]
        );
        this.rootLayout.setTag(null);
        // Registers permissionInfo as nested in this binding, so its rebind requests are routed
        // through this one instead of being scheduled separately.
        setContainedBinding(permissionInfo);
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
        // Pending work in the nested binding counts as pending here, because this binding's
        // executeBindings is what drives it.
        if (permissionInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        // Invalidating the nested binding as well makes the next executeBindings refresh both
        // layouts, not just the outer one.
        permissionInfo.invalidateAll();
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // Runs the nested binding's pending work after this binding's flags are cleared.
        executeBindingsOn(permissionInfo);
    }
}
