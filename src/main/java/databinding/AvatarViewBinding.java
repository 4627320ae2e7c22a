/*
 * Holds typed references to the views of one inflated avatar layout. mapBindings finds the root
 * and five id'd views and puts them into a six-slot array, which the private constructor casts
 * into fields. No variables are bound, so the dirty flag only records whether a first pass is
 * pending.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.obvira.smartpixelator.R;
import app.databinding.BaseBinding;

/**
 * Views of an avatar (view_avatar): the ring and the picture, each in a frame that turns, and the selection cover.
 */
public class AvatarViewBinding extends BaseBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps each view id to its slot in the array mapBindings fills; slot 0 is the root, so ids
     * start at 1 and the constructor's casts must follow these numbers.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.mvl_bg_shadow_mask, 1);
        viewsWithIds.put(R.id.iv_avatar_shadow, 2);
        viewsWithIds.put(R.id.mvl_bg_mask, 3);
        viewsWithIds.put(R.id.iv_avatar, 4);
        viewsWithIds.put(R.id.v_selection_fade, 5);
    }

    public final FrameLayout rootLayout;
    public final FrameLayout ringFrame;
    public final ImageView ringImage;
    public final FrameLayout avatarFrame;
    public final ImageView avatarImage;
    public final View checkedOverlay;

    /**
     * Starts at -1, so the binding reads as dirty until invalidateAll narrows it to 1 and
     * executeBindings clears it.
     */
    private long dirtyFlags = -1;

    public AvatarViewBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root plus the five id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewsWithIds));
    }

    private AvatarViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (FrameLayout) bindings[0];
        this.ringFrame = (FrameLayout) bindings[1];
        this.ringImage = (ImageView) bindings[2];
        this.avatarFrame = (FrameLayout) bindings[3];
        this.avatarImage = (ImageView) bindings[4];
        this.checkedOverlay = (View) bindings[5];
        ((FrameLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so it can be fetched from that view later.
        setRootTag(root);
        invalidateAll();
    }

    public static AvatarViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static AvatarViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<AvatarViewBinding>inflateInternal(inflater, 2131493050, root, attachToRoot, component);
    }

    @Override
    public void invalidateAll() {
        // Flag writes and reads take the binding's lock so hasPendingBindings sees the value
        // executeBindings leaves.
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
            // No view takes a bound value, so a pass only clears the flag.
            dirtyFlags = 0;
        }
    }
}
